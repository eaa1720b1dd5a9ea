/*
 * Refreshes the fallback ad pool kept in SplashWaterfallAds for one activity. Both a and k build a
 * fresh instance around the given completion, and k then runs t straight away and returns i_2.a.
 * The only state involved is the static fallbackAd field, which each run reads anew; when it is
 * unset, t does nothing.
 */
package ads.splash;

import android.app.Activity;

import dc.p_2;

import core.i_2;

import xb.d_2;

import zb.e_2;
import zb.h_2;

import app.ads.InterstitialAdPool;

import adpool.AdPool;

import f.b_2;

@e_2(c="com.fenvano.ads.SplashWaterfallAds$start$3", f="SplashWaterfallAds.kt", l={}, m="invokeSuspend")
public final class SplashFallbackCoroutine extends h_2 implements p_2 {
    public final Activity activity;




    public SplashFallbackCoroutine(Activity activity, d_2<? super SplashFallbackCoroutine> completion) {
        super(2, (d_2) completion);
        this.activity = activity;
    }

    @Override
    public final d_2<i_2> a(Object obj, d_2<?> completion) {
        return (d_2<i_2>) (d_2) new SplashFallbackCoroutine(activity, (d_2) completion);
    }

    @Override
    public final Object k(Object scope, Object completion) {
        SplashFallbackCoroutine coroutine = new SplashFallbackCoroutine(activity, (d_2) completion);
        coroutine.t(i_2.a);
        return i_2.a;
    }

    @Override
    public final Object t(Object obj) {
        b_2.h(obj);

        // The static field is read once into a local, so the null check and the refresh call act
        // on the same pool even if the field is reassigned in between.
        InterstitialAdPool adPool = SplashWaterfallAds.fallbackAd;
        if (adPool != null) {
            AdPool.refreshDefaults(adPool, activity, 25000, 2, null, 8, null);
        }

        return i_2.a;
    }
}
