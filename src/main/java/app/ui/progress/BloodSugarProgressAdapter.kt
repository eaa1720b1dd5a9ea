/*
 * Binds TypeModel items into progress cards. onCreateViewHolder inflates a ProgressItemBinding for
 * each row, and onBindViewHolder reads the item at that position from mDatas, styles the card by
 * the item's flag, and fills in its text and color.
 */
package app.ui.progress

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.BaseAdapter
import app.base.adapter.BaseViewHolder
import com.zallalia.bpapp.databinding.ProgressItemBinding
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.TypeModel

class BloodSugarProgressAdapter(context: Context) : BaseAdapter<TypeModel>(context) {
    class ProgressViewHolder(binding: ProgressItemBinding) : BaseViewHolder<TypeModel, ProgressItemBinding>(binding)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProgressViewHolder(ProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ProgressViewHolder
        val item = mDatas[position] as TypeModel

        // A flagged item shows the indicator and bolds both texts. The else branch resets them
        // because holders are reused across positions. INVISIBLE keeps the indicator's layout
        // space, so rows stay aligned.
        if (item.flag) {
            holder.binding.indicator.visibility = View.VISIBLE
            holder.binding.title.typeface = Typeface.DEFAULT_BOLD
            holder.binding.desc.typeface = Typeface.DEFAULT_BOLD
        } else {
            holder.binding.indicator.visibility = View.INVISIBLE
            holder.binding.title.typeface = Typeface.DEFAULT
            holder.binding.desc.typeface = Typeface.DEFAULT

        }
        holder.binding.view.strokeColor = ContextCompat.getColor(holder.binding.view.context, R.color.white)
        holder.binding.title.text = item.title
        holder.binding.desc.text = item.desc
        // The fill comes from item.color as a color int, while the stroke is always white.
        holder.binding.view.setCardBackgroundColor(item.color)

    }
}
