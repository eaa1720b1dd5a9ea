/*
 * Deletes notes through the DAO, matching on the note's title.
 */
package app.viewmodel

import com.zallalia.bpapp.data.model.NoteModel

internal suspend fun NoteViewModel.deleteNoteCoroutine(model: NoteModel) {
    repository.noteDao.deleteByText(model.title)
}
