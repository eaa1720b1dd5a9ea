/*
 * An adapter of fixed colour bars: each row's colour comes from its type, and setActiveType marks
 * one type.
 */
package trackeradd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.adapter.BaseAdapter
import app.base.adapter.BaseViewHolder
import app.progress.ProgressModel
import com.zallalia.bpapp.R

/**
 * The row of category colours under the category card; the selected type is outlined.
 */
class ProgressAdapter(context: Context) : BaseAdapter<ProgressModel>(context) {

    /**
     * Wraps the inflated view in a ViewBinding whose root is that view, so the base holder gets a
     * binding without a generated class.
     */
    class ProgressViewHolder(view: View) : BaseViewHolder<ProgressModel, ViewBinding>(ViewBinding { view })

    /** Types 1 to 6 in the order of AppUtils.bloodPressureCategories. */
    private val colors = intArrayOf(
        R.color.colorHypotension, R.color.colorNormal, R.color.colorElevated,
        R.color.colorHypertensionStage1, R.color.colorHypertensionStage2, R.color.colorHypertensionCrisis
    )

    fun setActiveType(type: Int) {
        for (item in mDatas) {
            // Every item is rewritten, so a type that no item has leaves all rows unmarked.
            item.selected = item.type == type
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProgressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bp_progress, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mDatas[position]
        val root = holder.itemView
        root.requireViewById<View>(R.id.progress_view)
            .setBackgroundColor(ContextCompat.getColor(root.context, colors[item.type - 1]))
        // INVISIBLE keeps the indicator's space, so the row does not shift when the mark moves.
        root.requireViewById<View>(R.id.progress_indicator).visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
    }
}
