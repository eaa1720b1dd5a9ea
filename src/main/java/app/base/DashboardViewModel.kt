/*
 * Open ViewModel base class; BaseFragment uses it as the upper bound for its view-model type.
 */
package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class DashboardViewModel : ViewModel() {

    init {
        MutableLiveData<String>().apply {
            setValue("This is dashboard Fragment")
        }
    }
}
