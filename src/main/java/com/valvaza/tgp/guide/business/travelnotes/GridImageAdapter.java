/*
 * A RecyclerView grid of picked or server-loaded media with a per-tile delete control and a
 * trailing add tile. The add tile is shown only while the list holds fewer than selectMax items.
 * Taps on the add tile, and deletes of photos or videos (types 1 and 2), go to the
 * onAddPicClickListener with type 0 or 1 and the adapter position, leaving list changes to the
 * caller. A server image (type 3) asks for confirmation in an AlertView, then removes itself from
 * the list, reports its position to the application Handler and refreshes the grid.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import android.content.Context;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solvimex.viewlib.iosaleart.AlertView;
import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.net.Cans;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多张,带删除
 */

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * The view type for the add tile, which sits at index list size.
     */
    public final int TYPE_CAMERA = 1;
    /**
     * The view type for a media tile.
     */
    public final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private List<LocalMedia> list4Media = new ArrayList<>();
    /**
     * Default cap of 9. Once the list reaches the cap, the add tile is dropped.
     */
    private int selectMax = 9;
    private Context mContext;

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    //点击添加图片跳转
    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Keeps the caller's list object itself and does not notify, so the caller must refresh the
     * adapter after calling it.
     */
    public void setList(List<LocalMedia> list) {
        this.list4Media = list;
    }

    @Override
    public int getItemCount() {
        // For example, 3 items with a cap of 9 give 4 rows, the last being the add tile. 9 items
        // give exactly 9 rows.
        if (list4Media.size() < selectMax) {
            return list4Media.size() + 1;
        } else {
            return list4Media.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot just past the last media item is the add tile.
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.gv_filter_image3, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The item click listener is attached only if it was set before the holder was created.
        // The adapter position is read when the click happens, so it follows later moves.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(viewHolder.getAdapterPosition(), v);
                }
            });
        }
        return viewHolder;
    }

    private boolean isShowAddItem(int position) {
        return position == list4Media.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // The add tile reports type 0. Its delete control is set to INVISIBLE rather than
            // GONE, so the tile keeps the same layout as media tiles.
            viewHolder.mImg.setImageResource(R.drawable.addimg_1x);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick(0, viewHolder.getAdapterPosition());
                }
            });
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            LocalMedia media = list4Media.get(position);
            int mediaType = media.getType();
            final String path;
            path = media.getPath();
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The type codes follow the switch below: 1 is a photo, 2 is a video and 3 is
                    // a server-loaded image.
                    boolean isPhoto = mediaType == 1;
                    boolean isVideo = mediaType == 2;
                    boolean isPhotoOrVideo = isPhoto | isVideo;

                    //如果是拍摄的照片或视频
                    if (isPhotoOrVideo) {
                        // Type 1 reports a delete request. The listener is expected to remove the
                        // item and refresh the grid.
                        mOnAddPicClickListener.onAddPicClick(1, viewHolder.getAdapterPosition());
                    }
                    //如果是从服务器加载的图片
                    else if (mediaType == 3) {
                        final MyApplication myApplication = (MyApplication) mContext.getApplicationContext();
                        AlertView alertView1 = new AlertView("", "确定删除该照片？", "取消",
                                new String[]{"确定"},
                                null, mContext, AlertView.Style.Alert, new com.solvimex.viewlib.iosaleart.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int pos) {
                                // Only pos 0 is taken as confirmation. Any other choice leaves the
                                // item in place.
                                if (pos == 0) {
                                    // Removes the item at its bind-time position. The Message
                                    // carries arg1 = 2 and arg2 = that index to the application
                                    // Handler, and notifyDataSetChanged then rebinds every tile
                                    // with fresh positions.
                                    list4Media.remove(position);
                                    Message message = new Message();
                                    message.arg1 = 2;
                                    message.arg2 = position;
                                    myApplication.getHandler().sendMessage(message);
                                    notifyDataSetChanged();
                                }
                            }
                        });
                        alertView1.show(); //弹出
                    }
                }
            });
            switch (mediaType) {
                case 1: //照片
                    if (media.isCompressed()) {
                        // 裁剪压缩后的图片路径
                        File file = new File(media.getCompressPath());
                        // This only logs the compressed file size in kilobytes, for example 204800
                        // bytes / 1024 = 200, logged as "200k". The tile itself still loads the
                        // original path.
                        long length = file.length() / 1024;
                        Log.i("compress image result", length + "k");
                    }
                    // A local photo is decoded as a bitmap, center-cropped, shown over a
                    // placeholder colour and cached at both the source and result levels.
                    Glide.with(mContext)
                            .load(path)
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.color.ucrop_color_f6)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(viewHolder.mImg);
                    break;
                case 2:  //视频
                    // A video shows a frame through Glide, with a half-size thumbnail shown first.
                    Glide.with(mContext)
                            .load(path)
                            .thumbnail(0.5f)
                            .into(viewHolder.mImg);
                    break;
                case 3:  //从服务器加载的图片
                    if (media.isCompressed()) {
                        // 裁剪压缩后的图片路径
                        File file = new File(media.getCompressPath());
                        long length = file.length() / 1024;
                        Log.i("compress image result", length + "k");
                    }
                    // A server image path is relative, so Cans.PICTURE is prefixed to it. A 10%
                    // thumbnail shows first, only the transformed result is cached, and a default
                    // drawable appears if loading fails.
                    Glide.with(mContext)
                            .load(Cans.PICTURE + path)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .thumbnail(0.1f)
                            .error(R.drawable.morentouxiang)
                            .into(viewHolder.mImg);
                    break;
            }
        }
    }

    /**
     * Holds the image view and the delete container, which are looked up once per inflated
     * gv_filter_image3 view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
        }
    }

    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
