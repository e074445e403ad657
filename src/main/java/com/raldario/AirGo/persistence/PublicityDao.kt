/*
 * Serves ads from the Publicity table and tracks their view and click counters for export. The
 * find queries keep only ads whose dateDebut to dateFin window contains the given time, both ends
 * inclusive, and shuffle them with RANDOM(). For export, findDataForExport reads the nonzero
 * counters and setAllExported then zeroes them. Reading must come first, or those counts are lost.
 */
package com.raldario.AirGo.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.raldario.AirGo.model.Publicity
import com.raldario.AirGo.network.main.network_requests.PubState

@Dao
interface PublicityDao {
    @Query("SELECT * FROM `Publicity` WHERE `typePub` = :type AND pages = :page AND (:date BETWEEN dateDebut AND dateFin) ORDER BY RANDOM() ASC" )
    suspend fun findAll(type: String,page:String,date: Long): List<Publicity>

    /**
     * Uses the same filter as findAll, but LIMIT 1 yields one random ad, still wrapped in a list
     * that is empty when no ad is active.
     */
    @Query("SELECT * FROM `Publicity` WHERE `typePub` = :type AND pages = :page AND (:date BETWEEN dateDebut AND dateFin) ORDER BY RANDOM() ASC LIMIT 1" )
    suspend fun findFullScreen(type: String, page:String, date: Long): List<Publicity>

    @Query("SELECT * FROM `Publicity` WHERE `typePub` = :type AND (:date BETWEEN dateDebut AND dateFin) ORDER BY RANDOM() ASC" )
    fun findVoucherPubs(type: String,date: Long): List<Publicity>

    @Query("SELECT idPub,views,clicks FROM `Publicity` WHERE views != 0 OR clicks != 0")
    fun findDataForExport(): List<PubState>

    @Query("UPDATE `Publicity` SET views = 0,clicks = 0 WHERE views != 0 OR clicks != 0")
    fun setAllExported(): Unit

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(pub: Publicity)

    /**
     * Overwrites both counters with the given values rather than adding to them.
     */
    @Query("UPDATE Publicity SET views = :views, clicks = :clicks WHERE idPub = :idPub")
    fun updateViewsAndClicks(idPub: Long, views: Int,clicks: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(newType:List<Publicity>)

}
