/*
 * Binds TrackerModel entries from the inherited mDatas list into item_history rows. Each row shows
 * the sys, dia and pul values as text, the note titles joined as hashtags, and a formatted date.
 * It also shows a status label whose text and colors come from AppUtils.findBloodPressureCategory.
 * The edit button gets a HistoryClickListener built from this adapter and the bound item, and
 * onItemClick is the callback supplied with the adapter.
 */
package app.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.TrackerModel
import com.zallalia.bpapp.databinding.ItemHistoryBinding
import app.bloodpressure.util.AppUtils
import app.base.adapter.BaseAdapter
import app.base.adapter.BaseViewHolder
import java.text.SimpleDateFormat

class HistoryAdapter(context: Context, val onItemClick: (trackerModel: TrackerModel) -> Unit) :
    BaseAdapter<TrackerModel>(context) {
    /**
     * The second parameter is RecyclerView's view type, not a position; it is ignored, so every
     * row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_history, parent, false
        )
        return HistoryViewHolder(ItemHistoryBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates HistoryViewHolder.
        val holder = holder as HistoryViewHolder
        val item = mDatas.get(position) as TrackerModel
        holder.binding.sysValueText.text = item.sys.toString()
        holder.binding.diaValueText.text = item.dia.toString()
        // Built as label, ": ", value, a space, then the unit string; a pul of 72 shows
        // "<text_pulse>: 72 <text_bmp_2>".
        holder.binding.pulValueText.text =
            holder.binding.pulValueText.resources.getString(R.string.text_pulse) + ": " + item.pul + " " + holder.binding.pulValueText.resources.getString(
                R.string.text_bmp_2
            )
        // The pattern gives 24-hour time, then day/month/year, in the default locale and time
        // zone.
        val date = SimpleDateFormat("HH:mm, dd/MM/yyyy")
        var title = ""
        // Titles "salt" and "stress" give "#salt,#stress"; with no notes the text is empty.
        for (i in item.notes.indices) {
            if (title.isNotEmpty()) {
                title += ","
            }
            title = title + "#" + item.notes[i].title
        }
        holder.binding.noteText.text = title
        holder.binding.dateText.text = date.format(item.date.getTime())

        // The category depends on sys and dia together, and its one color is used for both the
        // label text and the card background.
        val category = AppUtils.findBloodPressureCategory(
            item.sys,
            item.dia,
            holder.context
        )
        holder.binding.statusText.text = category.title
        holder.binding.statusText.setTextColor(category.color)
        holder.binding.statusView.setCardBackgroundColor(category.color)
        // The listener is set on every bind, replacing the listener left from whatever item this
        // reused holder showed before.
        holder.binding.editAction.setOnClickListener(HistoryClickListener(this, item))
    }

    /**
     * Adds nothing to BaseViewHolder; the binding and context used above come from there.
     */
    class HistoryViewHolder(binding: ItemHistoryBinding) :
        BaseViewHolder<TrackerModel, ItemHistoryBinding>(binding)

}
