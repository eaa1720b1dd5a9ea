package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment<VBinding : w1.a_2, ViewModel : DashboardViewModel> : Fragment() {
    protected lateinit var binding: VBinding

    protected lateinit var mViewModel: ViewModel

    override fun F(savedInstanceState: Bundle?) {
        super.F(savedInstanceState)
        // The binding is inflated once here, and H returns its root each time a view is requested.
        binding = inflateBinding()
    }

    abstract fun inflateBinding(): VBinding

    final override fun H(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.a()
    }

    /**
     * initData runs before initViews and initListeners, so views can use data that is already
     * loaded.
     */
    final override fun T(view: View) {
        super.T(view)
        initData()
        initViews()
        initListeners()
    }

   protected open fun initViews() {}

    protected open fun initListeners() {}

    protected open fun initData() {}


    final override fun J() {
        super.J()
    }

}
