/*
 * Gathers product-related queries: offers in the product table, per-operator sold products in
 * ProductSold, product logos and contact lookups. The paged variants return Room PagingSources
 * that reload when their table changes. The search variants expect the caller to supply LIKE
 * wildcards, for example "%100%".
 */
package com.raldario.AirGo.persistence

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raldario.AirGo.model.Contact
import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.model.ProductLogo
import com.raldario.AirGo.model.ProductSold

@Dao
interface ProductDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProduct(product: ProductEntity): Long

    @Query("SELECT * FROM product WHERE operator = :userName")
    suspend fun getAllProducts(userName: String): List<ProductEntity>

    /**
     * Filters on both operator and productType, giving the products of one type for one user.
     */
    @Query("SELECT * FROM product WHERE operator = :userName AND productType =:productName")
    suspend fun getGameProducts(userName: String,productName : String): List<ProductEntity>


    /**
     * The parameter named operator is compared with productType; a null value matches no row,
     * because SQL equality with NULL is never true.
     */
    @Query("SELECT * FROM product WHERE operator = :userName AND productType = :operator ORDER BY charactertistics ASC")
    fun getPagedOfferProducts(userName: String, operator: String?): PagingSource<Int, ProductEntity>

    /**
     * search goes straight into LIKE, so without % wildcards it acts as an exact match,
     * case-insensitive for ASCII text.
     */
    @Query("SELECT * FROM product WHERE operator = :userName AND productType = :operator AND charactertistics LIKE :search ORDER BY charactertistics ASC")
    fun getPagedOfferProducts(userName: String, operator: String?, search: String): PagingSource<Int, ProductEntity>

    /**
     * If several codes match the pattern, only the first row is returned.
     */
    @Query("SELECT * FROM product WHERE code LIKE :name")
    suspend fun findByName(name: String): ProductEntity?

    @Query("SELECT idContact FROM Contact WHERE phonenumber = :simplePhone OR phonenumber = :fullPhone")
    suspend fun findContact(simplePhone: String, fullPhone: String): String?

    @Query("DELETE FROM product")
    suspend fun deleteAllProducts(): Int

    /**
     * REPLACE overwrites a stored logo that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLogo(logo: ProductLogo): Long

    /**
     * Returns null when no name matches, and the first match when several do.
     */
    @Query("SELECT * FROM productLogo WHERE name LIKE :logoName")
    suspend fun getLogo(logoName: String): ProductLogo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(products: List<ProductSold>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSoldProduct(product: ProductSold)

    @Query("SELECT * FROM ProductSold WHERE operator = :userName ORDER BY operator ASC")
    fun getPagedSoldProducts(userName: String): PagingSource<Int, ProductSold>

    /**
     * motif is tested against the caller's LIKE pattern, while the user filter stays exact.
     */
    @Query("SELECT * FROM ProductSold WHERE operator = :userName AND motif LIKE :search ORDER BY operator ASC")
    fun getPagedSoldProducts(userName: String, search: String): PagingSource<Int, ProductSold>

    @Query("SELECT * FROM ProductSold WHERE operator = :userName")
    suspend fun getAllSoldProducts(userName: String): List<ProductSold>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContacts(contacts: List<Contact>)

    /**
     * Clears sold products for all users, not only one operator, and returns the number of rows
     * removed.
     */
    @Query("DELETE FROM ProductSold")
    suspend fun deleteAllProductSold(): Int

}
