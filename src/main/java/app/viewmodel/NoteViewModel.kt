/*
 * Runs note deletes and batch saves as coroutines in viewModelScope whose Jobs are not kept, each
 * calling an extension function in this package that uses noteDao on repository. The repository
 * comes from AppDatabase.instance in init, which must be non-null then.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.DashboardViewModel
import app.data.repository.NoteRepository
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.model.NoteModel
import kotlinx.coroutines.launch

class NoteViewModel : DashboardViewModel() {
    var repository: NoteRepository

    init {
        // The app's one database.
        repository = NoteRepository(AppDatabase.instance!!)
        // Created but never kept
        MutableLiveData<Any>()
    }

    fun deleteNote(model: NoteModel) {
        viewModelScope.launch { deleteNoteCoroutine(model) }
    }

    fun saveNotes(noteList: ArrayList<NoteModel>) {
        viewModelScope.launch { saveNotesCoroutine(noteList) }
    }
}
