package dialog

import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.bloodpressure.util.bindClick
import com.zallalia.bpapp.databinding.DialogComingSoonBinding

/** Shown by the Home tiles whose screens are not ready (food scanner, heart rate). */
class ComingSoonDialog : BaseDialogFragment<ViewBinding>() {

    override fun inflateBinding(): ViewBinding = DialogComingSoonBinding.inflate(layoutInflater)

    override fun initListeners() {
        (binding as DialogComingSoonBinding).okAction.bindClick {
            dismissAllowingStateLoss()
        }
    }
}
