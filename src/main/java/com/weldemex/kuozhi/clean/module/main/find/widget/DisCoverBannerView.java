/*
 * The discover page's banner: a pager of slide images; a tap on a slide opens its link in the
 * browser.
 */
package com.weldemex.kuozhi.clean.module.main.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverAdapter;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.clean.utils.RouterHelper;

import java.util.List;

import utils.GlideApp;
import utils.GlideRequests;

/**
 * A ViewPager whose pages are built anew each time setData installs a new adapter.
 */
public class DisCoverBannerView extends ViewPager {

    public DisCoverBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the pager's adapter with one over the given slides; GlideApp.with ties the image
     * loads to the activity's lifecycle.
     */
    public void setData(FragmentActivity activity, List<DiscoverItemRes.Banner> banner, int position, DiscoverAdapter adapter) {
        GlideRequests glideRequests = GlideApp.with(activity);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The list must be non-null; the adapter holds the list it was given, and its size
                // is the page count.
                return banner.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                DiscoverItemRes.Banner slide = banner.get(index);
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each page is a new full-size, center-cropped ImageView loading the slide's image
                // with the course image options.
                glideRequests.load(slide.image).apply(Constants.IMAGE_COURSE_OPTION).into(imageView);
                imageView.setOnClickListener(view -> RouterHelper.getInstance().toBrowserWebUrl(slide.link));
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                // Removes a page's view when the pager drops it, so a slide revisited later is
                // built again by instantiateItem.
                container.removeView((View) object);
            }
        });
    }
}
