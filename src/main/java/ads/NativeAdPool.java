/*
 * Holds a fixed set of native ad units, hands out whichever one is loaded, and starts background
 * loads when none is. load scans the units in array order. refresh launches loader coroutines on a
 * main-thread scope under a SupervisorJob, either one per unit or one for the whole pool, chosen
 * through StrategyTable. refresh only logs while the pool is loading, ready or disabled, so
 * repeated calls do not stack loads.
 */
package ads;

import app.ads.interstitial.LoadAdInAlternative;
import app.ads.interstitial.LoadAdInParallelTask;

import adpool.AdPool;
import adpool.AdUnit;

import android.content.Context;
import android.util.Log;

import adcallbacks.AdEventCallback;

import java.util.Arrays;

import enumutil.LoadStrategies;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class NativeAdPool extends AdPool<NativeAdUnit> {
    public final String adName;
    public final int strategy;

    public final String logTag;

    public NativeAdPool(NativeAdUnit[] ads, String adName, boolean enabled) {
        // The array is copied, so later writes to the caller's array do not reach the pool. The
        // SupervisorJob keeps one failed load coroutine from cancelling the others.
        super(Arrays.copyOf(ads, ads.length), enabled, CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null))));
        this.adName = adName;
        // Fixed, so refresh always looks up the same StrategyTable entry.
        this.strategy = 2;
        this.logTag = "ads_NativeAdPool";
    }

    @Override
    public final AdUnit load(Context context, boolean refreshLoadingPoolIfEmpty, final AdEventCallback fragment) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (this.enabled) {
            AdUnit available = null;
            boolean found = false;
            for (NativeAdUnit unit : ads) {
                if (unit.isAvailable()) {
                    available = unit;
                    found = true;
                    break;
                }
            }
            // A miss returns null at once. The refresh it triggers, with a 30000 ms delay and 2
            // retries, can only fill the pool for a later call.
            if (!found && refreshLoadingPoolIfEmpty) {
                refresh(context, 30000L, 2, null);
            }
            return available;
        }
        return null;
    }


    @Override
    public final void refresh(Context context, long delay, int retries, final AdEventCallback fragment) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!isLoading() && !isReady() && this.enabled) {
            Log.i(this.logTag, "loadAds: " + adName);
            // An i of 1 takes the parallel branch and 2 the alternative branch; any other value
            // launches nothing.
            int i = StrategyTable.map[LoadStrategies.ordinal(strategy)];

            if (i == 1) {
                Log.i(this.logTag, "loadAd parallel strategy");
                for (AdUnit unit : this.ads) {
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAdInParallelTask(unit,
                            context,
                            delay,
                            retries,
                            null
                    ));
                }
            } else if (i == 2) {
                Log.i(this.logTag, "loadAd alternative strategy");
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAdInAlternative(this,
                        context,
                        delay,
                        retries,
                        null
                ));
            }
        } else {
            Log.i(this.logTag, "loadAds: " + adName + " is already loading or ready: status=" + computeState() + " or enable = " + enabled);
        }
    }

    public static final class StrategyTable {
        public static final int[] map;

        static {
            int[] iArr = new int[LoadStrategies.values(2).length];
            // Any entries after the first two keep Java's default 0, which matches neither branch
            // in refresh.
            iArr[0] = 1;
            iArr[1] = 2;
            map = iArr;
        }
    }
}
