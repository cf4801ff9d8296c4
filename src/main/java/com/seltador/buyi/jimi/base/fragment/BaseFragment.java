/*
 * Adds an injected presenter to the base fragment and ties it to the fragment's view lifecycle.
 * The presenter is attached to this fragment in onViewCreated, detached in onDestroyView before
 * the parent unbinds views, and dropped in onDetach. Each AbstractView callback gets a default
 * body that shows nothing, so subclasses override only what they display. Null checks let the
 * fragment run when no presenter was injected.
 */
package com.seltador.buyi.jimi.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;

import javax.inject.Inject;

public abstract class BaseFragment<T extends AbstractPresenter>
        extends AbstractSimpleFragment implements AbstractView {

    /**
     * Set through BaseFragment_MembersInjector; this must happen before onViewCreated, or the
     * attach step below is skipped.
     */
    @Inject
    public T mPresenter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated follows onCreateView, so a presenter set during initComponent is already
        // here when attachView runs.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView releases the presenter's view while bound widgets
        // and any bus registration are still live.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once the fragment leaves its activity the reference is cleared, so a later reuse needs
        // injection again before views are created.
        if(mPresenter!= null) {
            mPresenter = null;
        }
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showErrorView(String msg) {

    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showErrorMsg(String msg) {
        isAdded();
    }

    @Override
    public void showSnackBarMsg(String msg) {
    }

    @Override
    public void showToastMsg(String msg) {

    }

    @Override
    public void loginView() {

    }

    @Override
    public void logoutView() {

    }

    @Override
    public void showCollectSuccessView() {

    }

    @Override
    public void showCancelCollectSuccessView() {

    }

    @Override
    public void showNightMode(boolean isNightMode) {

    }
}
