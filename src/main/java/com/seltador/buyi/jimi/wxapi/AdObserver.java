package com.seltador.buyi.jimi.wxapi;

import com.seltador.buyi.jimi.utils.ObserverInterface;

/**
 * The splash countdown's observer: the same plain Observer of any value as
 * {@link ObserverInterface}, whose callbacks do nothing, so a caller overrides only what it needs
 * (onSubscribe included, to keep the Disposable).
 */
public class AdObserver extends ObserverInterface {
}
