/*
 * Room DAO for the BMIModel table, with suspend insert and delete by _id and a Flow of all rows
 * ordered by date, newest first.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zallalia.bpapp.data.model.BMIModel
import kotlinx.coroutines.flow.Flow

@Dao
interface BmiDao {

    @Insert
    suspend fun insert(bmi: BMIModel): Unit

    @Insert
    suspend fun insertAll(bmis: List<BMIModel>): Unit

    /**
     * An id with no matching row deletes nothing.
     */
    @Query(value = "Delete From BMIModel Where _id = :id")
    suspend fun deleteById(id: Int): Unit

    @Query(value = "Select * From BMIModel Order By date Desc ")
    fun getAll(): Flow<List<BMIModel>> ;

}
