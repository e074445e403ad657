package com.raldario.AirGo.ui.main.vendorCreate.state

import android.os.Parcelable
import com.raldario.AirGo.model.RegisterEntity
import kotlinx.parcelize.Parcelize

/**
 * Gathers the new vendor's details page by page (identity and account, then location and store
 * photo) and builds the RegisterEntity sent on submit. Parcelable, as it is saved with
 * RegisterViewState.
 */
@Parcelize
class RegisterEntityBuilder(
    private var firstName: String? = null,
    private var lastName: String? = null,
    private var phoneNumber: String? = null,
    private var username: String? = null,
    private var password: String? = null,
    private var category: Int? = null,
    var wilaya: Int? = null,
    var commune: String? = null,
    var address: String? = null,
    private var latitude: Double? = null,
    private var longitude: Double? = null,
    var storeImage: String? = null
) : Parcelable {

    fun userAccount(username: String, password: String) {
        this.username = username
        this.password = password
    }

    /**
     * index is the client category code: 2 wholesaler, 3 point of sale.
     */
    fun categoryAndType(index: Int) {
        category = index
    }

    fun userInfo(firstName: String, lastName: String, phoneNumber: String) {
        this.firstName = firstName
        this.lastName = lastName
        this.phoneNumber = phoneNumber
    }

    fun location(wilaya: Int?, commune: String, address: String, latitude: Double?, longitude: Double?) {
        this.wilaya = wilaya
        this.commune = commune
        this.address = address
        this.latitude = latitude
        this.longitude = longitude
    }

    /**
     * The photo as Base64 text, or null for none.
     */
    fun storeImage(storeImage: String?) {
        this.storeImage = storeImage
    }

    fun getFirstName() = firstName

    fun getLastName() = lastName

    fun getPhoneNumber() = phoneNumber

    fun getUsername() = username

    fun getPassword() = password

    fun getCategory() = category

    /**
     * The full name is the first name then the last name.
     */
    fun build() = RegisterEntity(
        fullName = "$firstName $lastName",
        phoneNumber = phoneNumber,
        address = address,
        commune = commune,
        idWilaya = wilaya,
        latitude = latitude,
        longitude = longitude,
        storeImage = storeImage,
        password = password,
        username = username,
        idClientCategory = category
    )
}
