/*
 * Displays a list of image-address strings as album thumbnails in a recycler. Each item is cast to
 * String and handed to ImageLoader. Its container is then given a fixed width and height read from
 * dimension resources. Only one layout is registered, and every position reports type 0, which is
 * the index of that layout in the registered array.
 */
package com.valvaza.tgp.guide.business.user.homepage;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.mobileim.YWChannel;
import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.ImageLoader;

public class PhotoAlbumAdapter extends EasyRecyclerViewAdapter {
    private Activity context;

    public PhotoAlbumAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int[] getItemLayouts() {
        //当没有使用到item类型的时候直接返回注册的item布局id即可
        return new int[]{R.layout.item_photoalbum};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        // Every list item must be a String; any other type fails this cast.
        String photoalbum = (String) getItem(position);
        ImageView albumIv = (ImageView) viewHolder.findViewById(R.id.item_photoalbum_iv);
        ImageLoader.display(photoalbum, albumIv);
        LinearLayout albumLl = (LinearLayout) viewHolder.findViewById(R.id.item_photoalbum_ll);
        // The size is set on each bind, so every recycled cell ends up the same size whatever its
        // layout file declares.
        LinearLayout.LayoutParams albumLlParams = new LinearLayout.LayoutParams(
                (int) YWChannel.getResources().getDimension(R.dimen.x220),
                (int) YWChannel.getResources().getDimension(R.dimen.y220));
        albumLl.setLayoutParams(albumLlParams);
    }

    @Override
    public int getRecycleViewItemType(int position) {
        //当有使用item类型的时候,返回的是item的类型即 注册布局时候的下标
        return 0;
    }

}
