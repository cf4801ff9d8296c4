/*
 * Tracks a display state, normal, loading or error, over the layout's mNormalView container.
 * Moving to loading or error hides the container while it is showing, and showNormalView makes it
 * visible again only when leaving another state. The container is found in initEventAndData, so a
 * subclass that overrides it must call super.
 */
package com.seltador.buyi.jimi.base.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.base.presenter.BasePresenter;

public abstract class BaseRootFragment<T extends BasePresenter> extends BaseFragment<T> {

    private ViewGroup mNormalView;

    private static final int NORMAL_STATE = 0x00;
    private static final int LOADING_STATE = 0x01;
    public static final int ERROR_STATE = 0x02;

    /**
     * Starts at NORMAL, so the first showNormalView call returns early.
     */
    private int currentState = NORMAL_STATE;

    @Override
    protected void initEventAndData() {
        if(getView() == null) {
            return;
        }
        // The layout must hold a view with id mNormalView; otherwise this stays null and
        // hideCurrentView skips it.
        mNormalView = getView().findViewById((R.id.mNormalView));
    }

    @Override
    public void onDestroyView() {
         super.onDestroyView();
    }

    @Override
    public void showReLoadView() {
        hideCurrentView();
        currentState = LOADING_STATE;
    }

    @Override
    public void showErrorView(String msg) {
        hideCurrentView();
        currentState = ERROR_STATE;
    }

    @Override
    public void showNormalView() {
        // Returning early keeps repeated calls from touching the view.
        if(currentState == NORMAL_STATE) {
            return;
        }
        hideCurrentView();
        currentState = NORMAL_STATE;
        mNormalView.setVisibility(View.VISIBLE);
    }

    private void hideCurrentView() {
        // Only the normal container is hidden, and INVISIBLE keeps its layout space. Example: from
        // NORMAL, showErrorView hides it and sets ERROR; a following showReLoadView sees ERROR,
        // leaves the view alone and sets LOADING.
        if(currentState == NORMAL_STATE && mNormalView != null) {
            mNormalView.setVisibility(View.INVISIBLE);
        }
    }

}
