package app.splash

import adcallbacks.AdEventCallback
import app.prefs.AppPreferences
import app.ads.AdPools
import com.zallalia.bpapp.ui.splash.SplashActivity

/**
 * Helper для управления логикой загрузки рекламы на SplashActivity.
 *
 * ### Логика `onShowDone`
 * Метод разделен на два сценария:
 *
 * 1.  **Условие `if (preferences.isFirstSettingLanguage())`**
 *     * Загружается только `AdPools.nativeLanguagePool`, если включена языковая нативная реклама (`isNativeAdsLanguage`).
 *
 * 2.  **Условие `else`**
 *     * Загружаются `AdPools.nativeInfoPool` (если `isNativeAdsInfo`) и `AdPools.intersInfoPool` (если `isIntersAdsInfo`).
 *
 * ### Структура
 * - `onShowDone` — основной метод с логикой условной загрузки.
 * - `onAdClosed` — колбэк, который вызывается при ошибке загрузки и переводит на следующий экран.
 */
class SplashAdHelper(
    private val activity: SplashActivity
) : AdEventCallback() {

    /**
     * Only one branch runs. First launch with language setup loads only the language native pool.
     * Later launches load the info native and interstitial pools, each gated by its own flag.
     */
    override fun onShowDone() {
        val preferences = AppPreferences
        if (preferences.isFirstSettingLanguage()) {
            if (preferences.isNativeAdsLanguage()) {
                AdPools.nativeLanguagePool.enabled = true
                AdPools.nativeLanguagePool.refresh(activity, 30_000, 2)
            }
        } else {
            if (preferences.isNativeAdsInfo()) {
                AdPools.nativeInfoPool.enabled = true
                AdPools.nativeInfoPool.refresh(activity, 30_000, 2)
            }
            if (preferences.isIntersAdsInfo()) {
                AdPools.intersInfoPool.enabled = true
                AdPools.intersInfoPool.refresh(activity, 30_000, 2)
            }
        }
    }

    /**
     * Any load failure, for any ad unit, moves on to the next screen; adUnitId is not checked.
     */
    override fun onAdClosed(adUnitId: String) {
        activity.navigateToNextScreen()
    }
}
