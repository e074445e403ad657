/*
 * Defines the app's single Room database. The entity list fixes its tables, the two type
 * converters map custom column types, and Room's generated code implements the abstract DAO
 * members. Callers get the shared instance by invoking the companion with a Context. The first
 * call builds it, upgrading an existing file through the shown migrations or, where no path
 * exists, dropping and recreating every table.
 */
package com.raldario.AirGo.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.raldario.AirGo.model.BillTypesEntity
import com.raldario.AirGo.model.ComplaintType
import com.raldario.AirGo.model.Contact
import com.raldario.AirGo.model.GamesOrCards
import com.raldario.AirGo.model.HistoryItem
import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.model.ProductLogo
import com.raldario.AirGo.model.ProductSold
import com.raldario.AirGo.model.Publicity
import com.raldario.AirGo.model.UserInfo
import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.model.VendorEntity
import com.raldario.AirGo.persistence.converters.AppPageConverter
import com.raldario.AirGo.persistence.converters.RoleConverter

/**
 * Adding or changing an entity requires raising version and, to keep existing data, registering a
 * matching Migration in buildDatabase; otherwise the destructive fallback wipes every table on
 * upgrade.
 */
@Database(
    entities = [
        UserInfo::class,
        ProductEntity::class,
        VendorEntity::class,
        Vendor::class,
        HistoryItem::class,
        RemoteKey::class,
        ProductLogo::class,
        ProductSold::class,
        Contact::class,
        BillTypesEntity::class,
        ComplaintType::class,
        GamesOrCards::class,
        Publicity::class
    ],
    version = 41
)
/**
 * Both converters apply to every entity and DAO of this database.
 */
@TypeConverters(AppPageConverter::class, RoleConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract val userPropertiesDao: UserPropertiesDao
    abstract val productDao: ProductDao
    abstract val vendorDao: VendorDao
    abstract fun historyItemDao(): HistoryItemDao
    // RemoteKeyDao_Impl and PublicityDao_Impl are this project's own: Room generates DAOs only for
    // abstract accessors, so these two are built here instead.
    open fun remoteKeyDao(): RemoteKeyDao = RemoteKeyDao_Impl(this)
    abstract fun billTypesDao(): BillTypesDao
    abstract val complainDao: ComplainDao
    abstract val gamesAndCardsDao: GamesAndCardsDao
    open fun publicityDao(): PublicityDao = PublicityDao_Impl(this)

    companion object {
        const val DATABASE_NAME = "app_db"

        // @Volatile makes the write done inside the lock visible to threads that read instance
        // without locking.
        @Volatile
        private var instance: AppDatabase? = null
        private val LOCK = Any()

        // Double-checked locking so only one database instance is built
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {
            // Checked again under the lock because another thread may have built the database
            // while this one waited; without it two instances could open the same file.
            instance
                ?: buildDatabase(context).also { instance = it }
        }

        // Uses applicationContext so the singleton keeps no Activity alive. Migrations chain: a
        // file at version 39 runs 39→40 then 40→41, while a file at any other older version has no
        // path and is recreated empty.
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .addMigrations(MIGRATION_39_40, MIGRATION_40_41)
                .build()

        val MIGRATION_39_40: Migration = object : Migration(39, 40) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The created table must match the schema Room derives from BillTypesEntity, or
                // Room's validation throws when the database opens after this step.
                database.execSQL(
                    "CREATE TABLE `BillTypesEntity` (" +
                            "`id` INTEGER not null default 0, " +
                            "`billType` TEXT, " +
                            "`imgTypeFacture` TEXT, " +
                            "PRIMARY KEY(`id`))"
                )
            }
        }
        val MIGRATION_40_41: Migration = object : Migration(40, 41) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Same rule for version 41: this table must match the schema Room derives from the
                // Publicity entity.
                database.execSQL(
                    "CREATE TABLE `Publicity` (" +
                            "`idPub` INTEGER not null default 0, " +
                            "`typePub` TEXT, " +
                            "`pages` TEXT, " +
                            "`lienContent` TEXT not null default 'https://vendor-portal.example/', " +
                            "`dateDebut` INTEGER not null default 0, " +
                            "`dateFin` INTEGER not null default 0, " +
                            "`ttl` INTEGER not null default 0, " +
                            "`views` INTEGER not null default 0, " +
                            "`clicks` INTEGER not null default 0, " +
                            "PRIMARY KEY(`idPub`)" +
                            ")"
                )
            }
        }
    }
}
