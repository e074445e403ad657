/*
 * Reads, replaces and clears the cached bill types in the BillTypesEntity table.
 */
package com.raldario.AirGo.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raldario.AirGo.model.BillTypesEntity

@Dao
interface BillTypesDao {
    @Query("SELECT * FROM `BillTypesEntity` ORDER BY `id` ASC")
    suspend fun findAll(): List<BillTypesEntity>

    /**
     * REPLACE overwrites a row whose id already exists, so reinserting the same id updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(newType:BillTypesEntity)

    @Query("DELETE FROM BillTypesEntity")
    suspend fun deleteAll()
}
