/*
 * Implements the preference contract over the application's shared SharedPreferences instance. The
 * login account is written and read under the key "login_account". Instances are built with the
 * Dagger-annotated constructor, through PreferenceHelperImpl_Factory. The store is taken from
 * BaseApplication when the object is constructed.
 */
package com.seltador.buyi.jimi.core.prefes;

import android.content.SharedPreferences;

import com.seltador.buyi.jimi.app.BaseApplication;

import javax.inject.Inject;

public class PreferenceHelperImpl implements PreferenceHelper {

    /**
     * Captured once in the constructor, so a later reassignment of BaseApplication.mSp is not seen
     * by an existing instance.
     */
    private SharedPreferences sharedPreferences;

    @Inject
    public PreferenceHelperImpl() {
        // BaseApplication.mSp must already be set; if it is null here, every later read or write
        // throws NullPointerException.
        sharedPreferences = BaseApplication.mSp;
    }

    @Override
    public void setLoginAccount(String account) {
        // apply() updates the in-memory map at once and writes to disk asynchronously, so a read
        // straight after sees the new value.
        sharedPreferences.edit().putString("login_account", account).apply();
    }

    @Override
    public String getLoginAccount() {
        // Falls back to an empty string when the key has never been written.
        return sharedPreferences.getString("login_account", "");
    }

    @Override
    public String getCookies() {
        return null;
    }

    @Override
    public int getCurrentTab() {
        return 0;
    }

    @Override
    public String getLoginPassWord() {
        return null;
    }

    @Override
    public boolean getLoginStatus() {
        return false;
    }

    @Override
    public boolean getNightMode() {
        return false;
    }

    @Override
    public boolean getNoImageMode() {
        return false;
    }

    @Override
    public void setAutoCacheStatus(boolean status) {

    }

    @Override
    public void setCookies(String cookies, String url) {

    }

    @Override
    public void setCurrentTab(int currentTab) {

    }

    @Override
    public void setLoginPassWord(String password) {

    }

    @Override
    public void setLoginStatus(boolean status) {

    }

    @Override
    public void setNightMode(boolean mode) {

    }

    @Override
    public void setNoImageMode(boolean mode) {

    }

    @Override
    public boolean getAutoCacheStatus() {
        return false;
    }
}
