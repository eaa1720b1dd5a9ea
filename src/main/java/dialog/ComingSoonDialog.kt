/*
 * A dialog with one OK action, and that action only closes it.
 */
package dialog

import app.base.BaseDialogFragment
import app.bloodpressure.util.bindClick
import com.zallalia.bpapp.databinding.DialogComingSoonBinding

/** Shown by the Home tiles whose screens are not ready (food scanner, heart rate). */
class ComingSoonDialog : BaseDialogFragment<DialogComingSoonBinding>() {

    override fun inflateBinding(): DialogComingSoonBinding = DialogComingSoonBinding.inflate(layoutInflater)

    override fun initListeners() {
        binding.okAction.bindClick {
            // Allowing state loss lets the tap close the dialog even after the host activity has
            // saved its instance state.
            dismissAllowingStateLoss()
        }
    }
}
