/*
 * Empty marker interface annotated Keep so that code shrinking retains it.
 */
package app.signin;

import androidx.annotation.Keep;

@Keep
public interface KeepMarkerA {
}
