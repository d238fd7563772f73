package app.net;

import http.HttpResponse;

public final class HttpException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare it; message reads like "HTTP 404: Not Found".
     */
    public HttpException(HttpResponse resp) {
        super("HTTP " + resp.code + ": " + resp.message);
    }
}
