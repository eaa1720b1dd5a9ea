/*
 * Confirmation dialog with one ok button, whose optional callback fires from onDismiss.
 */
package dialog

import android.content.DialogInterface
import app.base.BaseDialogFragment
import app.bloodpressure.util.bindClick
import com.zallalia.bpapp.databinding.DialogCheckBinding

/**
 * Confirms that a record was saved. onClose, when set, runs once the dialog is gone (the tracker
 * passes the rating prompt here).
 */
class CheckDialog(private val onClose: (() -> Unit)? = null) : BaseDialogFragment<DialogCheckBinding>() {

    override fun inflateBinding(): DialogCheckBinding = DialogCheckBinding.inflate(layoutInflater)

    override fun initListeners() {
        binding.okAction.bindClick {
            // dismissAllowingStateLoss does not throw if the host's state is already saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * onDismiss runs on any dismissal, not only the ok button, and calls onClose after the base
     * handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClose?.invoke()
    }
}
