/*
 * Adds a Dagger-injected presenter, a connectivity broadcast receiver and a CompositeDisposable to
 * the simple base activity. onCreate attaches the presenter as the view and registers the
 * receiver; onDestroy unregisters the receiver, detaches the presenter and clears the disposables.
 * The static mINetEvent points at the most recently created instance, and onNetChange forwards
 * network changes to the abstract onNetChanged. Login data is read from and written to
 * BaseApplication.mSp. Most AbstractView callbacks are empty.
 */
package com.seltador.buyi.jimi.base.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.contract.INetEvent;
import com.seltador.buyi.jimi.utils.NetStateReceiver;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public abstract class BaseActivity<P extends AbstractPresenter> extends AbstractSimpleActivity implements AbstractView,INetEvent {

    @Inject
    public P mPresenter;

    public CompositeDisposable mCompositeDisposable;

    public static INetEvent mINetEvent;

    private NetStateReceiver stateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is attached only after super.onCreate returns, so the init hooks called
        // from there run before the view is attached.
        super.onCreate(savedInstanceState);
        // Each new BaseActivity overwrites this static field, so it always refers to the latest
        // created instance.
        mINetEvent=this;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        stateReceiver = new NetStateReceiver();
        // A separate receiver is registered for each instance and must be unregistered in
        // onDestroy to avoid leaking it.
        registerReceiver(stateReceiver, filter);
        if (null != mPresenter) {
            mPresenter.attachView(this);
        }
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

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


    /**
     * 切换主题设置
     */
    @Override
    public void showNightMode(boolean isNight) {
        if(isNight){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showCollectSuccessView() {

    }

    @Override
    public void showCancelCollectSuccessView() {

    }

    @Override
    public void showSnackBarMsg(String msg) {

    }


    @Override
    public void onNetChange(int netMobile) {
        this.onNetChanged(netMobile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(stateReceiver);
        // Cleared only if it still refers to this activity, so destroying an older activity does
        // not drop a newer one's listener.
        if (mINetEvent == this) {
            mINetEvent = null;
        }
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (null != mCompositeDisposable && !mCompositeDisposable.isDisposed()) {
            // clear disposes the tracked subscriptions but leaves the container usable.
            mCompositeDisposable.clear();
            mCompositeDisposable.isDisposed();
        }
    }

    public String getUserId_2() {
        // Returns an empty string when no user id is stored.
        return BaseApplication.mSp.getString("userId", "");
    }

    public String getUserName() {
        return BaseApplication.mSp.getString("userName", "");
    }

    public boolean getUserIsLogin() {
        // Returns false when the "login" key was never written.
        return BaseApplication.mSp.getBoolean("login", false);
    }

    public void setUserIsLogin(boolean Login) {
        BaseApplication.mSp.edit().putBoolean("login", Login).apply();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 当前网络状态
     * @param status
     */
    public abstract void onNetChanged(int status);


}
