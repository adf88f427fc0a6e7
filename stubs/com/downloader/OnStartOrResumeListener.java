// Replacement for the PRDownloader library, not served here.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
