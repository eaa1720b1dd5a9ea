/*
 * Base fragment holding a view binding and a view model whose type is DashboardViewModel or a
 * subclass. The binding is created in onCreate and its root is returned by the final onCreateView.
 * onViewCreated then runs initData, initViews and initListeners in that order.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VBinding : ViewBinding, ViewModel : DashboardViewModel> : Fragment() {
    protected lateinit var binding: VBinding

    /**
     * Nothing here assigns it; a subclass must set it before reading it, or the read throws.
     */
    protected lateinit var mViewModel: ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated once here, and onCreateView returns its root each time a view is requested.
        binding = inflateBinding()
    }

    abstract fun inflateBinding(): VBinding

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Final, so a subclass reacts to view creation only through the three hooks, which run again
     * with the same binding each time the view is recreated.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initViews()
        initListeners()
    }

   protected open fun initViews() {}

    protected open fun initListeners() {}

    protected open fun initData() {}


    final override fun onDestroyView() {
        super.onDestroyView()
    }

}
