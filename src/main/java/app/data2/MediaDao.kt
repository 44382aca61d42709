package app.data2

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * Data Access Object for the media_infos table.
 */
@Dao
interface MediaDao {
    @Query("SELECT * FROM media_infos")
    fun getAll(): List<MediaInfo>

    @Delete
    fun delete(med: List<MediaInfo>)

    /**
     * The source must match exactly. The result is null when no row matches, and Room
     * returns the first row when several match.
     */
    @Query("SELECT * FROM media_infos WHERE source = :source")
    fun findBySource(source: String): MediaInfo?

    @Insert
    fun insert(med: MediaInfo)

    @Update
    fun update(med: MediaInfo)

    /**
     * Room deletes by the primary key, so only source must match.
     */
    @Delete
    fun delete(user: MediaInfo)

}
