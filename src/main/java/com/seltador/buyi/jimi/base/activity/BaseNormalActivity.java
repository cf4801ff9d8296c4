/*
 * Presenter-free variant of the base activity. It keeps the AbstractSimpleActivity lifecycle and
 * adds a private CompositeDisposable, created in onCreate and cleared in onDestroy. It implements
 * every AbstractView method, most as no-ops, while showNightMode switches AppCompat's night mode
 * for the whole app. The getters read user id, user name and squad id from BaseApplication.mSp,
 * each defaulting to an empty string, and setUserIsLogin stores the login flag.
 */
package com.seltador.buyi.jimi.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.view.AbstractView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseNormalActivity extends AbstractSimpleActivity implements AbstractView {

    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created only when absent, so the container already exists before any subclass code adds
        // to it.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
    }

    @Override
    public void showErrorView(String errorMsg) {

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
    public void showToastMsg(String msg) {

    }

    @Override
    public void loginView() {

    }

    @Override
    public void logoutView() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showReLoadView() {

    }



    //夜间模式切换
    @Override
    public void showNightMode(boolean isNight) {
        // setDefaultNightMode is process-wide, so it affects every activity and can recreate those
        // already started.
        if(isNight){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subscriptions tracked here are disposed when the activity is destroyed.
        if (null != mCompositeDisposable && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.clear();
            mCompositeDisposable.isDisposed();
        }
    }

    public String getUserId_2() {
        return BaseApplication.mSp.getString("userId", "");
    }

    public String getUserName() {
        return BaseApplication.mSp.getString("userName", "");
    }

    public String getSquadId(){
        // The key is case-sensitive and must match "Squad_id" exactly as written.
        return BaseApplication.mSp.getString("Squad_id","");
    }


    public void setUserIsLogin(boolean Login){
        // apply writes asynchronously. BaseActivity.getUserIsLogin reads back the same "login"
        // key.
        BaseApplication.mSp.edit().putBoolean("login", Login).apply();
    }

}
