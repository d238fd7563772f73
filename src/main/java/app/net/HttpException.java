/*
 * Unchecked exception whose message is built from an OkHttp response's status code and message,
 * for example "HTTP 404: Not Found" for a 404 reply with that reason phrase.
 */
package app.net;

import okhttp3.Response;

public final class HttpException extends RuntimeException {
    public HttpException(Response resp) {
        super("HTTP " + resp.code() + ": " + resp.message());
    }
}
