/*
 * Models a signed-in user's login data: Gson fills the exposed fields from JSON, Room stores the
 * object in a table keyed by id, and Parcelable lets it pass between Android components. Only the
 * nine constructor values go into a parcel, in one fixed order that writeToParcel and CREATOR must
 * keep in step. id and the nullable columns declared in the body come back at their defaults after
 * unparcelling. haveRole looks through the roles list for an authority string.
 */
package com.raldario.AirGo.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity
data class UserInfo(
        @Expose @SerializedName("username") var userName: String,
        @Expose @SerializedName("token_type") var tokenType: String,
        @Expose @SerializedName("access_token") var accessToken: String,
        @Expose @SerializedName("refresh_token") var refreshToken: String,
        // Stored under "admin", one of the flags UserPropertiesDao.updateUser sets on activation.
        @ColumnInfo(name = "admin") @Expose @SerializedName("enable") var enable: Boolean,
        @Expose @SerializedName("expires_in") var expiredIn: Int,
        var loginTime: Long,
        var isLogging: Boolean = false,
        @Expose @SerializedName("Roles") var roles: List<Role>
) : Parcelable {

    /**
     * Every instance starts with id 0, so rows saved without changing it all use the same primary
     * key.
     */
    @PrimaryKey
    var id: Int = 0

    // Columns UserPropertiesDao's queries also set or clear; nothing else reads them.
    var vendeur: Boolean? = null
    var superVendeur: Boolean? = null
    var senha: String? = null
    var agent: String? = null
    var age: String? = null
    var contact: String? = null
    var brand: String? = null
    var parent: String? = null
    var password: String? = null
    var email: String? = null
    var cnpicAdmin: String? = null
    var civilite: String? = null
    var birthday: String? = null
    var address: String? = null
    var active: String? = null
    var clientCode: String? = null
    var permission: String? = null
    var token: String? = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel): UserInfo {
                // Reads values in exactly the order writeToParcel writes them; the !! calls throw
                // if any of the four strings comes back null.
                return UserInfo(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readLong(),
                        parcel.readInt() != 0,
                        mutableListOf<Role>().apply {
                            // The count written before the roles says how many Role entries
                            // follow, so a count of 2 rebuilds two roles read back to back.
                            repeat(parcel.readInt()) {
                                add(Role.CREATOR.createFromParcel(parcel))
                            }
                        }
                )
            }

            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Shows the constructor fields and id but none of the columns declared in the body.
     */
    override fun toString(): String {
        return "UserInfo(userName='$userName', tokenType='$tokenType', accessToken='$accessToken', refreshToken='$refreshToken', enable=$enable, expiredIn=$expiredIn, loginTime=$loginTime, isLogging=$isLogging, roles=$roles, id=$id)"
    }

    /**
     * Compares each role's authority by exact, case-sensitive equality and returns at the first
     * match; an empty roles list gives false.
     */
    fun haveRole(authority: String):Boolean{
        for (role in roles) {
            if (role.authority == authority)
                return true
        }
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(tokenType)
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        // Booleans are written as 1 or 0 because createFromParcel turns them back with readInt()
        // != 0.
        parcel.writeInt(if (enable) 1 else 0)
        parcel.writeInt(expiredIn)
        parcel.writeLong(loginTime)
        parcel.writeInt(if (isLogging) 1 else 0)
        // The size must come before the roles so the reader knows how many to rebuild.
        parcel.writeInt(roles.size)
        roles.forEach {
            it.writeToParcel(parcel, flags)
        }
    }
}
