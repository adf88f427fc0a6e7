// Stand-in for the Google Mobile Ads SDK (not served here): there is no ad server, so nothing loads or shows.
package com.google.android.gms.ads;

public class LoadAdError {
    public String getMessage() {
        return "No ad server";
    }
}
