/*
 * Collects a short note and passes it to the caller through onNoteSaved when saved, while cancel
 * only dismisses. Both buttons use the throttled bindClick helper.
 */
package app.notedialog

import app.base.BaseDialogFragment
import app.bloodpressure.util.bindClick as throttleOneClick
import com.zallalia.bpapp.databinding.DialogCreateNoteBinding

class CreateNoteDialog : BaseDialogFragment<DialogCreateNoteBinding>() {
    var onNoteSaved: ((note: String) -> Unit)? = null
    override fun inflateBinding(): DialogCreateNoteBinding =
        DialogCreateNoteBinding.inflate(layoutInflater)

    override fun initListeners() {
        binding.cancelAction.throttleOneClick {
            dismiss()
        }

        binding.saveAction.throttleOneClick {
            // Notes must be between 1 and 20 characters long
            if ((binding.noteEditText.text?.length ?: 0) in 1..20) {
                onNoteSaved?.invoke(binding.noteEditText.text.toString())
                // The dialog closes only when a note was accepted; a blank or too long entry
                // leaves it open and fires no callback.
                dismiss()
            }
        }
    }

    companion object
}
