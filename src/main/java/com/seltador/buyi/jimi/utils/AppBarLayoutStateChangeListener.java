/*
 * Maps each AppBarLayout offset to a State and forwards it to onStateChanged only when it differs
 * from the last one, so subclasses see transitions rather than every scroll step.
 */
package com.seltador.buyi.jimi.utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns AppBarLayout offsets into EXPANDED / COLLAPSED / INTERMEDIATE and reports each change of
 * state once.
 */
public abstract class AppBarLayoutStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        INTERMEDIATE
    }

    /**
     * Starts as INTERMEDIATE, so a first offset at 0 or at full collapse is reported, but a first
     * partial offset is not.
     */
    private State mCurrentState = State.INTERMEDIATE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.INTERMEDIATE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
