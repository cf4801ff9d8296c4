/*
 * Declares the preference storage contract the app's data layer codes against: paired getters and
 * setters for the login account, password and status, cookies, the current tab, and night,
 * no-image and auto-cache flags.
 */
package com.seltador.buyi.jimi.core.prefes;

public interface PreferenceHelper {

    boolean getAutoCacheStatus();

    String getCookies();

    int getCurrentTab();

    String getLoginAccount();

    String getLoginPassWord();

    boolean getLoginStatus();

    boolean getNightMode();

    boolean getNoImageMode();

    void setAutoCacheStatus(boolean status);

    void setCookies(String cookies, String url);

    void setCurrentTab(int currentTab);

    void setLoginAccount(String account);

    void setLoginPassWord(String password);

    void setLoginStatus(boolean status);

    void setNightMode(boolean mode);

    void setNoImageMode(boolean mode);

}
