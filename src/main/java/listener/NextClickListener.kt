/*
 * A click listener that runs two steps in order: the preference reset first, then the activity's
 * save-and-proceed.
 */
package listener

import android.view.View
import app.prefs.AppPreferences
import com.zallalia.bpapp.ui.language.LanguageActivity

/** The language screen's button: confirms the choice as the menu's accept item does. */
class NextClickListener(private val activity: LanguageActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        AppPreferences.resetFirstSettingLanguage()
        activity.saveLanguageAndProceed()
    }
}
