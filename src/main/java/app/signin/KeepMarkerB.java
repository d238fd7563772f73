/*
 * Empty marker interface, also annotated Keep so that shrinking retains it.
 */
package app.signin;

import androidx.annotation.Keep;

@Keep
public interface KeepMarkerB {
}
