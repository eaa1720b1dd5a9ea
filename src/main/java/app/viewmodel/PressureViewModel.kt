/*
 * Turns the DAO's getLatest flow into a StateFlow bound to viewModelScope, for screens that
 * observe the newest reading.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.DashboardViewModel
import app.data.dao.TrackerDao
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.model.TrackerModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The latest blood-pressure reading, for the lock screens.
 */
class PressureViewModel : DashboardViewModel() {
    // The app's one database.
    val dao: TrackerDao = AppDatabase.instance!!.trackerDao()

    /**
     * The reading with the latest date, or null while there is none.
     */
    fun getLatestPressure(): StateFlow<TrackerModel?> {
        // Collection starts with the first subscriber and lasts until viewModelScope ends; null
        // stands until the first emission.
        return dao.getLatest().stateIn(viewModelScope, SharingStarted.Lazily, null)
    }

    /**
     * Each read calls getLatestPressure again, giving a separate StateFlow.
     */
    val latestTracker: StateFlow<TrackerModel?>
        get() = getLatestPressure()
}
