/*
 * Shows a list of images as full-screen pages the user swipes through, starting at a chosen page,
 * and closes when any image is tapped. activityStart puts the list and start index into the
 * intent. onCreate reads them back, together with an optional "isPhotoGuide" flag that
 * activityStart never sets, so screens it opens get the false default. An anonymous PagerAdapter
 * then builds one ImageView per page when the pager asks for it and removes it when the pager
 * drops it. The flag only chooses which ImageLoader.display overload loads each image.
 */
package com.valvaza.tgp.guide.business.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.ImageLoader;

import java.util.ArrayList;

/**
 * 大图浏览：左右滑动查看图片，点击图片关闭。
 * "imagesUrl"为图片列表，"position"为起始页；"isPhotoGuide"为true时列表是完整地址（相册页），否则是图片fsign。
 */
public class PhotoPagerActivity extends BaseActivity {

    public static void activityStart(Activity activity, ArrayList<String> imagesUrl, int position) {
        Intent intent = new Intent(activity, PhotoPagerActivity.class);
        intent.putStringArrayListExtra("imagesUrl", imagesUrl);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pager);
        final ArrayList<String> images = getIntent().getStringArrayListExtra("imagesUrl");
        final boolean fullPath = getIntent().getBooleanExtra("isPhotoGuide", false);
        ViewPager pager = (ViewPager) findViewById(R.id.photo_pager_vp);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing "imagesUrl" extra gives a null list, which shows zero pages instead of
                // throwing.
                return images == null ? 0 : images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoPagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (fullPath) {
                    ImageLoader.display(images.get(position), imageView, true);
                } else {
                    ImageLoader.display(images.get(position), imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The pager does not attach the returned object itself, so the view must be added
                // here or the page stays blank.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This runs after setAdapter so the pages exist. ViewPager clamps the index, so with 3
        // images a position of 5 opens page index 2.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
