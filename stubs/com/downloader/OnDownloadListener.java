// Replacement for the PRDownloader library (not served here): a small working HTTP file downloader.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
