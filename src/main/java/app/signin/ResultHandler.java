/*
 * Kept single-method interface that is handed a ConnectionResult to process.
 */
package app.signin;

import common.ConnectionResult;

import sdk.Keep;

@Keep
public interface ResultHandler {

    void handleResult(ConnectionResult result);
}
