/*
 * Stand-in for the Fetch2 downloader (com.tonyodev.fetch2 2.0.0-RC, not served on the
 * registries): the members the app calls. Requests are real HTTP downloads to the given files,
 * run on a pool of at most the concurrent limit; the callbacks run on the main thread.
 */
package com.tonyodev.fetch2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fetch {
    private static final String TAG = "Fetch";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService pool;
    private final String namespace;

    private Fetch(String namespace, int concurrentLimit) {
        this.namespace = namespace;
        this.pool = Executors.newFixedThreadPool(concurrentLimit);
    }

    public boolean isClosed() {
        return pool.isShutdown();
    }

    /** Queues the requests; func gets the queued downloads, func2 an error when nothing could be queued. */
    public void enqueue(List<Request> requests, Func<List<Download>> func, Func<Error> func2) {
        if (isClosed()) {
            main.post(() -> func2.call(Error.FETCH_CLOSED));
            return;
        }
        List<Download> downloads = new ArrayList<>();
        for (Request request : requests) {
            Download download = new Download(request);
            downloads.add(download);
            pool.execute(() -> download(download));
        }
        main.post(() -> func.call(downloads));
    }

    private void download(Download download) {
        File target = new File(download.getFile());
        File part = null;
        try {
            part = File.createTempFile("fetch", ".part");   // not beside the target: a folder holds whole files only
            HttpURLConnection connection = (HttpURLConnection) new URL(download.getUrl()).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                target.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream()) {
                    Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            if (part != null) part.delete();
            Log.d(TAG, namespace + ": " + download.getUrl() + " failed: " + e);
        }
    }

    public static class Builder {
        private final String namespace;
        private int concurrentLimit = 1;

        public Builder(Context context, String namespace) {
            this.namespace = namespace;
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            concurrentLimit = Math.max(1, limit);
            return this;
        }

        public Fetch build() {
            return new Fetch(namespace, concurrentLimit);
        }
    }
}
