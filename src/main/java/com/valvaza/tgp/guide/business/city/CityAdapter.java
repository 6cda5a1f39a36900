/*
 * Adapter that feeds a RecyclerView of City rows from a list owned by the caller. Each row's
 * pinyin initial is shown only when the row starts a new letter group. Taps on a city name go to
 * an optional listener with the holder's current adapter position. The list is held by reference,
 * so the caller must call a notify method after changing it.
 */
package com.valvaza.tgp.guide.business.city;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.City;

import java.util.List;

/**
 * 城市列表：每个字母的第一个城市上方显示字母。
 * 每行的contentDescription为首字母；tag为1（第一行）、2（新字母的第一行，推走区头）、3（同字母的后续行），
 * CityActivity据此更新吸顶区头。
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {

    /**
     * Receives the adapter position of the tapped row, which the caller maps back into its own
     * city list.
     */
    public interface onItemClickListener {
        void itemClick(int position);
    }

    private final Context context;
    private final List<City> cityList;
    /**
     * Optional; while it is null, taps are ignored.
     */
    private onItemClickListener listener;

    public CityAdapter(Context context, List<City> cityList) {
        this.context = context;
        this.cityList = cityList;
    }

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(LayoutInflater.from(context).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(final CityHolder holder, int position) {
        City city = cityList.get(position);
        // Must not be null for any row after the first, because equals is called on it when the
        // next row is bound.
        String letter = city.getFirstPinYin();
        holder.nameTv.setText(city.getCityName());
        holder.letterTv.setText(letter);
        if (position == 0) {
            holder.letterTv.setVisibility(View.VISIBLE);
            holder.itemView.setTag(1);
        } else if (!letter.equals(cityList.get(position - 1).getFirstPinYin())) {
            holder.letterTv.setVisibility(View.VISIBLE);
            holder.itemView.setTag(2);
        } else {
            holder.letterTv.setVisibility(View.GONE);
            holder.itemView.setTag(3);
        }
        // Set on every row, including rows whose letter is hidden, so the sticky header can read
        // the current group from any visible row.
        holder.itemView.setContentDescription(letter);
        // Rebound on every bind because holders are recycled. It reads getAdapterPosition at tap
        // time rather than the bound position, so later inserts or removals still report the right
        // row; during a removal that value can be NO_POSITION.
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    static class CityHolder extends RecyclerView.ViewHolder {
        TextView letterTv;
        TextView nameTv;

        CityHolder(View itemView) {
            super(itemView);
            letterTv = (TextView) itemView.findViewById(R.id.item_city_letter_tv);
            nameTv = (TextView) itemView.findViewById(R.id.item_city_name_tv);
        }
    }
}
