// Stand-in for the Google Mobile Ads SDK: no ad loads.
package com.google.android.gms.ads;

public class LoadAdError {
}
