/*
 * Renders blood sugar readings as history rows. For each position, onBindViewHolder takes the
 * reading from mDatas and shows its value in the unit currently chosen in AppPreferences,
 * converting when the saved unit differs. It joins the notes into hashtags, formats the date, and
 * derives a glucose category from the shown value and measure state to color the status. The edit
 * button hands the bound reading to the onEditClick callback passed to the constructor.
 */
package history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.BaseAdapter
import app.base.adapter.BaseViewHolder
import app.bloodpressure.util.AppUtils
import constants.AppConstants
import enums.MeasureState
import com.zallalia.bpapp.databinding.BloodSugarItemBinding
import app.prefs.AppPreferences
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.BloodSugarModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt
import java.text.SimpleDateFormat

class BloodSugarHistoryAdapter(context: Context, private val onEditClick: (BloodSugarModel) -> Unit) :
    BaseAdapter<BloodSugarModel>(context) {
    class BloodSugarViewHolder(binding: BloodSugarItemBinding) :
        BaseViewHolder<BloodSugarModel, BloodSugarItemBinding>(binding)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BloodSugarViewHolder(
            BloodSugarItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as BloodSugarViewHolder
        val reading = mDatas[position] as BloodSugarModel
        // Convert the stored value when it was saved in a different unit (mg/dL = mmol/L * 18)
        if (reading.unit != AppPreferences.instance.getBsUnit()) {
            // When the preferred unit is not mg/dL, the stored value is divided by 18 and rounded
            // half up to one decimal, so 100 becomes 5.555… and then 5.6.
            if (AppConstants.UNIT_MG_DL != AppPreferences.instance.getBsUnit()) {
                holder.binding.bsValueText.text =
                    (BigDecimal(reading.value.toDouble() / 18).setScale(1, RoundingMode.HALF_UP)
                        .toDouble()).toString()
            } else {
                // The product is rounded to a whole number. For example, 5.55 becomes 100.
                holder.binding.bsValueText.text = ((reading.value.toDouble()) * 18).roundToInt().toString()
            }
        } else holder.binding.bsValueText.text = reading.value
        holder.binding.bsUnitText.text = AppPreferences.instance.getBsUnit()
        val sdf = SimpleDateFormat("HH:mm, dd/MM/yyyy")
        val note = StringBuilder()
        // Titles "fasting" and "meal" become "#fasting,#meal", and a reading with no notes shows
        // empty text.
        reading.notes.forEach {
            if (note.isNotEmpty()) {
                note.append(",")
            }
            note.append("#").append(it.title)
        }
        holder.binding.noteText.text = note.toString()
        holder.binding.dateText.text = sdf.format(reading.date.time)
        // The category uses the displayed text parsed back to a float, so it sees the value
        // already in the current unit. toFloat throws if that text is not numeric.
        val category = AppUtils.findGlucoseCategory(holder.binding.bsValueText.text.toString().toFloat(),
            MeasureState.values().first { it.ordinal == reading.state }.state,
            AppPreferences.instance.getBsUnit(),
            holder.context)
        holder.binding.statusText.text = category.title
        holder.binding.statusText.setTextColor(category.color)
        holder.binding.statusView.setCardBackgroundColor(category.color)

        val stateText = holder.binding.stateValueText.resources.getString(R.string.text_state) +
                ": " + holder.binding.stateValueText.resources.getStringArray(R.array.state_arrays)[reading.state] + " "
        holder.binding.stateValueText.text = stateText
        // The listener is replaced on every bind, so a reused holder reports its current reading
        // rather than an earlier one.
        holder.binding.editAction.setOnClickListener { onEditClick(reading) }

    }
}
