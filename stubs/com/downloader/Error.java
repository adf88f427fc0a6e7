// Replacement for the PRDownloader library.
package com.downloader;

/** Why a download failed: an HTTP error status or an I/O failure. */
public class Error {
}
