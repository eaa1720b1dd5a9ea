/*
 * A confirmation dialog that cannot be cancelled: Cancel just closes it, and Save runs the onSave
 * callback first and then closes it.
 */
package app.dialog

import app.base.BaseDialogFragment
import app.bloodpressure.util.bindClick
import com.zallalia.bpapp.databinding.DialogAskAddDataBinding

class AskAddDataDialog :
    BaseDialogFragment<DialogAskAddDataBinding>() {

    /**
     * If this is left null, Save only closes the dialog.
     */
    var onSave: (() -> Unit)? = null

    override fun inflateBinding(): DialogAskAddDataBinding = DialogAskAddDataBinding.inflate(layoutInflater)

    override fun initViews() {}

    override fun initListeners() {
        binding.cancelAction.bindClick {
            dismissAllowingStateLoss()
        }

        binding.saveAction.bindClick {
            onSave?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onDialogCreated() {}

    override fun onStart() {
        super.onStart()
        // Set in onStart, so back presses and outside touches don't close it.
        isCancelable = false
    }

    companion object
}
