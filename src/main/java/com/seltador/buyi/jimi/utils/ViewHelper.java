package com.seltador.buyi.jimi.utils;

import android.view.View;
import android.widget.TextView;

/**
 * Finds and sets up the views of an inflated layout (used by widgets.TDialog).
 */
public class ViewHelper {

    private final View mRootView;

    public ViewHelper(View rootView) {
        mRootView = rootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) mRootView.findViewById(viewId);
    }

    public ViewHelper setText(int viewId, int resId) {
        TextView textView = getView(viewId);
        if (textView != null) {
            textView.setText(resId);
        }
        return this;
    }

    /**
     * Sets one listener on each of the views.
     */
    public ViewHelper setOnClickListener(View.OnClickListener listener, int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
        return this;
    }
}
