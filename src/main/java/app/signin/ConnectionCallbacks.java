/*
 * Kept callback interface for connect and suspend events; a suspension carries an int cause.
 */
package app.signin;

import androidx.annotation.Keep;

@Keep
public interface ConnectionCallbacks {

    void onConnectionSuspended(int cause);

    void onConnected();
}
