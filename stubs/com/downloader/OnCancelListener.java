// Replacement for the PRDownloader library.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
