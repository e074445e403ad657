/*
 * Room row keyed by phone number, with name stored in column idContact.
 */
package com.raldario.AirGo.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Contact(@PrimaryKey var phoneNumber: String, @ColumnInfo(name = "idContact") var name: String? = null)
