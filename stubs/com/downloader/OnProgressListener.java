// Replacement for the PRDownloader library (not served here): a small working HTTP file downloader.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
