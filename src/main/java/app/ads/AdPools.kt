/*
 * Creates the app's native and interstitial ad units, each with its own unit id and alias, and
 * wraps every unit in a single-unit pool that the rest of the app reads. The object initializes on
 * first access, in declaration order, so the units exist before the pools that take them and
 * appPrefs exists before the interstitial units read from it. Every preference read happens during
 * that one initialization.
 */
package app.ads

import ads.NativeAdPool
import ads.NativeAdUnit
import app.prefs.AppPreferences

object AdPools {

    // ------- Native Ads
    private val nativeObUnit = NativeAdUnit(
        adUnitId = "YOUR_NATIVE_OB_AD_UNIT_ID",
        alias = "native_ob",
        listener = NativeObListener()
    )

    /**
     * Each native unit gets its own listener instance, which reports that unit's load failures and
     * clicks under a fixed prefix matching the unit's alias.
     */
    private val nativeInfoUnit = NativeAdUnit(
        adUnitId = "YOUR_NATIVE_INFO_AD_UNIT_ID",
        alias = "native_info",
        listener = NativeInfoListener()
    )

    private val nativeInfoDetailUnit = NativeAdUnit(
        adUnitId = "YOUR_NATIVE_INFO_DETAIL_AD_UNIT_ID",
        alias = "native_info_detail",
        listener = NativeInfoDetailListener()
    )

    private val nativeLanguageUnit = NativeAdUnit(
        adUnitId = "YOUR_NATIVE_LANGUAGE_AD_UNIT_ID",
        alias = "native_language",
        listener = NativeLanguageListener()
    )

    // ------- Interstitial Ads
    private val appPrefs = AppPreferences

    /**
     * The interval is read once here, and the unit keeps that value.
     */
    private val intersInfoUnit = InterstitialAdUnit(
        adUnitId = "YOUR_INTERS_INFO_AD_UNIT_ID",
        alias = "inters_info",
        minIntervalMs = appPrefs.getIntersInfoInterval()
    )

    private val intersHomeUnit = InterstitialAdUnit(
        adUnitId = "YOUR_INTERS_HOME_AD_UNIT_ID",
        alias = "inters_home",
        minIntervalMs = appPrefs.getIntersInfoInterval()
    )

    // ------- Pools
    val nativeInfoPool = NativeAdPool(
        arrayOf(nativeInfoUnit),
        "native_info_pool",
        appPrefs.isNativeAdsInfo()
    )

    val nativeInfoDetailPool = NativeAdPool(
        arrayOf(nativeInfoDetailUnit),
        "native_info_detail_pool",
        appPrefs.isNativeAdsInfoDetail()
    )

    /**
     * The ob pool is switched by isNativeAdsIntro, the only native pool whose flag name does not
     * follow its alias.
     */
    val nativeObPool = NativeAdPool(
        arrayOf(nativeObUnit),
        "native_ob_pool",
        appPrefs.isNativeAdsIntro()
    )

    val nativeLanguagePool = NativeAdPool(
        arrayOf(nativeLanguageUnit),
        "native_language_pool",
        appPrefs.isNativeAdsLanguage()
    )

    /**
     * Interstitial pools also hold one unit each; the enabled flag is fixed when the pool is
     * built.
     */
    val intersInfoPool = InterstitialAdPool(
        arrayOf(intersInfoUnit),
        "inters_info_pool",
        appPrefs.isIntersAdsInfo()
    )

    /**
     * Each pool name is the unit alias plus a _pool suffix, so inters_home becomes
     * inters_home_pool.
     */
    val intersHomePool = InterstitialAdPool(
        arrayOf(intersHomeUnit),
        "inters_home_pool",
        appPrefs.isIntersAdsHome()
    )
}
