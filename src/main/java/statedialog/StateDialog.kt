/*
 * Builds one radio button per state name at runtime and, on Save, maps the checked button's id
 * back to the array index.
 */
package statedialog

import android.widget.RadioButton
import app.base.BaseDialogFragment
import com.zallalia.bpapp.databinding.DialogStateBinding
import com.zallalia.bpapp.R

/**
 * Lets the user pick the measure state of a blood-sugar reading from R.array.state_arrays. The
 * argument "ARG_STATE" is the state checked at first; Save hands the checked index to
 * onStateSelected.
 */
class StateDialog : BaseDialogFragment<DialogStateBinding>() {

    var onStateSelected: ((Number) -> Unit)? = null

    override fun inflateBinding(): DialogStateBinding = DialogStateBinding.inflate(layoutInflater)

    override fun initViews() {
        // Missing arguments and a missing key both give 0, the first state.
        val checked = arguments?.getInt("ARG_STATE", 0) ?: 0
        resources.getStringArray(R.array.state_arrays).forEachIndexed { index, name ->
            val button = RadioButton(requireContext())
            // Ids start at 1, so the index is id - 1 (the third button has id 3 and gives 2); when
            // nothing is checked RadioGroup reports -1, which gives -2 and is skipped on Save.
            button.id = index + 1
            button.text = name
            binding.stateGroup.addView(button)
            if (index == checked) {
                binding.stateGroup.check(button.id)
            }
        }
    }

    override fun initListeners() {
        binding.cancelAction.setOnClickListener { dismissAllowingStateLoss() }
        binding.saveAction.setOnClickListener {
            val index = binding.stateGroup.checkedRadioButtonId - 1
            if (index >= 0) {
                onStateSelected?.invoke(index)
            }
            // Save always closes the dialog, even when nothing is checked or onStateSelected is
            // unset.
            dismissAllowingStateLoss()
        }
    }
}
