package app.viewmodel2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import app.base.DashboardViewModel
import app.data.repository.NoteRepository
import app.prefs.StartingNotesCallback
import com.zallalia.bpapp.BloodPressureTrackerApplication
import com.zallalia.bpapp.data.local.AppDatabase

class NoteViewModel : DashboardViewModel() {
    var noteRepository: NoteRepository

    init {
        // get()!! throws if the application context reference has been cleared.
        val context: Context = BloodPressureTrackerApplication.getContextReference().get()!!
        // Build the shared database on first use
        if (AppDatabase.instance == null) {
            synchronized(AppDatabase::class.java) {
                val builder = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
                // The callback is added before build() so it is part of the built database.
                builder.addCallback(StartingNotesCallback(context))
                AppDatabase.instance = builder.build()
            }
        }
        // Shares the database instance that the BMI and blood sugar view models use.
        noteRepository = NoteRepository(AppDatabase.instance!!)
        // Created but never kept
        MutableLiveData<Any>()
    }
}
