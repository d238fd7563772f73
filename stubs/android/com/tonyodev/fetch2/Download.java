/* Stand-in for the Fetch2 downloader (com.tonyodev.fetch2, not served on the registries): see Fetch. */
package com.tonyodev.fetch2;

/** A queued request. */
public class Download {
    private final Request request;

    Download(Request request) {
        this.request = request;
    }

    public String getUrl() {
        return request.getUrl();
    }

    public String getFile() {
        return request.getFile();
    }
}
