/*
 * Base adapter where subclasses supply the layout ids, a type for each position and the binding;
 * the type is used as an index into the layout array. Each created holder's item view forwards
 * clicks using the holder's current adapter position. Every data change made here (replace,
 * append, clear, load-over flag) ends in notifyDataSetChanged, so the whole list rebinds.
 */
package com.solvimex.viewlib.easyrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用RecyclerView适配器。getRecycleViewItemType返回的类型即getItemLayouts中布局的下标
 */
public abstract class EasyRecyclerViewAdapter extends RecyclerView.Adapter<EasyRecyclerViewHolder> {

    protected List mList = new ArrayList();
    /**
     * 是否已加载全部数据，供子类的底部条目使用
     */
    protected boolean isLoadOver = false;
    private EasyRecyclerViewHolder.OnItemClickListener onItemClickListener;

    public abstract int[] getItemLayouts();

    public abstract int getRecycleViewItemType(int position);

    public abstract void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position);

    @Override
    public EasyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: with layouts {A, B}, type 1 inflates B, and a type outside the array throws.
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayouts()[viewType], parent, false);
        final EasyRecyclerViewHolder holder = new EasyRecyclerViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a moved item reports where it is now;
                // NO_POSITION, for example while the item is being removed, is ignored.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(EasyRecyclerViewHolder holder, int position) {
        onBindRecycleViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getRecycleViewItemType(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * 替换数据。The adapter keeps the given list itself (null means empty).
     */
    public void setList(List list) {
        mList = list == null ? new ArrayList() : list;
        notifyDataSetChanged();
    }

    /**
     * append为true时追加到已有数据之后(null不追加)，否则替换
     */
    @SuppressWarnings("unchecked")
    public void setList(List list, boolean append) {
        if (!append) {
            setList(list);
            return;
        }
        if (list != null) {
            // Appends into the current list object, which may be the caller's own list handed to
            // setList.
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List getList() {
        return mList;
    }

    public void setLoadOver(boolean loadOver) {
        isLoadOver = loadOver;
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the list in place, so a list the caller passed to setList is emptied as well.
        mList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(EasyRecyclerViewHolder.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
