/*
 * Parcelable registration state: the entered-data builder plus the current page, starting at 0.
 */
package com.raldario.AirGo.ui.main.vendorCreate.state

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class RegisterViewState(
    var registerBuilder: RegisterEntityBuilder = RegisterEntityBuilder(),
    var currentPage: Int = 0
): Parcelable
