/*
 * Holds top-ups saved with their createAt time, lets callers fetch those due by a given time, and
 * removes them by that same time value.
 */
package com.raldario.AirGo.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raldario.AirGo.model.NetworkDisruptedTopUp

@Dao
interface NetworkDisruptedDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNetworkDisruptedTopUp(topUp: NetworkDisruptedTopUp): Long

    /**
     * The bound is inclusive: with rows at 100 and 200, a call with 150 returns only the first.
     */
    @Query("SELECT * FROM NetworkDisruptedTopUp WHERE createAt <= :currentTime")
    suspend fun getNetworkDisruptedTopUp(currentTime: Long): List<NetworkDisruptedTopUp>

    /**
     * Matches createAt exactly, so pass the value read from a fetched row; every row sharing that
     * time is deleted.
     */
    @Query("DELETE FROM NetworkDisruptedTopUp WHERE createAt = :currentTime")
    suspend fun deleteNetworkDisruptedTopUp(currentTime: Long)

}
