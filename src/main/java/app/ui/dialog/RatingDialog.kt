/*
 * Star-rating dialog that routes the user by score: below four stars it opens FeedbackDialog, and
 * otherwise it opens the app store. The title, description, icon and button follow the current
 * rating through updateRatingUi. That method runs once when the listeners are set and again on
 * every rating change. Any dismissal, including the one after the button click, invokes the
 * optional callback.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import app.base.BaseDialogFragment
import app.bloodpressure.util.AppUtils
import app.bloodpressure.util.bindClick
import com.zallalia.bpapp.R
import com.zallalia.bpapp.databinding.DialogRatingUsBinding

class RatingDialog @JvmOverloads constructor(onDismissCallback: (() -> Unit)? = null) : BaseDialogFragment<DialogRatingUsBinding>() {

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    private var onDismissCallback: (() -> Unit)? = onDismissCallback

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Being cancelable lets a back press or an outside touch close the dialog, and onDismiss
        // still runs the callback in that case.
        return super.onCreateDialog(savedInstanceState).also { this.isCancelable = true }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback fires before the base class finishes dismissing.
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun inflateBinding() = DialogRatingUsBinding.inflate(layoutInflater)

    override fun initListeners() {
        binding.ratingButton.bindClick {
            val context = context ;
            if (context != null) {
                val currentRate = binding.ratingBar.rating
                // For example, 3.5 opens feedback and 4.0 opens the store. Feedback is shown
                // through the parent fragment manager, so it outlives this dialog's dismissal.
                if (currentRate < 4f) FeedbackDialog().show(parentFragmentManager, "FeedbackDialog")
                else AppUtils.openAppStore(context)
            }
            // onDismiss runs the dismiss callback.
            dismiss()
        }
        updateRatingUi()
        binding.ratingBar.setOnRatingBarChangeListener { _ , _ , _ -> updateRatingUi() }
    }

    fun updateRatingUi() {
        val resultRate = binding.ratingBar.rating ;
        // 0 keeps the button disabled, and 0.5 through 3.5 inclusive (the ratings that open
        // feedback) shows the cry state. Any other value shows the smile state.
        when(resultRate) {

            0f -> {
                binding.title.text = getString(R.string.text_rate_title_default)
                binding.desc.text = getString(R.string.text_rate_desc_default)
                // A zero rating cannot be submitted.
                binding.ratingButton.isEnabled = false
                binding.ratingButton.alpha = 0.5f
                binding.ratingButton.text = getString(R.string.text_rate)
                binding.title.setCompoundDrawablesWithIntrinsicBounds(null , ResourcesCompat.getDrawable(resources, R.drawable.ic_notice , null), null, null)
            }

            in 0.5f .. 3.5f -> {
                binding.title.text = getString(R.string.text_rate_title_cry)
                binding.desc.text = getString(R.string.text_rate_desc_cry)
                binding.ratingButton.isEnabled = true
                binding.ratingButton.alpha = 1f
                binding.ratingButton.text = getString(R.string.text_rate)
                binding.title.setCompoundDrawablesWithIntrinsicBounds(null , ResourcesCompat.getDrawable(resources, R.drawable.ic_cry , null), null, null)
            }

            else -> {
                binding.title.text = getString(R.string.text_rate_title_smile)
                binding.desc.text = getString(R.string.text_rate_desc_smile)
                binding.ratingButton.isEnabled = true
                binding.ratingButton.alpha = 1f
                // Only this state relabels the button, which matches the store link the click
                // opens at four stars or more.
                binding.ratingButton.text = getString(R.string.text_rate_on_gg)
                binding.title.setCompoundDrawablesWithIntrinsicBounds(null , ResourcesCompat.getDrawable(resources, R.drawable.ic_smile , null), null, null)
            }

        }
    }

}
