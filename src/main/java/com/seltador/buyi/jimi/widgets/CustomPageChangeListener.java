package com.seltador.buyi.jimi.widgets;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener whose three callbacks all do nothing, so a caller overrides only the one it needs
 * and may call super.
 */
public class CustomPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
