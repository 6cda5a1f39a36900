/*
 * Shows play types in a RecyclerView. Each item has a name from the data list and two fixed
 * drawables picked by the item's position. Taps on the name or on the large picture both reach the
 * listener set through setOnItemClickListener, with that item's data and position.
 */
package com.valvaza.tgp.guide.business.user;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.HotlistRespense;

import java.util.List;

public class PlayTypeRecycleAdapter extends RecyclerView.Adapter<PlayTypeRecycleAdapter.MyViewHolder> {

    private Context context;
    /**
     * Small title drawables; index i belongs to the i-th play type in the list. Each of the two
     * arrays holds eight drawables.
     */
    int[] littepic = {R.drawable.play_type_tiltle_goodtaste, R.drawable.play_type_tiltle_outside, R.drawable.play_type_tiltle_shopping, R.drawable.play_type_tiltle_entertenment,
            R.drawable.play_type_tiltle_hotel, R.drawable.play_type_tiltle_outplay, R.drawable.play_type_tiltle_culture, R.drawable.play_type_tiltle_travel};
    /**
     * Large pictures, in the same order as littepic.
     */
    int[] bigpic = {R.drawable.play_type_pic_goodtaste, R.drawable.play_type_pic_outside, R.drawable.play_type_pic_shopping, R.drawable.play_type_pic_entertenment,
            R.drawable.play_type_pic_hotel, R.drawable.play_type_pic_outplay, R.drawable.play_type_pic_culture, R.drawable.play_type_pic_travel};
    /**
     * Public so the owner can swap the whole list and then call notifyDataSetChanged.
     */
    public List<HotlistRespense.PlayType> dates;
    /**
     * Must be set before any tap, as both click handlers call it directly.
     */
    OnItemClickListener clickListener;

    public PlayTypeRecycleAdapter(Context context, List<HotlistRespense.PlayType> dates) {
        this.context = context;
        this.dates = dates;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recycle_item, parent, false));
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.desc.setText(dates.get(position).name);
        // position indexes both arrays, so the first play type gets the first small and large
        // drawable, the second gets the second pair, and so on.
        holder.little.setImageDrawable(context.getResources().getDrawable(littepic[position]));
        holder.pic.setImageDrawable(context.getResources().getDrawable(bigpic[position]));
        // The small title image gets no click handler; only the name and the large picture
        // respond.
        holder.desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is passed along with that list entry.
                clickListener.OnItemClick(dates.get(position), position);
            }
        });
        holder.pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.OnItemClick(dates.get(position), position);
            }
        });

    }


    @Override
    public int getItemCount() {
        // The item count follows the data list alone, not the drawable arrays.
        return dates.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public  ImageView pic;
        public  ImageView little;
        public  TextView desc;

        public MyViewHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.play_type_item_pic);
            little = (ImageView) itemView.findViewById(R.id.play_type_item_pic_title);
            desc = (TextView) itemView.findViewById(R.id.desc);
        }

    }

    /**
     * data arrives as Object, so the receiver casts it back to HotlistRespense.PlayType.
     */
    public interface OnItemClickListener {
        void OnItemClick(Object data, int position);
    }

}
