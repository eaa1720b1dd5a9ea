/*
 * Turns the ad SDK's interstitial load result into the resumption of a suspended coroutine: a
 * failure resumes it with null, a success resumes it with the loaded ad. Failures are logged and
 * passed to the optional listener under the unit's alias. On success, a PaidEventForwarder is
 * attached for revenue events and an "<adUnitId>_loaded" analytics event is logged before the
 * continuation resumes.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;
import adcallbacks.AdEventCallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.AnalyticsManager;

public final class IntersAdLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdUnit unit;
    public final AdEventCallback listener;
    public final CancellableContinuation continuation;

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Log.e("ads_IntersAdUnit", "loadAd: " + this.unit.adUnitId + " onAdFailedToLoad: " + error.getMessage());
        super.onAdFailedToLoad(error);
        // The listener is optional, so a null listener only skips this notification and the
        // continuation still resumes.
        if (this.listener != null) this.listener.onAdFailedToLoad(this.unit.alias, error);

        // Resume the waiting loader with no ad.
        this.continuation.resumeWith(null);
    }

    @Override
    public final void onAdLoaded(@NonNull InterstitialAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        super.onAdLoaded(ad);
        Log.e("ads_IntersAdUnit", "loadAd: " + this.unit.adUnitId + " onAdLoaded");
        ad.setOnPaidEventListener(new PaidEventForwarder(this.listener, this.unit));
        AnalyticsManager.INSTANCE.logEvent(this.unit.adUnitId + "_loaded");

        // Resuming comes last, so the paid-event listener is already attached when the waiting
        // code receives the ad.
        this.continuation.resumeWith(ad);
    }

    public IntersAdLoadCallback(InterstitialAdUnit unit, AdEventCallback listener, CancellableContinuation continuation) {
        super();
        this.unit = unit;
        this.listener = listener;
        this.continuation = continuation;
    }
}
