package app.signin;

import annotation.KeepAnnotation;

/**
 * Empty marker interface that carries only KeepAnnotation.
 */
@KeepAnnotation
public interface KeepMarkerA {
}
