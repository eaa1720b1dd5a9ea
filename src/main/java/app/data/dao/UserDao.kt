/*
 * Room DAO for the User table that offers only a bulk insert and an unordered Flow of every row.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zallalia.bpapp.data.model.UserModel
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {

    @Insert
    suspend fun insertAll(users: List<UserModel>) ;

    @Query(value = "Select * From User")
    fun getAll(): Flow<List<UserModel>> ;

}
