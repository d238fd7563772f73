package app.signin;

import sdk.Keep;

@Keep
public interface KeepMarkerB {
}
