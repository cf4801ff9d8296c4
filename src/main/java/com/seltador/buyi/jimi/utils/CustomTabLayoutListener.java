/*
 * Implements all three XTabLayout tab callbacks with empty bodies, so a subclass can override only
 * the callbacks it needs.
 */
package com.seltador.buyi.jimi.utils;

import com.androidkun.xtablayout.XTabLayout;

public class CustomTabLayoutListener implements XTabLayout.OnTabSelectedListener {


    @Override
    public void onTabSelected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }
}
