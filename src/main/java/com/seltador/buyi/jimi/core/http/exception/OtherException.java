/*
 * Checked exception with only the implicit no-argument constructor, so it carries no message or
 * cause.
 */
package com.seltador.buyi.jimi.core.http.exception;

public class OtherException extends Exception {
}
