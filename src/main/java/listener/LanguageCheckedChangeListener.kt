/*
 * Maps the id of the checked radio button to a language code held in the activity's
 * selectedLanguage.
 */
package listener

import android.widget.RadioGroup
import com.zallalia.bpapp.R
import com.zallalia.bpapp.ui.language.LanguageActivity

/** Keeps the language screen's choice: each radio button stands for one language code. */
class LanguageCheckedChangeListener(private val activity: LanguageActivity) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The code comes from the button's id, for example rb_language_india gives "hi"; any other
        // id, such as the -1 a cleared group reports, keeps the previous choice.
        activity.selectedLanguage = when (checkedId) {
            R.id.rb_language_en -> "en"
            R.id.rb_language_germany -> "de"
            R.id.rb_language_india -> "hi"
            R.id.rb_language_japan -> "ja"
            R.id.rb_language_spanish -> "es"
            R.id.rb_language_french -> "fr"
            R.id.rb_language_portugal -> "pt"
            R.id.rb_language_korea -> "ko"
            else -> activity.selectedLanguage
        }
    }
}
