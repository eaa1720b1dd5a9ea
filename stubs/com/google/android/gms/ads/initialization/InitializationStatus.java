// Stand-in for play-services-ads (not served here): the outcome of initialization; there are no mediation adapters.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
