/*
 * Declares an empty public class with no fields or methods.
 */
package com.seltador.buyi.jimi.component;

public class RxBus {
}
