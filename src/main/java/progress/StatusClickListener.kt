/*
 * Builds the glucose category list for the current measure state and unit, then shows it in the
 * explanation dialog.
 */
package progress

import android.view.View
import app.bloodpressure.util.AppUtils
import com.zallalia.bpapp.R
import com.zallalia.bpapp.ui.blood_sugar_add.BloodSugarAddActivity
import enums.MeasureState
import typedialog.TypeExplanationDialog

/**
 * The blood-sugar category card (kind 0, the one caller): explains the categories of the chosen
 * measure state in the chosen unit.
 */
class StatusClickListener(private val activity: BloodSugarAddActivity, kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // stateIndex is an ordinal, and here it becomes the 1..8 state that the ranges use: index
        // 1, FASTING, gives 2. An index outside 0..7 throws ArrayIndexOutOfBoundsException.
        val state = MeasureState.values()[activity.stateIndex].state
        TypeExplanationDialog.newInstance(
            AppUtils.glucoseCategories(activity, state, activity.unit),
            activity.getString(R.string.text_sugar_value)
        ).show(activity.supportFragmentManager, "ExplanationDialog")
    }
}
