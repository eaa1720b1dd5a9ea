/*
 * A delete confirmation dialog. Its confirm button runs the onConfirmed callback set by the caller
 * and then dismisses the dialog, while its cancel button only dismisses. inflateBinding builds the
 * binding by hand from the dialog_confirm_delete_tracker layout, and it throws if either button is
 * absent. initListeners reaches both buttons through that binding.
 */
package app.ui.dialog

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import com.zallalia.bpapp.R
import com.zallalia.bpapp.databinding.DialogConfirmDeleteTrackerBinding
import app.bloodpressure.util.bindClick

class ConfirmDeleteDialog : BaseDialogFragment<DialogConfirmDeleteTrackerBinding>() {

    /**
     * If this is left null, confirming only closes the dialog.
     */
    var onConfirmed: (() -> Unit)? = null

    override fun initListeners() {
        val cancelAction = binding.cancelAction
        cancelAction.bindClick {
            dismiss()
        }
        val saveAction = binding.saveAction
        saveAction.bindClick {
            onConfirmed?.invoke()
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            dismiss()
        }
    }

    override fun inflateBinding(): DialogConfirmDeleteTrackerBinding {
        val view = layoutInflater.inflate(R.layout.dialog_confirm_delete_tracker, null, false)
        // id of the view looked up last, reported if it is missing
        var id = R.id.cancel_action
        val cancelAction = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.cancel_action)
        if (cancelAction != null) {
            id = R.id.save_action
            val saveAction = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.save_action)
            if (saveAction != null) {
                // The layout root is cast to LinearLayout, so a different root type throws
                // ClassCastException.
                return DialogConfirmDeleteTrackerBinding(view as LinearLayout, cancelAction, saveAction)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object

}
