// Stand-in for the Google Mobile Ads SDK: no ad loads.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
