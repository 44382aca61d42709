package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.synerix.android.direct.cache.db.CacheInfo

/**
 * The direct ads' media cache: one row per media link, extra holds the local file once downloaded.
 */
@Dao
interface CacheInfoDao {
    @Query("SELECT * FROM cache_info WHERE link = :url")
    fun findByUrl(url: String): CacheInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: CacheInfo)

    @Update
    fun update(info: CacheInfo)
}
