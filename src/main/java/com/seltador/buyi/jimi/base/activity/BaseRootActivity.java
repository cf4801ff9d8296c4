/*
 * Adds three content states (normal, loading and error) on top of BaseActivity. initEventAndData
 * needs a layout with a view whose id is mNormalView. It inflates the error and loading layouts
 * into that view's parent and wires the refresh button. Each show method returns at once if that
 * state is already current. Otherwise it records the state and sets the visibility of all three
 * views.
 */
package com.seltador.buyi.jimi.base.activity;

import android.view.View;
import android.view.ViewGroup;

import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.base.presenter.BasePresenter;

public abstract class BaseRootActivity<T extends BasePresenter> extends BaseActivity<T>{
    public static final int NORMAL_STATE = 0;
    public static final int LOADING_STATE = 1;
    public static final int ERROR_STATE = 2;
    /**
     * Starts at NORMAL_STATE, which matches the visibility that initEventAndData sets.
     */
    private int mCurrentStatus = 0;
    private View mLoadingView;
    private View mNormalView;
    private View mErrorView;

    @Override
    protected void initEventAndData() {
        mNormalView = findViewById(R.id.mNormalView);
        // The error and loading layouts become siblings of mNormalView in the same container, so
        // the parent must be a ViewGroup.
        ViewGroup parent = (ViewGroup) mNormalView.getParent();
        View.inflate(this, R.layout.base_error_view, parent);
        View.inflate(this, R.layout.base_loading_view, parent);
        mLoadingView=parent.findViewById(R.id.mLoadingLayout);
        mErrorView=parent.findViewById(R.id.mErrorLayout);

        // Tapping the refresh button in the error layout calls showReLoadView.
        parent.findViewById(R.id.mRefreshBt).setOnClickListener(v -> showReLoadView());
        mNormalView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showNormalView() {
        if (mCurrentStatus == NORMAL_STATE) {
            return;
        }
        // The state is set before hideCurrentView runs, so that call finds NORMAL_STATE and hides
        // nothing. The three visibility lines below set the final state.
        mCurrentStatus = NORMAL_STATE;
        hideCurrentView();
        mNormalView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView(String errorMsg) {
        if (mCurrentStatus == ERROR_STATE) {
            return;
        }

        // Called while mCurrentStatus still holds the previous state, so the view that was showing
        // is hidden.
        hideCurrentView();
        mCurrentStatus = ERROR_STATE;
        mNormalView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }


    @Override
    public void showLoadingView() {
        if (mCurrentStatus == LOADING_STATE) {
            return;
        }
        hideCurrentView();
        mCurrentStatus = LOADING_STATE;
        mNormalView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideCurrentView() {
        // Case 1 is LOADING_STATE and case 2 is ERROR_STATE. NORMAL_STATE hides nothing here.
        switch (mCurrentStatus) {
            case 1:
                mLoadingView.setVisibility(View.GONE);
                break;
            case 2:
                mErrorView.setVisibility(View.GONE);
                break;
        }
    }
}
