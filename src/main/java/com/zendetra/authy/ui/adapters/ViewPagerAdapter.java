package com.zendetra.authy.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * PagerAdapter whose pages are plain views: a subclass builds the view for a position and this
 * class adds it to the pager and removes it again.
 */
public abstract class ViewPagerAdapter extends PagerAdapter {

    public abstract View getView(int position, ViewPager root);

    @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(position, (ViewPager) container);
        container.addView(view);
        return view;
    }

    @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
