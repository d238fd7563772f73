/*
 * Holds two public final references, response and body, which are assigned once in the constructor
 * without any null checks.
 */
package app.net;

import androidx.appcompat.widget.z_2;

public final class ResponseWrapper {
    public final z_2 response;
    public final FilterMode body;

    public ResponseWrapper(z_2 response, FilterMode body) {
        this.response = response;
        this.body = body;
    }
}
