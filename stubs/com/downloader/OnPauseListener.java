// Replacement for the PRDownloader library.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
