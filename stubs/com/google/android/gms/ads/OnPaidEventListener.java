// Stand-in for play-services-ads (not served here): told when an ad earns money.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
