/*
 * Exposes the note data access object, fetched once from the given database.
 */
package app.data.repository

import app.data.dao.NoteDao
import com.zallalia.bpapp.data.local.AppDatabase

/**
 * The notes of the app's database.
 */
class NoteRepository(database: AppDatabase) {
    val noteDao: NoteDao = database.noteDao()
}
