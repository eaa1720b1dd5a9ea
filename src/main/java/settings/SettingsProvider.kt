/*
 * A single wrapper over the default Remote Config instance, created when the companion is first
 * used.
 */
package settings

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's reads of its remote settings (Firebase Remote Config). */
class SettingsProvider private constructor(private val remoteConfig: FirebaseRemoteConfig) {
    /**
     * A key with no value gives the library's default, false here and 0 for getLong; a value that
     * was fetched but not yet activated is not seen.
     */
    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    fun getLong(key: String): Long = remoteConfig.getLong(key)

    /** The update entry ("code", "updateType") that AppUtils.parseEntry reads. */
    fun getUpdateInfo(): String = remoteConfig.getString("update_info")

    companion object {
        private val instance = SettingsProvider(FirebaseRemoteConfig.getInstance())

        @JvmStatic
        fun getInstance() = instance
    }
}
