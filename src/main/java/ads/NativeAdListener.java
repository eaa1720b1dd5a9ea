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
 * Logs native ad events for one unit and forwards them to the unit's fragment when one is set.
 */
public final class NativeAdListener extends AdListener {

    public final NativeAdUnit pool;
    public final CancellableContinuation continuation;

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        Log.i(pool.logTag, "" + pool.adName + " onAdClicked");
        AppOpenManager.INSTANCE.disableAppOpenResumeOnce();
        s_2 fragment = pool.fragment;
        // fragment may be null; every callback then only logs.
        if (fragment != null) {
            fragment.l(pool.adUnitId);
        }
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        Log.i(pool.logTag, "" + pool.adName + " onAdClosed");
        s_2 fragment = pool.fragment;
        if (fragment != null) {
            fragment.m(pool.adUnitId);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "p0");
        super.onAdFailedToLoad(loadAdError);
        Log.i(pool.logTag, "" + pool.adName + " onAdFailedToLoad");
        s_2 fragment = pool.fragment;
        if (fragment != null) {
            fragment.o(pool.adUnitId, loadAdError);
        }
        // Also runs on failure, after the fragment has been notified, with null as its argument.
        if (continuation.isActive()) continuation.resumeWith(null);
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        Log.i(pool.logTag, "" + pool.adName + " onAdImpression");
        s_2 fragment = pool.fragment;
        if (fragment != null) {
            fragment.p(pool.adUnitId);
        }
        // Only an impression sets the unit to Shown; a click or close leaves the status unchanged.
        pool.getState().setValue(AdState.Shown);
    }

    public NativeAdListener(NativeAdUnit pool, CancellableContinuation continuation) {
        super();
        this.pool = pool;
        this.continuation = continuation;
    }
}
