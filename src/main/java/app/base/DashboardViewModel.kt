package app.base

import androidx.lifecycle.i0_2
import androidx.lifecycle.u_2

/**
 * Open so it can serve as the ViewModel bound of BaseFragment.
 */
open class DashboardViewModel : i0_2() {

    init {
        u_2<String>().apply {
            k("This is dashboard Fragment")
        }
    }
}
