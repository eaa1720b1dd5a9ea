package app.dialog

import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.bloodpressure.util.bindClick
import com.zallalia.bpapp.databinding.DialogAskAddDataBinding

class AskAddDataDialog :
    BaseDialogFragment<ViewBinding>() {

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

    override fun onStart() {
        super.onStart()
        isCancelable = false
    }

    companion object
}
