/*
 * Reads and writes app settings in one SharedPreferences store that callers must assign before any
 * access. Each setting is a key paired with its default. Boolean and integer getters look up that
 * key and fall back to the default when it is absent. Language lookup adds a second fallback to
 * the device locale, limited to a fixed list of codes. The first-run and first-language-setting
 * flags are only ever written false here, so once written they stay false.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import constants.AppConstants
import java.util.Locale

object AppPreferences {
    /**
     * Each pair holds the storage key first and the default second, and the getters pass both, so
     * an absent key yields the default.
     */
    @JvmField val bsUnit = "bs_unit" to AppConstants.DEFAULT_BS_UNIT
    @JvmField val language = "lang" to null
    @JvmField val newRecordCount = "new_record_count" to 1
    @JvmField val isFirstSettingLanguage = "is_first_setting_language" to true
    @JvmField val intersSplash = "inters_splash" to true
    @JvmField val intersAdsInfo = "inters_ads_info" to false
    @JvmField val openAppAds = "open_app_ads" to true
    @JvmField val bannerInHome = "banner_in_home" to true
    @JvmField val bannerInTracker = "banner_in_tracker" to true
    @JvmField val bannerInAddTracker = "banner_in_add_tracker" to true
    @JvmField val bannerInBmi = "banner_in_bmi" to true
    @JvmField val bannerInAddBmi = "banner_in_add_bmi" to true
    @JvmField val bannerInSugar = "banner_in_sugar" to true
    @JvmField val bannerInAddSugar = "banner_in_add_sugar" to true
    @JvmField val intersAdsHome = "inters_ads_home" to true
    @JvmField val nativeAdsLanguage = "native_ads_language" to true
    @JvmField val nativeAdsInfoDetail = "native_ads_info_detail" to true
    @JvmField val nativeAdsInfo = "native_ads_info" to true
    @JvmField val nativeAdsIntro = "native_ads_intro" to true
    @JvmField val permanentNotification = "permanent_notification" to false
    @JvmField val intersInfoInterval = "inters_info_interval" to 10_000
    @JvmField val languageGoAtCenter = "language_go_at_center" to false
    /**
     * Must be assigned before any getter or setter runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    /**
     * Gives Java callers the singleton as a static field.
     */
    @JvmField val instance: AppPreferences = this

    /**
     * Only these codes are taken from the device locale by getLanguage; any other system language
     * leaves the result null.
     */
    @JvmField val supportedLanguages: Array<String> = arrayOf("en", "pt", "fr", "es", "hi", "ja", "ko", "de")

    fun isBannerInAddBmi(): Boolean {
        return preferences.getBoolean(bannerInAddBmi.first, bannerInAddBmi.second)
    }

    val isBannerInAddTracker: Boolean get() {
        return preferences.getBoolean(bannerInAddTracker.first, bannerInAddTracker.second)
    }

    val isBannerInAddSugar: Boolean get() {
        return preferences.getBoolean(bannerInAddSugar.first, bannerInAddSugar.second)
    }

    val isBannerInBmi: Boolean get() {
        return preferences.getBoolean(bannerInBmi.first, bannerInBmi.second)
    }

    fun isBannerInTracker(): Boolean {
        return preferences.getBoolean(bannerInTracker.first, bannerInTracker.second)
    }

    val isBannerInSugar: Boolean get() {
        return preferences.getBoolean(bannerInSugar.first, bannerInSugar.second)
    }

    fun getBsUnit(): String {
        val defaultTo = bsUnit.second

        // The elvis covers the nullable String type of getString, so the result is always a
        // non-null String.
        return preferences.getString(bsUnit.first, defaultTo)
            ?: defaultTo
    }

    /**
     * This key is a bare literal that setFirstRunDone also writes, so the two strings must stay
     * identical.
     */
    fun isFirstRun(): Boolean {
        return preferences.getBoolean("is_first_run", true)
    }

    fun isIntersAdsHome(): Boolean {
        return preferences.getBoolean(intersAdsHome.first, intersAdsHome.second)
    }

    fun isIntersAdsInfo(): Boolean {
        return preferences.getBoolean(intersAdsInfo.first, intersAdsInfo.second)
    }

    /**
     * get delay time that show ads info.
     */
    fun getIntersInfoInterval(): Int {
        return preferences.getInt(intersInfoInterval.first, intersInfoInterval.second)
    }

    /**
     * get language code default: the stored one, else the system language if supported.
     */
    fun getLanguage(): String? {

        // An empty string stands for "nothing chosen": with nothing stored and a device language
        // of "fr" the result is "fr", with a device language of "it" it is null, and a stored "de"
        // wins over either.
        val onlyPreference = preferences.getString(language.first, "")
        val systemLanguage = Locale.getDefault().language
        return if (onlyPreference == "") {
            if (systemLanguage !in supportedLanguages) {
                language.second
            } else {
                systemLanguage
            }
        } else {
            onlyPreference
        }
    }

    /**
     * The stored language code only, or null when none was chosen.
     */
    fun getStoredLanguage(): String? {
        // Unlike getLanguage, this never consults the device locale, because the default passed
        // here is null.
        return preferences.getString(language.first, language.second)
    }

    fun isLanguageGoAtCenter(): Boolean {
        return preferences.getBoolean(languageGoAtCenter.first, languageGoAtCenter.second)
    }

    fun isNativeAdsInfo(): Boolean {
        return preferences.getBoolean(nativeAdsInfo.first, nativeAdsInfo.second)
    }

    fun isNativeAdsInfoDetail(): Boolean {
        return preferences.getBoolean(
            nativeAdsInfoDetail.first, nativeAdsInfoDetail.second
        )
    }

    fun isNativeAdsIntro(): Boolean {
        return preferences.getBoolean(nativeAdsIntro.first, nativeAdsIntro.second)
    }

    fun isNativeAdsLanguage(): Boolean {
        return preferences.getBoolean(nativeAdsLanguage.first, nativeAdsLanguage.second)
    }

    fun getNewRecordCount(): Int {
        return preferences.getInt(newRecordCount.first, newRecordCount.second)
    }

    fun isFirstSettingLanguage(): Boolean {
        return preferences.getBoolean(isFirstSettingLanguage.first, isFirstSettingLanguage.second)
    }

    fun setFirstRunDone() {
        // The edit extension applies the change asynchronously, and later reads in this process
        // already see false.
        preferences.edit {
            putBoolean("is_first_run", false)
        }
    }


    /**
     * After this, isFirstSettingLanguage returns false until the key is removed or rewritten
     * elsewhere.
     */
    fun resetFirstSettingLanguage() {
        preferences.edit {
            putBoolean(
                isFirstSettingLanguage.first, false
            )
        }
    }

}
