/*
 * Saves, finds and clears RemoteKey rows per history type.
 */
package com.raldario.AirGo.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RemoteKeyDao {

    /**
     * REPLACE on the modelId key overwrites an existing row even when its historyType differs.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(remoteKey: List<RemoteKey>)

    /**
     * Both modelId and historyType must match; otherwise the result is null.
     */
    @Query("SELECT * FROM remote_keys WHERE modelId = :id AND historyType = :historyType")
    suspend fun remoteKeysItemId(id: String,historyType:String): RemoteKey?

    @Query("DELETE FROM remote_keys WHERE historyType = :historyType")
    suspend fun deleteAll(historyType: String)
}
