// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central in its 2.x form):
// an item of a BaseMultiItemQuickAdapter names the view type (and so the layout) it is shown with.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
