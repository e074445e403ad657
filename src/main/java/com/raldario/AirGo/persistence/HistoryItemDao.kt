/*
 * Caches history items for paged display, newest createdAt first.
 */
package com.raldario.AirGo.persistence

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raldario.AirGo.model.HistoryItem

@Dao
interface HistoryItemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(item: List<HistoryItem>)

    /**
     * Room invalidates this PagingSource whenever history_items changes, so insertAll and
     * deleteAll make a shown list reload.
     */
    @Query("SELECT * FROM history_items ORDER BY createdAt DESC")
    fun getAll(): PagingSource<Int, HistoryItem>

    @Query("DELETE FROM history_items")
    suspend fun deleteAll(): Unit
}
