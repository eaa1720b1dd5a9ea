/*
 * Inserts the whole note list in one DAO insertAll call.
 */
package app.viewmodel

import com.zallalia.bpapp.data.model.NoteModel

internal suspend fun NoteViewModel.saveNotesCoroutine(noteList: ArrayList<NoteModel>) {
    repository.noteDao.insertAll(noteList)
}
