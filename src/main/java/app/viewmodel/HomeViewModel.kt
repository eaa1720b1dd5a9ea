/*
 * Backs the main screen. It holds the selected tab and exposes the tracker readings with their
 * add, update and delete, all through the tracker data access object.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.DashboardViewModel
import app.data.dao.TrackerDao
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.model.TrackerModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The main screen's tab and the blood-pressure readings.
 */
class HomeViewModel : DashboardViewModel() {
    // The app's one database.
    val dao: TrackerDao = AppDatabase.instance!!.trackerDao()

    /**
     * The main screen's tab: 0 home, 1 info, 2 settings.
     */
    val selectedTab = MutableLiveData(0)

    /**
     * The readings, newest first; null until the first read.
     */
    fun getTrackers(): StateFlow<List<TrackerModel>?> {
        // Each call builds a new StateFlow over a new query. Lazily starts collecting at the first
        // subscriber and keeps collecting until viewModelScope is cancelled.
        return dao.getAll().stateIn(viewModelScope, SharingStarted.Lazily, null)
    }

    /**
     * The getter calls getTrackers on every read, so each access returns a separate StateFlow.
     */
    val trackerList: StateFlow<List<TrackerModel>?>
        get() = getTrackers()

    suspend fun addTracker(tracker: TrackerModel) = dao.insert(tracker)

    /**
     * The reading's trackerId names the row it replaces.
     */
    suspend fun updateTracker(tracker: TrackerModel) = dao.insert(tracker)

    /**
     * Only trackerId decides which row is deleted.
     */
    suspend fun deleteTracker(tracker: TrackerModel) = dao.deleteById(tracker.trackerId)
}
