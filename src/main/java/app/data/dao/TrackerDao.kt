/*
 * Room DAO for the Tracker table, with suspend inserts and delete by _id, and Flow reads of either
 * all rows or only the newest one, both ordered by date descending.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zallalia.bpapp.data.model.TrackerModel
import kotlinx.coroutines.flow.Flow

@Dao
interface TrackerDao {

    @Insert
    suspend fun insertAll(trackers: List<TrackerModel>) ;

    @Insert
    suspend fun insert(tracker: TrackerModel)

    @Query(value = "Delete From Tracker Where _id = :id")
    suspend fun deleteById(id: Int) ;

    @Query(value = "Select * From Tracker Order By date Desc")
    fun getAll(): Flow<List<TrackerModel>> ;

    /**
     * Emits null while the table is empty.
     */
    @Query("select * from Tracker order by date desc limit 1")
    fun getLatest(): Flow<TrackerModel?>

}
