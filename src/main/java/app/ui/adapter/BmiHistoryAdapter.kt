/*
 * Fills RecyclerView rows with saved BMI records: each row shows height and weight with their unit
 * labels, the computed BMI, the record's notes as hashtags, the formatted date and a colored
 * category from AppUtils.findBmiCategory. onCreateViewHolder inflates item_bmi_history into a
 * BmiViewHolder, and onBindViewHolder reads the model at that position from mDatas. Tapping a
 * row's edit action passes its model to the onItemClick callback.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.BaseAdapter
import app.base.adapter.BaseViewHolder
import app.bloodpressure.util.AppUtils
import com.zallalia.bpapp.databinding.ItemBmiHistoryBinding
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.BMIModel
import java.text.SimpleDateFormat

class BmiHistoryAdapter(
    context: Context,
    val onItemClick: (BMIModel) -> Unit
) : BaseAdapter<BMIModel>(context) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a BmiViewHolder for every viewType.
        val viewHolder = holder as BmiViewHolder
        val bmiModel = (mDatas[position] as BMIModel)
        viewHolder.binding.heightValueText.text =
            viewHolder.binding.bmiValueText.resources.getString(R.string.text_height) + ": " + bmiModel.height + " " + AppUtils.heightUnit
        viewHolder.binding.weightValueText.text = bmiModel.weight
        viewHolder.binding.weightUnitText.text = AppUtils.weightUnit
        viewHolder.binding.bmiValueText.text =
            "(" + viewHolder.binding.bmiValueText.resources.getString(R.string.text_bmi) + ": " + bmiModel.calculateBmi() + ")"
        val dateFormat = SimpleDateFormat("HH:mm, dd/MM/yyyy")
        // Note titles become hashtags joined by commas with no spaces: titles a and b give #a,#b,
        // and a record with no notes gets empty text.
        var noteText = ""
        for (noteModel in bmiModel.notes) {
            if (noteText.isNotEmpty()) {
                noteText += ","
            }
            noteText += "#" + noteModel.title
        }
        viewHolder.binding.noteText.text = noteText
        viewHolder.binding.dateText.text = dateFormat.format(bmiModel.date.time)
        val typeModel = AppUtils.findBmiCategory(bmiModel.calculateBmi(), viewHolder.context)
        viewHolder.binding.statusText.text = typeModel.title
        viewHolder.binding.statusText.setTextColor(typeModel.color)
        viewHolder.binding.statusView.setCardBackgroundColor(typeModel.color)
        // Set again on every bind so that a recycled row reports the model it now shows, not the
        // one it held before.
        viewHolder.binding.editAction.setOnClickListener { onItemClick(bmiModel) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBmiHistoryBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_bmi_history, parent, false)
        )
        return BmiViewHolder(binding)
    }

    class BmiViewHolder(itemBind: ItemBmiHistoryBinding?) : BaseViewHolder<BMIModel, ItemBmiHistoryBinding>(itemBind!!)
}
