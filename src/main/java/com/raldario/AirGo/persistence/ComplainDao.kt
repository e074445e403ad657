/*
 * Stores complaint types and lists them by ascending id.
 */
package com.raldario.AirGo.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raldario.AirGo.model.ComplaintType

@Dao
interface ComplainDao {
    @Query("SELECT * FROM `ComplaintType` ORDER BY `id` ASC")
    suspend fun getAllComplainTypes(): List<ComplaintType>

    /**
     * Returns the rowid of the written row; with REPLACE an existing id is overwritten rather than
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertComplainType(newType:ComplaintType):Long

}
