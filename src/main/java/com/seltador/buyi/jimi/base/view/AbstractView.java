/*
 * Callbacks a presenter uses to drive a screen: switching loading, error, reload and normal
 * states, showing messages in several ways, and reacting to login, logout, collect and night-mode
 * changes.
 */
package com.seltador.buyi.jimi.base.view;

public interface AbstractView {

    public void showLoadingView();

    public void showErrorView(String msg);

    public void showReLoadView();


    public void showNormalView();

    public void showErrorMsg(String msg);

    public void showSnackBarMsg(String msg);

    public void showToastMsg(String msg);

    public void logoutView();

    public void loginView();

    public void showCollectSuccessView();

    public void showCancelCollectSuccessView();

    public void showNightMode(boolean isNightMode);
}
