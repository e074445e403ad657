/*
 * Manages the stored user row in UserInfo, from updating its role flags to clearing or deleting
 * it.
 */
package com.raldario.AirGo.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raldario.AirGo.model.UserInfo

@Dao
interface UserPropertiesDao {
    /**
     * Sets admin, vendeur and superVendeur to the same value on every row.
     */
    @Query("UPDATE UserInfo SET admin = :enable,vendeur=:enable,superVendeur =:enable")
    suspend fun updateUser(enable: Boolean)

    @Query("SELECT * FROM UserInfo LIMIT 1")
    suspend fun getUser(): UserInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: UserInfo): Long

    /**
     * Clears only the listed columns and keeps the row and its other columns; returns the number
     * of rows changed.
     */
    @Query("UPDATE UserInfo SET senha=NULL,agent=NULL,age=NULL,contact=NULL,brand=NULL,parent=NULL,password=NULL,email=NULL,cnpicAdmin=NULL,civilite=NULL,birthday=NULL,address=NULL,active=NULL,clientCode=NULL,permission=NULL,token=NULL")
    suspend fun nullifyUser(): Int

    @Query("DELETE FROM UserInfo")
    suspend fun deleteUser()

}
