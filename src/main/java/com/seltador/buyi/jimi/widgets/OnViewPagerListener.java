package com.seltador.buyi.jimi.widgets;

/**
 * Page events of a ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    /**
     * The first page has been laid out and is the only one on screen.
     */
    void onInitComplete();

    /**
     * The page at position has left the screen; isNext is true when the list moved on to a later
     * page.
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * The list has settled on the page at position; isBottom is true for the last page.
     */
    void onPageSelected(int position, boolean isBottom);
}
