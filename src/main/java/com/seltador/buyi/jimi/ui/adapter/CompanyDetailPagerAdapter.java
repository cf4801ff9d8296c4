/*
 * Pages through a list of strings. Each page is a plain TextView showing its entry, and the same
 * entry serves as the page title.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CompanyDetailPagerAdapter extends PagerAdapter {
    private List<String> mDataList;

    public CompanyDetailPagerAdapter(List<String> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The object that identifies a page is the page's view itself.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page is a bare TextView holding its list entry as text.
        TextView textView = new TextView(container.getContext());
        textView.setText(mDataList.get(position));
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * After a data change, finds each page's new position by its text. A page whose text is still
     * present takes the first matching index, and a page whose text is gone returns POSITION_NONE
     * so the pager removes it. With duplicate strings, every matching page maps to the first
     * index.
     */
    @Override
    public int getItemPosition(Object object) {
        TextView textView = (TextView) object;
        String text = textView.getText().toString();
        int index = mDataList.indexOf(text);
        if (index >= 0) {
            return index;
        }
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }
}
