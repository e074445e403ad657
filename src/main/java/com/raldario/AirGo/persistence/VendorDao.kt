/*
 * Caches the current vendor in clientVendor and that vendor's child vendors in VendorChild, where
 * child rows are queried by parent username.
 */
package com.raldario.AirGo.persistence

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.model.VendorEntity

@Dao
interface VendorDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVendor(vendor: VendorEntity): Long

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM `clientVendor`limit 1")
    suspend fun getVendor(): VendorEntity?

    @Query("SELECT * FROM clientVendor")
    suspend fun getVendorWithAbilityOfNull(): VendorEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVendorChild(vendor: Vendor): Long

    @Query("SELECT * FROM VendorChild WHERE parent = :username")
    fun getAll(username: String): PagingSource<Int, Vendor>

    /**
     * search is a caller-supplied LIKE pattern tested against clientCode or the name as "lastName
     * firstName". If either name part is NULL, the concatenation is NULL and only clientCode can
     * match.
     */
    @Query("SELECT * FROM VendorChild WHERE parent = :username AND (clientCode LIKE :search OR (lastName || ' ' || firstName) LIKE :search)")
    fun getAll(username: String, search: String): PagingSource<Int, Vendor>

    /**
     * abilty != '0' also drops rows whose abilty is NULL.
     */
    @Query("SELECT * FROM `VendorChild` WHERE parent = :username AND abilty != '0'")
    suspend fun getAllVendors(username: String): List<Vendor>

    /**
     * Deletes the children of every parent, not only one username.
     */
    @Query("DELETE FROM VendorChild")
    suspend fun removeAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vendor: List<Vendor>)


}
