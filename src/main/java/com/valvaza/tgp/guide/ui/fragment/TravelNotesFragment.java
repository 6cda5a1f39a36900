/*
 * Shows a paged list of travel notes fetched from the server, filtered by tags chosen in a bottom
 * popup, with pull-to-refresh, loading more once the list is scrolled to its end, and a button
 * that opens either an edit or a release screen. getNotesList builds each request from pageNo and
 * the static label_list and appends the results to list, which backs homeRequestAdapter.
 * requestId, loading and add coordinate paging: each request takes a new id, only the latest one
 * may change the list or clear loading, and a scroll that stops at the bottom asks for the next
 * page. Refresh and the popup's submit button both reset pageNo to 1 and clear list before
 * fetching again.
 */
package com.valvaza.tgp.guide.ui.fragment;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.adapter.HomeRequestAdapter;
import com.valvaza.tgp.guide.adapter.NotesSearchLabelAdapter;
import com.valvaza.tgp.guide.bean.Notes;
import com.valvaza.tgp.guide.bean.NotesLabelBean;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtil;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.activity.NotesDetailActivity;
import com.valvaza.tgp.guide.ui.activity.NotesEditActivity;
import com.valvaza.tgp.guide.ui.activity.NotesSearchActivity;
import com.valvaza.tgp.guide.ui.activity.ReleaseZujiActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class TravelNotesFragment extends Fragment {
    private Context mContext;

    private FloatingActionButton fbutton;
    private HomeRequestAdapter homeRequestAdapter;
    /**
     * Backing list shared with homeRequestAdapter; each change to it is followed by
     * notifyDataSetChanged, and item clicks index into it by position.
     */
    private List<Notes.ResultBean> list = new ArrayList<>();
    private ClearEditText et_search;
    private ListView lv;
    private SwipeRefreshLayout refresh;
    /**
     * Set by onScroll while the last row is visible and read when scrolling stops, to decide
     * whether to load the next page.
     */
    private boolean add;
    /**
     * Page to request, starting at 1; it is raised before a load-more request and lowered again
     * when that page comes back empty or fails, so the next scroll asks for the same page.
     */
    private int pageNo = 1;
    /**
     * True from the start of a request until the latest request finishes, which keeps a scroll
     * stop from firing a second page load while one is pending.
     */
    private boolean loading;
    /**
     * Counter stamped onto each request; callbacks compare their captured id with it and drop the
     * results of any request that a newer one, such as a refresh, has replaced.
     */
    private int requestId;
    private String TAG = "TravelNotesFragment";

    private TextView tv_classfiy;
    private String str;
    private NotesSearchLabelAdapter adapter;
    /**
     * Tag choices shown in the popup grid, refilled by getData each time the popup opens.
     */
    private List<NotesLabelBean.ListBean> label_List = new ArrayList<>();
    /**
     * Tags sent as the byTags filter; it is public and static, so code outside this fragment can
     * fill it, and it outlives the fragment instance.
     */
    public static List<String> label_list = new ArrayList<>();
    private ImageView iv_search;
    /**
     * Static, so it is reachable outside the instance; onDestroyView dismisses and clears it so a
     * popup is not left over a destroyed view.
     */
    public static PopupWindow mPopupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_travel_notes, container, false);
        mContext = getActivity();
        initView(view);
        // initView has to run first, because the request callbacks use lv, refresh and
        // homeRequestAdapter.
        getNotesList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }


    //获取足记列表
    private void getNotesList() {
        // Taking a new id here makes any request still in flight stale.
        final int id = ++requestId;
        loading = true;
        StringBuffer buffer = new StringBuffer();
        // A comma is written before the first tag and after each one, e.g. [a, b] gives ",a,b,";
        // with no tags byTags is sent as the empty string.
        if (label_list.size() > 0) {
            buffer.append(",");
            for (int i = 0; i < label_list.size(); i++) {
                buffer.append(label_list.get(i) + ",");
            }
        }
        final ProgressDialog dialog = NetUtil.loadData(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", "" + pageNo);
        map.put("keywords", "");
        //选择的标签
        map.put("byTags", buffer.toString());
        map.put("device", NetUtil.getImei());
        NetUtils.Get(Cans.NotesList, map, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // A stale response is dropped so it cannot append rows to a list that a refresh
                // has since cleared.
                if (id != requestId) {
                    return;
                }
                // Turns item focus back on, since onRefresh turns it off while the list is empty.
                lv.setItemsCanFocus(true);
                Log.e(TAG, "onSuccess: " + result);
                if (result != null) {
                    //解析
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    Notes notes = gson.fromJson(result, Notes.class);
                    if (notes.getReturnCode().equals(Constants.SUCCESS)) {
                        // Rows are appended, not replaced, so page N adds to the rows of earlier
                        // pages already shown.
                        if (notes.getResultCount() > 0) {
                            list.addAll(notes.getResult());
                            homeRequestAdapter.notifyDataSetChanged();
                        } else {
                            // An empty first page means nothing matches the filter; an empty later
                            // page means the end was passed, so pageNo steps back and the next
                            // scroll to the bottom asks for the same page again, e.g. 3 goes to 4
                            // and back to 3.
                            if (pageNo == 1) {
                                ToastUtils.showMsg(mContext, "抱歉，未能找到您搜索的相关足记");
                            } else {
                                ToastUtils.showMsg(mContext, "已经是最后一页啦");
                                pageNo--;
                            }
                        }
                    } else {
                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                        // A failed later page is rolled back the same way; pageNo never drops
                        // below 1 here.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
                // The stale check comes after logging, so errors from replaced requests are still
                // logged but no toast is shown for them.
                if (id != requestId) {
                    return;
                }
                ToastUtils.showMsg(mContext, "网络出现了点小错误~");
                if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // This runs after success, error or cancel, so the progress dialog is always
                // cleared, and the spinner once the latest request ends.
                dialog.dismiss();
                // Only the latest request clears loading; if a stale request cleared it, a scroll
                // stop could start another load while the newest request is still pending.
                if (id == requestId) {
                    refresh.setRefreshing(false);
                    loading = false;
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initView(View view) {
        tv_classfiy = (TextView) view.findViewById(R.id.notes_classfiy);
        tv_classfiy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label toggles the popup; each opening builds a new PopupWindow and
                // reloads its tags.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    showBottoPopupWindow(v);
                }
            }
        });
        et_search = (ClearEditText) view.findViewById(R.id.notes_search);
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NotesSearchActivity.class);
                startActivity(intent);
            }
        });

        lv = (ListView) view.findViewById(R.id.notes_lv);
        refresh = (SwipeRefreshLayout) view.findViewById(R.id.notes_refresh);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 with an empty list; the new id taken in
                // getNotesList makes any pending page load stale.
                pageNo = 1;
                list.clear();
                homeRequestAdapter.notifyDataSetChanged();
                // Item focus stays off until the next accepted response turns it back on.
                lv.setItemsCanFocus(false);
                getNotesList();
            }
        });

        homeRequestAdapter = new HomeRequestAdapter(list, R.layout.item_travel_notes, getActivity());
        lv.setAdapter(homeRequestAdapter);

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // More rows load only once the scroll has stopped, using add from the last
                // onScroll call, and not while a request is pending.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (add && !loading) {
                        pageNo++;
                        getNotesList();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last row is visible when first plus visible equals total, e.g. 6 + 4 = 10
                // rows; an empty list (0 + 0 = 0) also counts as being at the end.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    add = true;
                } else {
                    add = false;
                }
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, NotesDetailActivity.class);
                // position is used directly as the index into list, so list and the adapter's rows
                // have to stay in the same order.
                intent.putExtra("outlineId", list.get(position).getOutlineId());
                intent.putExtra("guideId", list.get(position).getGuideId());
                startActivity(intent);
            }
        });
        fbutton = (FloatingActionButton) view.findViewById(R.id.notes_release);
        fbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server reply picks the screen: a non-empty outlineId opens the edit screen
                // for that outline, any other success opens the release screen, and a reply with
                // another returnCode opens nothing.
                NetUtils.Get(Cans.JudgeHaveFinished, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e(TAG, "onSuccess: " + result);
                        if (result != null) {
                            try {
                                JSONObject js = new JSONObject(result);
                                if (js.getString("returnCode").equals(Constants.SUCCESS)) {

                                    if (!js.getString("outlineId").equals("")) {
                                        Intent intent = new Intent(mContext, NotesEditActivity.class);
                                        intent.putExtra("outlineId", js.getString("outlineId"));
                                        startActivity(intent);
                                        Log.e(TAG, "onSuccess: " + js.getString("outlineId"));
                                    } else {
                                        Intent intent = new Intent(mContext, ReleaseZujiActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            } catch (JSONException e1) {
                                // A missing returnCode or outlineId key throws JSONException,
                                // which only prints the stack trace, so no screen opens.
                                e1.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.e(TAG, "onError: " + ex);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });

            }
        });

    }

    public void showBottoPopupWindow(View v) {
        View menuView = LayoutInflater.from(mContext).inflate(R.layout.show_bqpopup_window1, null);
        // The height is the root view's height less the anchor's own height, e.g. 1920 - 120 =
        // 1800 px, with full width, shown as a drop-down under the anchor.
        mPopupWindow = new PopupWindow(menuView, WindowManager.LayoutParams.MATCH_PARENT, v.getRootView().getHeight() - v.getHeight());
        mPopupWindow.setTouchable(true);
        // Not focusable, so it does not take key focus; the shown code closes it from the cancel
        // or submit button, a second tap on the label, or onDestroyView.
        mPopupWindow.setFocusable(false);
        mPopupWindow.showAsDropDown(v);
        Button pop_Submit = (Button) menuView.findViewById(R.id.label_classfiy_ok);
        Button pop_Cancel = (Button) menuView.findViewById(R.id.label_classfiy_cancel);
        GridView pop_Gv = (GridView) menuView.findViewById(R.id.label_classfiy);
        pop_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        pop_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Submit applies the current label_list by fetching again from page 1 into an
                // emptied list.
                pageNo = 1;
                list.clear();
                homeRequestAdapter.notifyDataSetChanged();
                getNotesList();
                mPopupWindow.dismiss();
            }
        });
        //设置adapter
        adapter = new NotesSearchLabelAdapter(label_List, R.layout.item_notesearch_label, mContext);
        adapter.setCheckItem(2);
        pop_Gv.setAdapter(adapter);
        // Tags load after the popup is already shown, so the grid starts empty and fills when the
        // response arrives.
        getData();
    }

    private void getData() {
        // Cleared before the request so that opening the popup again does not duplicate tags; on
        // success the adapter made just before is told about the new items.
        label_List.clear();
        NetUtils.Get(Cans.DictionaryNotes, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    NotesLabelBean notesLabelBean = gson.fromJson(result, NotesLabelBean.class);
                    if (notesLabelBean.getReturnCode().equals(Constants.SUCCESS)) {
                        label_List.addAll(notesLabelBean.getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
                ToastUtils.showMsg(mContext, "网络出现了点小错误~");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
