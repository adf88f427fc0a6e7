// Replacement for the PRDownloader library.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
