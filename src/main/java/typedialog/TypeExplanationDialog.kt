/*
 * A dialog built through newInstance, which stores the list and title in its arguments; initViews
 * reads them back and adds one text row per category.
 */
package typedialog

import android.os.Bundle
import android.widget.TextView
import app.base.BaseDialogFragment
import app.bloodpressure.util.bindClick
import com.zallalia.bpapp.data.model.TypeModel
import com.zallalia.bpapp.databinding.DialogTypeExplanationBinding

/**
 * Lists the categories with their colour, name and description under the given title.
 */
class TypeExplanationDialog : BaseDialogFragment<DialogTypeExplanationBinding>() {

    override fun inflateBinding(): DialogTypeExplanationBinding = DialogTypeExplanationBinding.inflate(layoutInflater)

    override fun initViews() {
        // requireArguments throws IllegalStateException if the dialog was created without
        // newInstance.
        binding.titleText.text = requireArguments().getString(ARG_TITLE)
        // A missing list becomes empty, which leaves only the title.
        val categories = requireArguments().getParcelableArrayList<TypeModel>(ARG_CATEGORIES).orEmpty()
        for (category in categories) {
            val row = TextView(binding.root.context)
            row.text = category.title + "\n" + category.desc
            // setTextColor takes a colour value, so category.color must hold one, not a resource
            // id.
            row.setTextColor(category.color)
            // The 12 is in pixels, not dp.
            row.setPadding(0, 12, 0, 12)
            binding.typeContainer.addView(row)
        }
    }

    override fun initListeners() {
        binding.closeAction.bindClick {
            dismissAllowingStateLoss()
        }
    }

    companion object Factory {
        private const val ARG_CATEGORIES = "categories"
        private const val ARG_TITLE = "title"

        /**
         * Arguments survive recreation and constructor parameters would not, so the dialog
         * rebuilds the same rows after a configuration change.
         */
        fun newInstance(categories: ArrayList<TypeModel>, title: String): TypeExplanationDialog {
            val dialog = TypeExplanationDialog()
            dialog.arguments = Bundle().apply {
                putParcelableArrayList(ARG_CATEGORIES, categories)
                putString(ARG_TITLE, title)
            }
            return dialog
        }
    }
}
