// Replacement for the PRDownloader library.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
