package app.dialog

import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.bloodpressure.util.bindClick
import databinding.DialogAskAddDataBinding

class AskAddDataDialog :
    BaseDialogFragment() {

    /**
     * Null means Save only closes the dialog. The callback runs before the dismiss.
     */
    var onSave: (() -> Unit)? = null

    override fun inflateBinding(): ViewBinding = DialogAskAddDataBinding.inflate(layoutInflater)

    override fun initViews() {}

    override fun initListeners() {
        (binding as DialogAskAddDataBinding).cancelAction.bindClick {
            // Allowing state loss avoids an exception when the click arrives after the host state
            // is saved.
            dismissAllowingStateLoss()
        }

        (binding as DialogAskAddDataBinding).saveAction.bindClick {
            onSave?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onDialogCreated() {}

    override fun R() {
        super.R()
        q0(false)
    }

    companion object
}
