/*
 * Room DAO for the Notes table, where each note points at an owner id through its note_of column.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zallalia.bpapp.data.model.NoteModel

@Dao
interface NoteDao {

    @Insert
    suspend fun insertAll(notes: List<NoteModel>) ;

    @Query(value = "Select * From Notes Where note_of = :id")
    fun getNotesForId(id: Int): LiveData<List<NoteModel>> ;

    @Insert
    suspend fun insert(note: NoteModel) ;

    /**
     * Matches the whole note text, so every note with identical text is removed together, whatever
     * its note_of.
     */
    @Query(value = "Delete From Notes Where note = :text")
    suspend fun deleteByText(text: String) ;

}
