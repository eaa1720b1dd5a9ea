package app.viewmodel2

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.base.DashboardViewModel
import app.data.repository.BmiRepository
import app.prefs.StartingNotesCallback
import com.zallalia.bpapp.BloodPressureTrackerApplication
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.model.BMIModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class BmiViewModel : DashboardViewModel() {
    var repository: BmiRepository

    init {
        // get()!! throws if the application context reference has been cleared.
        val context: Context = BloodPressureTrackerApplication.getContextReference().get()!!
        // Build the shared database on first use
        if (AppDatabase.instance == null) {
            // All three view models lock the same class object when building the database.
            synchronized(AppDatabase::class.java) {
                val builder = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
                // The callback is added before build() so it is part of the built database.
                builder.addCallback(StartingNotesCallback(context))
                AppDatabase.instance = builder.build()
            }
        }
        repository = BmiRepository(AppDatabase.instance!!)
    }

    fun getBmiList(): StateFlow<List<BMIModel>?> {
        // Each call creates a new StateFlow in viewModelScope. Null marks "nothing loaded yet" and
        // is separate from an empty list.
        return repository.dao.getAll().stateIn(
            viewModelScope,
            SharingStarted.b,
            null
        )
    }
}
