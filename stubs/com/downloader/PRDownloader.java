// Replacement for the PRDownloader library.
package com.downloader;

import android.content.Context;

public class PRDownloader {
    static PRDownloaderConfig config = new PRDownloaderConfig();

    public static void initialize(Context context) {
        initialize(context, new PRDownloaderConfig());
    }

    /**
     * Unlike the library, this stub sets up no download queue.
     */
    public static void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.config = config;
    }

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName, config);
    }
}
