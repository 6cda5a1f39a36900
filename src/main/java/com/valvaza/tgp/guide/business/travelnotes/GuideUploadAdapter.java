/*
 * A RecyclerView grid of image path strings inflated from gv_filter_image, with a trailing add
 * tile shown while fewer than selectMax paths are held. Taps on the add tile report type 0, and
 * taps on a tile's delete control report type 1, both with the adapter position and both through
 * onAddPicClickListener. The adapter itself never changes the list, so removal and refreshing
 * belong to the caller.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.net.Cans;

import java.util.ArrayList;
import java.util.List;

/**
 * 多张,带删除
 */

public class GuideUploadAdapter extends RecyclerView.Adapter<GuideUploadAdapter.ViewHolder> {
    public final int TYPE_CAMERA = 1;
    public final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    /**
     * Replaced by setList with the caller's own list. Until then it is an empty list, so the grid
     * shows just the add tile.
     */
    private List<String> list4Media =new ArrayList<>();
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

    public GuideUploadAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Does not notify, so the caller must refresh the adapter after swapping the list.
     */
    public void setList(List<String> list) {
        this.list4Media = list;
    }


    @Override
    public int getItemCount() {
        // For example, 8 paths with a cap of 9 give 9 rows including the add tile. 9 paths give 9
        // rows with no add tile.
        if (list4Media.size() < selectMax) {
            return list4Media.size() + 1;
        } else {
            return list4Media.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position equal to the list size is the add tile. Every lower position is a picture.
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.gv_filter_image, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // Only holders created after setOnItemClickListener was called get the item click
        // listener.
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
            // The delete control is made INVISIBLE so the add tile keeps the same footprint as
            // picture tiles.
            viewHolder.mImg.setImageResource(R.drawable.addimg_1x);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick(0, viewHolder.getAdapterPosition());
                }
            });
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            String path  = list4Media.get(position);
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion is forwarded immediately with no confirmation. The position is read
                    // at click time, not at bind time.
                    mOnAddPicClickListener.onAddPicClick(1, viewHolder.getAdapterPosition());
                }
            });
            switch (1) {
                case 1: //照片
                    // The path is loaded as a local bitmap, center-cropped over a placeholder
                    // colour and cached at every level.
                    Glide.with(mContext)
                            .load(path)
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.color.ucrop_color_f6)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(viewHolder.mImg);
                    break;
                case 2:  //视频
                    Glide.with(mContext)
                            .load(path)
                            .thumbnail(0.5f)
                            .into(viewHolder.mImg);
                    break;
                case 3:  //从服务器加载的图片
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
