/* Stand-in for the Fetch2 downloader (com.tonyodev.fetch2, not served on the registries): see Fetch. */
package com.tonyodev.fetch2;

public interface FetchListener {
    void onQueued(Download download);

    void onCompleted(Download download);

    void onError(Download download);

    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onPaused(Download download);

    void onResumed(Download download);

    void onCancelled(Download download);

    void onRemoved(Download download);

    void onDeleted(Download download);
}
