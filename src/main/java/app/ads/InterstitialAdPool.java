/*
 * Holds a fixed array of interstitial units, hands out the first ready one, and starts background
 * loads as coroutines on an IO scope with a supervisor job, so one failed load coroutine does not
 * cancel the others. load scans the units in order and, when none is ready and the caller asks for
 * it, calls refresh. refresh does nothing while the pool is already loading or ready. Otherwise it
 * launches either one task per unit or one task over the whole pool, chosen through StrategyTable.
 * showAds checks the enabled flag and the pool state before showing, and can wrap the caller's
 * listener so that an impression starts the next reload.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import adcallbacks.AdEventCallback;

import adpool.AdPool;
import adpool.AdState;
import adpool.AdUnit;

import app.ads.interstitial.LoadAdInAlternative;
import app.ads.interstitial.LoadAdInParallelTask;

import com.fenvano.ads.openapp.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import enumutil.LoadStrategies;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Pool of interstitial ad units. It hands out the first ready one and reloads on demand.
 */
public final class InterstitialAdPool extends AdPool {
    /**
     * In this class, alias appears only in log messages.
     */
    public final String alias;
    public final int adLoadStrategy;
    public final String logTag;

    public InterstitialAdPool(@NonNull InterstitialAdUnit[] units, @NonNull String alias, boolean enabled) {
        // The unit array is copied, so later changes to the caller's array do not reach the
        // pool. Load coroutines run on Dispatchers.IO.
        super(Arrays.copyOf(units, units.length), enabled, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
        // Java requires the super call first, so a null units array fails on units.length before
        // this alias check runs.
        Intrinsics.checkNotNullParameter(alias, "alias");
        this.alias = alias;
        // This is fixed here. refresh resolves it through LoadStrategies.ordinal and StrategyTable
        // to pick a switch case.
        this.adLoadStrategy = 2;
        this.logTag = "ads_IntersAdPool";
    }

    @Override
    @Nullable
    public final AdUnit load(@NonNull Context context, boolean refresh, @Nullable AdEventCallback listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Arrays.copyOf keeps the runtime type InterstitialAdUnit[], so this cast back from the
        // base-class array succeeds.
        InterstitialAdUnit[] ads = (InterstitialAdUnit[]) this.ads;

        // Units are checked in array order, so earlier ones win when several are ready.
        for (InterstitialAdUnit unit : ads) {
            if (unit.isReady()) {
                return unit;
            }
        }

        // A miss returns null even when a refresh is requested, because loading is asynchronous
        // and the new ads only help later calls. Example: three units, none ready, refresh true;
        // refresh(context, 30000L, 2, listener) launches the loads and this call returns null. An
        // empty unit array always ends here.
        if (refresh) {
            this.refresh(context, 30000L, 2, listener);
        }
        return null;
    }

    @Override
    public final void refresh(@NonNull Context context, long timeout, int maxTries, @Nullable AdEventCallback listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        // This guard keeps repeated calls during a load from launching duplicate loads; they only
        // write the log line below.
        if (!this.isLoading() && !this.isReady()) {
            Log.i(this.logTag, "loadAds: " + this.alias);

            // If the table entry is 0, it matches neither case, so nothing is launched and no
            // strategy line is logged.
            switch (StrategyTable.loadStrategyCases[LoadStrategies.ordinal(this.adLoadStrategy)]) {
                case 1:
                    Log.i(this.logTag, "loadAdInParallel strategy");
                    AdUnit[] ads = this.ads;
                    int length = ads.length;

                    // One coroutine is launched per unit. Each gets the same timeout, tries and
                    // listener.
                    for (int index = 0; index < length; ++index) {
                        InterstitialAdUnit unit = (InterstitialAdUnit) ads[index];
                        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAdInParallelTask(unit, context, timeout, maxTries, listener));
                    }

                    return;
                case 2:
                    Log.i(this.logTag, "loadAdInAlternative strategy");
                    // A single coroutine gets the whole pool and works through the units itself.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAdInAlternative(this, context, timeout, maxTries, listener));
                    return;
            }
        } else {
            Log.i(this.logTag, "loadAds: " + this.alias + " is already loading or ready: status=" + this.computeState());
        }
    }

    /**
     * refresh chooses whether the listener gets wrapped, while loadIfNotReady only becomes load's
     * own refresh flag.
     */
    public final void showAds(@NonNull final Activity activity, final boolean refresh, boolean loadIfNotReady, @Nullable final AdEventCallback listener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Log.d(this.logTag, "showAds pool: " + this.alias);
        // When the pool is disabled or not ready, no ad is shown. The listener gets onShowDone() and then
        // onAdClosed("").
        if (!this.enabled) {
            Log.e(this.logTag, "showAds: pool " + this.alias + " disabled");
            if (listener != null) listener.onShowDone();
            if (listener != null) listener.onAdClosed("");
        } else if (this.computeState() != AdState.Ready) {
            Log.e(this.logTag, "showAds: pool " + this.alias + " not ready");
            if (listener != null) listener.onShowDone();
            if (listener != null) listener.onAdClosed("");
        } else {
            // The reload that load may start here gets a null listener, so its load events reach
            // no caller. If load still finds no ready unit, the method returns without calling the
            // listener at all.
            final InterstitialAdUnit unit = (InterstitialAdUnit) this.load(activity, loadIfNotReady, null);
            if (unit != null) {
                if (refresh) {
                    // Forwards every callback to the listener; onAdImpression also reloads the pool.
                    unit.show(activity, new AdEventCallback() {
                        @Override
                        public void onAdClicked(@NonNull String adUnitId) {
                            Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                            // This call sits outside the null check, so it runs even when the
                            // caller passed no listener.
                            AppOpenManager.INSTANCE.disableAppOpenResumeOnce();
                            AdEventCallback callback = listener;
                            if (callback != null) {
                                callback.onAdClicked(adUnitId);
                            }

                        }

                        @Override
                        public void onAdImpression(@NonNull String adUnitId) {
                            Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                            AdEventCallback callback = listener;
                            if (callback != null) {
                                callback.onAdImpression(adUnitId);
                            }

                            // Reloads with the default timeout and tries.
                            InterstitialAdPool.this.refresh(activity, 30000L, 2, listener);
                        }

                        @Override
                        public void onAdClosed(@NonNull String adUnitId) {
                            Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                            AdEventCallback callback = listener;
                            if (callback != null) {
                                callback.onAdClosed(adUnitId);
                            }

                        }

                        @Override
                        public void onAdFailedToShow(@NonNull String adUnitId, @NonNull AdError error) {
                            Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                            Intrinsics.checkNotNullParameter(error, "error");
                            AdEventCallback callback = listener;
                            if (callback != null) {
                                callback.onAdFailedToShow(adUnitId, error);
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull String adUnitId, @NonNull AdError error) {
                            Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                            Intrinsics.checkNotNullParameter(error, "error");
                            AdEventCallback callback = listener;
                            if (callback != null) {
                                callback.onAdFailedToLoad(adUnitId, error);
                            }

                        }

                        @Override
                        public void onPaidEvent(@NonNull AdValue value) {
                            Intrinsics.checkNotNullParameter(value, "value");
                            AdEventCallback callback = listener;
                            if (callback != null) {
                                callback.onPaidEvent(value);
                            }

                        }

                        @Override
                        public void onAdShowed(@NonNull String adUnitId) {
                            Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                            AdEventCallback callback = listener;
                            if (callback != null) {
                                callback.onAdShowed(adUnitId);
                            }

                        }

                        @Override
                        public void onShowDone() {
                            AdEventCallback callback = listener;
                            if (callback != null) {
                                callback.onShowDone();
                            }

                        }
                    });
                } else {
                    // Without refresh, callbacks go straight to the listener and nothing reloads
                    // the pool after onAdImpression.
                    unit.show(activity, listener);
                }

            }
        }
    }

    // Maps load strategy ordinals to the switch cases in refresh.
    public static final class StrategyTable {
        public static final int[] loadStrategyCases;

        static {
            // The size follows the enum's value count. Writing index 1 needs at least two values,
            // and any ordinal past 1 stays 0, which refresh matches to no case.
            int[] cases = new int[LoadStrategies.values(2).length];
            cases[0] = 1;
            cases[1] = 2;
            loadStrategyCases = cases;
        }
    }
}
