// Replacement for the PRDownloader library, not served here.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
