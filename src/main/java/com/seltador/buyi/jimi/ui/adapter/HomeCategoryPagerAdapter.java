/*
 * Feeds a ViewPager whose pages carry no content of their own, so a tab strip bound to it shows
 * one tab per category, titled with the category's tag name.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.seltador.buyi.jimi.core.bean.HomeCategoryBean;

import java.util.List;

/**
 * Pages are empty TextViews. Only the tab titles carry data, taken from each entry's tag name.
 */
public class HomeCategoryPagerAdapter extends PagerAdapter {
    private List<HomeCategoryBean.DataDTO> mDataList;

    public HomeCategoryPagerAdapter(List<HomeCategoryBean.DataDTO> data) {
        mDataList = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView view = new TextView(container.getContext());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // The page's own text is looked up in the data list; a found index keeps the page, and
        // POSITION_NONE makes the ViewPager remove the page and build it again after
        // notifyDataSetChanged.
        String title = ((TextView) object).getText().toString();
        int index = mDataList.indexOf(title);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position).getTagName();
    }
}
