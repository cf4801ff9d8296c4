/*
 * Pages through a fixed list of views built ahead of time. The page count is the list size. Each
 * page's view is added to the container and returned as that page's key.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class LoginAdapter extends PagerAdapter {
    private List<View> viewList;

    public LoginAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Because each page's key is its own view, pages are matched by identity.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
