/*
 * One paging-key row per modelId; historyType is not part of the primary key.
 */
package com.raldario.AirGo.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "remote_keys")
data class RemoteKey(
    @PrimaryKey val modelId: String,
    val prevKey: Int?,
    val nextKey: Int?,
    val historyType: String
)
