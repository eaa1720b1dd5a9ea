/*
 * Serves blood sugar readings from the repository's DAO as StateFlows tied to viewModelScope,
 * holding null until the first emission arrives.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.DashboardViewModel
import app.data.repository.BloodSugarRepository
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.model.BloodSugarModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class BloodSugarViewModel : DashboardViewModel() {
    var repository: BloodSugarRepository

    /**
     * Throws if AppDatabase.instance is still null when this view model is created.
     */
    init {
        // The app's one database.
        repository = BloodSugarRepository(AppDatabase.instance!!)
    }

    /**
     * Each call builds a new StateFlow; Lazily starts collecting at the first subscriber and keeps
     * going until viewModelScope ends. The property below calls this on every read.
     */
    fun getLatestBloodSugar(): StateFlow<BloodSugarModel?> {
        return repository.dao.getLatest().stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            null
        )
    }

    fun getBloodSugarList(): StateFlow<List<BloodSugarModel>?> {
        return repository.dao.getAll().stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            null
        )
    }

    /**
     * The reading with the latest date, or null while there is none.
     */
    @get:JvmName("latestBloodSugarFlow")
    val latestBloodSugar: StateFlow<BloodSugarModel?>
        get() = getLatestBloodSugar()
}
