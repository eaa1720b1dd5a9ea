/*
 * Receives Google Mobile Ads callbacks for one native ad unit. It logs each callback under the
 * unit's tag and name, then passes it on to the unit's optional AdEventCallback, keyed by the
 * unit's ad unit id. A load failure also resumes the coroutine continuation given at construction.
 * An impression moves the unit's state to AdState.Shown. A click also calls AppOpenManager's
 * disableAppOpenResumeOnce before the listener hears of it.
 */
package ads;

import adpool.AdState;

import android.util.Log;

import adcallbacks.AdEventCallback;

import com.fenvano.ads.openapp.AppOpenManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Logs native ad events for one unit and forwards them to the unit's listener when one is set.
 */
public final class NativeAdListener extends AdListener {

    /**
     * Supplies the log tag, ad name, ad unit id, listener and state used by every callback. The
     * listener is read again on each event, so a listener set after construction is still reached.
     */
    public final NativeAdUnit unit;
    public final CancellableContinuation continuation;

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        Log.i(unit.logTag, "" + unit.adName + " onAdClicked");
        AppOpenManager.INSTANCE.disableAppOpenResumeOnce();
        AdEventCallback listener = unit.listener;
        // listener may be null; every callback then only logs.
        if (listener != null) {
            listener.onAdClicked(unit.adUnitId);
        }
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        Log.i(unit.logTag, "" + unit.adName + " onAdClosed");
        AdEventCallback listener = unit.listener;
        if (listener != null) {
            listener.onAdClosed(unit.adUnitId);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        super.onAdFailedToLoad(loadAdError);
        Log.i(unit.logTag, "" + unit.adName + " onAdFailedToLoad");
        AdEventCallback listener = unit.listener;
        if (listener != null) {
            listener.onAdFailedToLoad(unit.adUnitId, loadAdError);
        }
        // Also runs on failure, after the listener has been notified, with null as its argument.
        if (continuation.isActive()) continuation.resumeWith(null);
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        Log.i(unit.logTag, "" + unit.adName + " onAdImpression");
        AdEventCallback listener = unit.listener;
        if (listener != null) {
            listener.onAdImpression(unit.adUnitId);
        }
        unit.getState().setValue(AdState.Shown);
    }

    public NativeAdListener(NativeAdUnit unit, CancellableContinuation continuation) {
        super();
        this.unit = unit;
        this.continuation = continuation;
    }
}
