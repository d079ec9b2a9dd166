// Stand-in for Google Mobile Ads InitializationStatus (no adapter state is read here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
