package com.raldario.AirGo.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A top-up answered "Réseau perturbé!", kept to be checked again by its idOperation.
 */
@Entity
data class NetworkDisruptedTopUp(
    @PrimaryKey val idOperation: String,
    val createAt: Long
)
