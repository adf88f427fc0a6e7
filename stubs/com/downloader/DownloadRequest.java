// Replacement for the PRDownloader library.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches url into dirPath/fileName on a background thread; every listener is called on the main thread. */
public class DownloadRequest {
    private final String url;
    private final File file;
    private final PRDownloaderConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener startListener;
    private OnProgressListener progressListener;

    DownloadRequest(String url, String dirPath, String fileName, PRDownloaderConfig config) {
        this.url = url;
        this.file = new File(dirPath, fileName);
        this.config = config;
    }

    public DownloadRequest build() {
        return this;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    // Nothing pauses or cancels a download here.
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    /**
     * Returns no download id, unlike the library's start, which returns an int id.
     */
    public void start(final OnDownloadListener listener) {
        new Thread(() -> {
            if (startListener != null) {
                main.post(startListener::onStartOrResume);
            }
            if (fetch()) {
                main.post(listener::onDownloadComplete);
            } else {
                file.delete();
                // The error carries no detail, unlike the library's Error, which tells server
                // failures from connection failures.
                main.post(() -> listener.onError(new Error()));
            }
        }).start();
    }

    private boolean fetch() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.readTimeout);
            if (connection.getResponseCode() >= 400) {
                return false;
            }
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Progress is reported only when the server gave a length.
                    if (total > 0 && progressListener != null) {
                        final Progress progress = new Progress(done, total);
                        main.post(() -> progressListener.onProgress(progress));
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
