/*
 * Room queries and writes for link_infos rows: list all, batch delete, URL lookup, single insert
 * and update.
 */
package app.data2

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface LinkDao {
    @Query("SELECT * FROM link_infos")
    fun getAll(): List<LinkInfo>

    @Delete
    fun delete(link: List<LinkInfo>)

    /**
     * LIKE lets % and _ in url act as wildcards.
     */
    @Query("SELECT * FROM link_infos WHERE url LIKE :url")
    fun findByUrl(url: String): List<LinkInfo>

    @Insert
    fun insert(link: LinkInfo)

    @Update
    fun update(link: LinkInfo)

}
