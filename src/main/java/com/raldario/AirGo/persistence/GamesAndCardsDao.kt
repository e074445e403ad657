/*
 * Stores GamesOrCards rows and lists them with the highest id first.
 */
package com.raldario.AirGo.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raldario.AirGo.model.GamesOrCards

@Dao
interface GamesAndCardsDao {
    @Query("SELECT * FROM `GamesOrCards` ORDER BY `id` DESC")
    suspend fun getAllGamesAndCards(): List<GamesOrCards>

    /**
     * REPLACE turns a repeated id into an overwrite and returns the row's rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGameAndCards(gameOrCard: GamesOrCards): Long

}
