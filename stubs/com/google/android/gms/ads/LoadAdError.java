// Stand-in for the Google Mobile Ads SDK, not served here: no ad server, so no ad loads.
package com.google.android.gms.ads;

public class LoadAdError {
}
