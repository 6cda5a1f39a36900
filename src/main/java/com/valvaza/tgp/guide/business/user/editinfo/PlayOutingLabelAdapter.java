/*
 * Lists the top-level labels, and each row shows a name, an icon and a four-column grid of its
 * child labels. A single selection list is held here and handed by reference to every child-grid
 * adapter. The grids colour picks from that list, and a tap toggles membership in the same list.
 * After each toggle the whole outer list is redrawn, which rebuilds each grid with the current
 * picks. The activity both seeds and reads this list.
 */
package com.valvaza.tgp.guide.business.user.editinfo;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayLabelSecond;
import com.valvaza.tgp.guide.bean.PlayLabelTop;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;

public class PlayOutingLabelAdapter extends EasyRecyclerViewAdapter {

    private Context context;
    /**
     * Shared with each child grid, and with the activity through the getter and setter.
     */
    private ArrayList<PlayLabelSecond> selectLablesList = new ArrayList<>();
    /**
     * Row icons chosen by row position, so the first row gets the first drawable and so on; eight
     * are listed.
     */
    int[]  littepic = {R.drawable.play_type_tiltle_goodtaste, R.drawable.play_type_tiltle_outside,
            R.drawable.play_type_tiltle_shopping, R.drawable.play_type_tiltle_entertenment,
            R.drawable.play_type_tiltle_hotel, R.drawable.play_type_tiltle_outplay,
            R.drawable.play_type_tiltle_culture, R.drawable.play_type_tiltle_travel};

    public PlayOutingLabelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_playouting_label_all};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        final PlayLabelTop playLabelTop = (PlayLabelTop) getItem(position);
        TextView nameTv = (TextView) viewHolder.findViewById(R.id.play_label_top_tv);
        ImageView labelIv = (ImageView) viewHolder.findViewById(R.id.play_label_top_iv);
        EasyRecyclerView labelSecondRv = (EasyRecyclerView) viewHolder.findViewById(R.id.play_label_seconde_rv);
        nameTv.setText(playLabelTop.getName());

        labelIv.setImageDrawable(context.getResources().getDrawable(littepic[position]));

        // A new child adapter is made on each bind, so a grid always starts from the current
        // shared list and not from a recycled row's state.
        PlayOutingLabelSecondAdapter secondAdapter = new PlayOutingLabelSecondAdapter();
        secondAdapter.setSelectLablesList(selectLablesList);
        labelSecondRv.setAdapter(secondAdapter);
        labelSecondRv.setLayoutManager(new GridLayoutManager(context, 4));
        secondAdapter.setList(playLabelTop.getChildrenResult());
        secondAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                String name = playLabelTop.getChildrenResult().get(position).getName();
                // Labels are matched by name, not by object identity, because picks may come from
                // the activity's intent. A match is removed and the loop stops at once, so the
                // just-changed list is not iterated further.
                boolean isSelect = false;
                for (PlayLabelSecond label : selectLablesList) {
                    if (name.equals(label.getName())) {
                        //取消之前选中的
                        selectLablesList.remove(label);
                        isSelect = true;
                        break;
                    }
                }
                if (!isSelect) {
                    // A size above 2 means three are already picked, so a fourth is refused with a
                    // toast; with [A, B, C] picked, a tap on D only shows the message, while a tap
                    // on B removes it.
                    if (selectLablesList.size() > 2) {
                        ToastUtils.showMsg(MyApplication.getInstance().getBaseContext(),"最多只可选择三种标签");
                    } else {
                        //加入此次选择的
                        PlayLabelSecond labelSecond = playLabelTop.getChildrenResult().get(position);
                        // The child is tagged with its top label's id before it is stored, so the
                        // returned picks carry their parent.
                        labelSecond.setTopid(playLabelTop.getId());
                        selectLablesList.add(labelSecond);
                    }


                }
                // Redraws every row, which rebinds each grid so its colours follow the new
                // selection.
                notifyDataSetChanged();
            }
        });




    }

    @Override
    public int getRecycleViewItemType(int position) {

        return 0;
    }

    public ArrayList<PlayLabelSecond> getSelectLablesList() {
        return selectLablesList;
    }

    /**
     * Skipping null lets the activity pass its possibly null intent list without replacing the
     * default list.
     */
    public void setSelectLablesList(ArrayList<PlayLabelSecond> selectLablesList) {
        if (selectLablesList != null) {
            this.selectLablesList = selectLablesList;
        }
    }


}
