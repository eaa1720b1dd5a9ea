package app.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.k_2

abstract class BaseDialogFragment<VBinding : w1.a_2> : k_2() {
    protected lateinit var binding: VBinding

    /**
     * The binding is inflated and the view hooks run before the dialog exists, so the hooks must
     * not touch the dialog.
     */
    override fun o0(savedInstanceState: Bundle?): Dialog {
        binding = inflateBinding()
        initViews()
        initListeners()
        q0(true)
        val builder = androidx.appcompat.app.b_2.a_2(c0())
        builder.a.i = binding.a()
        val dialog = builder.a()
        return dialog
    }


    override fun R() {
        super.R()
        onDialogCreated()

        // A transparent window background lets the shape of the layout show instead of the default
        // dialog frame.
        D0?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    protected open fun onDialogCreated() {}

    abstract fun inflateBinding(): VBinding

    protected open fun initViews() {}
    protected open fun initListeners() {}

    /**
     * These final overrides only forward to super, so subclasses cannot hook these lifecycle
     * steps.
     */
    final override fun F(savedInstanceState: Bundle?) {
        super.F(savedInstanceState)
    }

    final override fun T(view: View) {
        super.T(view)
    }

    final override fun J() {
        super.J()
    }

    final override fun P() {
        super.P()
    }
}
