/*
 * Room DAO for the user table: both reads return at most one row through LIMIT 1, insert replaces
 * on conflict, and delete clears every row.
 */
package bb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.user.UserEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatDao {
    /**
     * Blocking read; Room rejects it on the main thread unless the database allows main-thread
     * queries.
     */
    @Query("SELECT * FROM user LIMIT 1")
    fun get(): UserEntity?

    @Query("SELECT * FROM user LIMIT 1")
    fun observe(): Flow<UserEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: UserEntity)

    @Update
    fun update(user: UserEntity)

    @Query("DELETE FROM user")
    fun delete()
}
