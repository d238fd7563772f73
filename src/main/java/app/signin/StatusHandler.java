/*
 * Kept single-method interface that receives a ConnectionResult treated as a status.
 */
package app.signin;

import common.ConnectionResult;

import sdk.Keep;

@Keep
public interface StatusHandler {

    void handleStatus(ConnectionResult status);
}
