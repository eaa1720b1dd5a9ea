/*
 * Exposes the user table as a StateFlow tied to the view model's lifetime.
 */
package viewmodel

import androidx.lifecycle.viewModelScope
import app.base.DashboardViewModel
import app.data.dao.UserDao
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.model.UserModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The user rows (gender, age, height and weight with their units).
 */
class UserViewModel : DashboardViewModel() {
    // The app's one database.
    val dao: UserDao = AppDatabase.instance!!.userDao()

    /**
     * The stored users; null until the first read.
     */
    fun getUsers(): StateFlow<List<UserModel>?> {
        // Each call starts a separate StateFlow. Lazily begins the query at the first collector
        // and keeps it running until viewModelScope ends, and null separates "not yet read" from
        // "no rows".
        return dao.getAll().stateIn(viewModelScope, SharingStarted.Lazily, null)
    }
}
