// Stand-in for the Google Mobile Ads SDK's InitializationStatus (no ad service is reached from here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
