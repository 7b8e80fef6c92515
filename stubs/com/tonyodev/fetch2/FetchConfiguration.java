/*
 * Stand-in for Fetch2's configuration (Fetch2 is not served by any registry here).
 */
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;

public final class FetchConfiguration {
    public final Context appContext;
    public final int concurrentLimit;
    /**
     * Unlike Fetch2, Fetch's transfers here never go through this downloader.
     */
    public final Downloader httpDownloader;

    private FetchConfiguration(Builder builder) {
        appContext = builder.context.getApplicationContext();
        concurrentLimit = builder.concurrentLimit;
        httpDownloader = builder.httpDownloader;
    }

    public static final class Builder {
        private final Context context;
        private int concurrentLimit = 1;
        private Downloader httpDownloader = new HttpUrlConnectionDownloader(Downloader.FileDownloaderType.SEQUENTIAL);

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            concurrentLimit = limit;
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            httpDownloader = downloader;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
