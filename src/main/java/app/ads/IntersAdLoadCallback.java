package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.s_2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlinx.coroutines.CancellableContinuation;

import runtime.KotlinIntrinsics;

import app.analytics2.AnalyticsManager;

/**
 * Turns the SDK load callbacks into one continuation result: the ad on success, null on failure.
 */
public final class IntersAdLoadCallback extends InterstitialAdLoadCallback {
    public final AdLoader2 pool;
    public final s_2 listener;
    public final CancellableContinuation continuation;

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError p0) {
        KotlinIntrinsics.checkNotNullParameter(p0, "p0");
        Log.e("ads_IntersAdUnit", "loadAd: " + this.pool.adUnitId + " onAdFailedToLoad: " + p0.getMessage());
        super.onAdFailedToLoad(p0);
        // The failure is reported under the pool alias, not the ad unit id.
        if (this.listener != null) this.listener.o(this.pool.alias, p0);

        // Resume the waiting loader with no ad.
        this.continuation.resumeWith(null);
    }

    @Override
    public final void onAdLoaded(@NonNull InterstitialAd p0) {
        KotlinIntrinsics.checkNotNullParameter(p0, "p0");
        super.onAdLoaded(p0);
        Log.e("ads_IntersAdUnit", "loadAd: " + this.pool.adUnitId + " onAdLoaded");
        // Paid-event forwarding and the "_loaded" event are set up before the continuation
        // resumes, so they are in place before the waiting loader gets the ad.
        p0.setOnPaidEventListener(new PaidEventForwarder(this.listener, this.pool));
        AnalyticsManager.INSTANCE.logEvent(this.pool.adUnitId + "_loaded");

        this.continuation.resumeWith(p0);
    }

    public IntersAdLoadCallback(AdLoader2 pool, s_2 listener, CancellableContinuation continuation) {
        super();
        this.pool = pool;
        this.listener = listener;
        this.continuation = continuation;
    }
}
