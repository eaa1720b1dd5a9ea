/*
 * Base for dialogs built on view binding: onCreateDialog inflates the binding, runs initViews and
 * then initListeners, and wraps the root in a cancelable AlertDialog. onStart calls
 * onDialogCreated once per instance and makes the window background transparent on every start.
 * Several lifecycle methods are final and only call super, so subclasses work through the hooks.
 */
package app.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<VBinding : ViewBinding> : DialogFragment() {
    lateinit var binding: VBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = inflateBinding()
        initViews()
        initListeners()
        isCancelable = true
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(binding.root)
        val dialog = builder.create()
        return dialog
    }


    /**
     * Held in the instance, not in saved state, so a fragment that the system recreates runs
     * onDialogCreated again.
     */
    private var created = false

    override fun onStart() {
        super.onStart()
        // Once per dialog, as its name says: a later start (back from a screen it opened) keeps
        // what the user did in it.
        if (!created) {
            created = true
            onDialogCreated()
        }

        // Applied on every start; the safe calls skip it when there is no dialog or window.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    protected open fun onDialogCreated() {}

    abstract fun inflateBinding(): VBinding

    protected open fun initViews() {}
    protected open fun initListeners() {}

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
    }

    final override fun onResume() {
        super.onResume()
    }
}
