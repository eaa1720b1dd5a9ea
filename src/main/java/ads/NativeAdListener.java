package ads;

import adpool.AdState;

import android.util.Log;

import androidx.fragment.app.s_2;

import com.fenvano.ads.openapp.AppOpenManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Logs native ad events for one unit and forwards them to the unit's listener when one is set.
 */
public final class NativeAdListener extends AdListener {

    public final NativeAdUnit unit;
    public final CancellableContinuation continuation;

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        Log.i(unit.logTag, "" + unit.adName + " onAdClicked");
        AppOpenManager.INSTANCE.disableAppOpenResumeOnce();
        s_2 listener = unit.listener;
        // listener may be null; every callback then only logs.
        if (listener != null) {
            listener.l(unit.adUnitId);
        }
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        Log.i(unit.logTag, "" + unit.adName + " onAdClosed");
        s_2 listener = unit.listener;
        if (listener != null) {
            listener.m(unit.adUnitId);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        super.onAdFailedToLoad(loadAdError);
        Log.i(unit.logTag, "" + unit.adName + " onAdFailedToLoad");
        s_2 listener = unit.listener;
        if (listener != null) {
            listener.o(unit.adUnitId, loadAdError);
        }
        // Also runs on failure, after the listener has been notified, with null as its argument.
        if (continuation.isActive()) continuation.resumeWith(null);
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        Log.i(unit.logTag, "" + unit.adName + " onAdImpression");
        s_2 listener = unit.listener;
        if (listener != null) {
            listener.p(unit.adUnitId);
        }
        // Only an impression sets the unit to Shown; a click or close leaves the status unchanged.
        unit.getState().setValue(AdState.Shown);
    }

    public NativeAdListener(NativeAdUnit unit, CancellableContinuation continuation) {
        super();
        this.unit = unit;
        this.continuation = continuation;
    }
}
