/*
 * Refreshes the splash ad held in SplashWaterfallAds for one activity. k builds a new instance
 * with the given completion and runs t at once. t reads the static splashAd field and skips the
 * refresh when it is unset.
 */
package ads.splash;

import android.app.Activity;

import dc.p_2;

import core.i_2;

import xb.d_2;

import zb.e_2;
import zb.h_2;

import ads.appopen.AppOpenAdManager;

import adpool.AdPool;

import f.b_2;

@e_2(c="com.fenvano.ads.SplashWaterfallAds$start$2", f="SplashWaterfallAds.kt", l={}, m="invokeSuspend")
public final class SplashShowCoroutine extends h_2 implements p_2 {
    public final Activity activity;

    public SplashShowCoroutine(Activity activity, d_2<? super SplashShowCoroutine> completion) {
        super(2, (d_2) completion);
        this.activity = activity;
    }

    @Override
    public final d_2<i_2> a(Object obj, d_2<?> completion) {
        return (d_2<i_2>) (d_2) new SplashShowCoroutine(activity, (d_2) completion);
    }

    @Override
    public final Object k(Object scope, Object completion) {
        SplashShowCoroutine coroutine = new SplashShowCoroutine(activity, (d_2) completion);
        coroutine.t(i_2.a);
        return i_2.a;
    }

    @Override
    public final Object t(Object obj) {
        b_2.h(obj);

        // Copying the static field to a local keeps the null check and the refresh call on the
        // same object if another thread replaces the field.
        AppOpenAdManager ad = SplashWaterfallAds.splashAd;
        if (ad != null) {
            AdPool.refreshDefaults(ad, activity, 25000, 2, null, 8, null);
        }


        return i_2.a;
    }
}
