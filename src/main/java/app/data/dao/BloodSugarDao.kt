/*
 * Room DAO for the Blood_Sugar table with suspend inserts and delete by _id, plus Flow queries
 * that emit again whenever the table changes, newest date first.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zallalia.bpapp.data.model.BloodSugarModel
import kotlinx.coroutines.flow.Flow

@Dao
interface BloodSugarDao {

    @Insert
    suspend fun insert(bloodSugar: BloodSugarModel) ;

    @Insert
    suspend fun insertAll(bloodSugars: List<BloodSugarModel>) ;

    @Query(value = "Delete From Blood_Sugar Where _id = :id")
    suspend fun deleteById(id: Int) ;

    @Query(value = "Select * From Blood_Sugar Order By date Desc")
    fun getAll(): Flow<List<BloodSugarModel>> ;

    /**
     * Emits null while the table has no rows.
     */
    @Query("select * from Blood_Sugar order by date desc limit 1")
    fun getLatest(): Flow<BloodSugarModel?> ;
    
}
