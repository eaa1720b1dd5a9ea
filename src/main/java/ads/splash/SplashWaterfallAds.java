/*
 * Holds splash ad state in static fields that the coroutine classes read, such as splashAd and
 * fallbackAd. The static block sets timeoutMillis to 23000 and builds stateFlow starting at
 * Stage.INIT.
 */
package ads.splash;

import mc.o1_2;

import pc.f0_2;

import ads.appopen.AppOpenAdManager;

import app.ads.InterstitialAdPool;

public final class SplashWaterfallAds {

    public static final SplashWaterfallAds instance;
    public static o1_2 primaryAd;
    public static o1_2 secondaryAd;
    public static AppOpenAdManager splashAd;
    public static InterstitialAdPool fallbackAd;
    public static long timeoutMillis;

    public static final f0_2 stateFlow;

    public static enum Stage {
        INIT,
        FAIL,
        CAN,
        DONE;
    }

    static {
        instance =  new SplashWaterfallAds();
        timeoutMillis = 23000;

        stateFlow = (f0_2) z.d_2.a(Stage.INIT);
    }


}
