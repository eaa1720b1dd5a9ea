/*
 * Opens the explanation dialog with the BMI category list and the BMI text as its title.
 */
package listener

import android.view.View
import app.bloodpressure.util.AppUtils
import com.zallalia.bpapp.R
import com.zallalia.bpapp.ui.bmi_add.BMIAddActivity
import typedialog.TypeExplanationDialog

/** The BMI category card (kind 0, the one caller): explains every BMI category. */
class BmiCategoryClickListener(private val activity: BMIAddActivity, kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Showing through the activity's supportFragmentManager ties the dialog to the activity,
        // and the fragment manager restores it if the activity is recreated.
        TypeExplanationDialog.newInstance(AppUtils.bmiCategories(activity), activity.getString(R.string.text_bmi))
            .show(activity.supportFragmentManager, "ExplanationDialog")
    }
}
