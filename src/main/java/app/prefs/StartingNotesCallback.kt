package app.prefs

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.model.NoteModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException

/**
 * Runs only when Room first creates the database file, so the starting notes are seeded once per
 * install, not on every open.
 */
class StartingNotesCallback(val appContext: Context) : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        // The seeding is moved onto the IO dispatcher so the inserts do not run on the thread that
        // opened the database.
        CoroutineScope(Dispatchers.IO).launch {
            seedStartingNotes(appContext)
        }
    }

    /**
     * The DAO comes from the app's one database, not from the raw db passed to onCreate.
     */
    private suspend fun seedStartingNotes(appContext: Context) {
        try {
            // Each string array is stored under its own number: notes_default as 1,
            // bmi_notes_default as 2, bs_notes_default as 3.
            AppDatabase.getDatabase(appContext).noteDao().let { dao ->
                appContext.resources.getStringArray(R.array.notes_default)
                    ?.forEach {
                        dao.insert(NoteModel(it, 1))
                    }
                appContext.resources.getStringArray(R.array.bmi_notes_default)
                    ?.forEach {
                        dao.insert(NoteModel(it, 2))
                    }
                appContext.resources.getStringArray(R.array.bs_notes_default)
                    ?.forEach {
                        dao.insert(NoteModel(it, 3))
                    }
            }
        } catch (e: JSONException) {
            // Stop seeding on a JSON error
        }
    }
}
