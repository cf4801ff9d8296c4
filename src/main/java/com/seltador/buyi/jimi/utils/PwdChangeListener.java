package com.seltador.buyi.jimi.utils;

/**
 * Listener of widgets.PassWordLayout, told once every code box is filled.
 */
public interface PwdChangeListener {

    void onFinished(String pwd);
}
