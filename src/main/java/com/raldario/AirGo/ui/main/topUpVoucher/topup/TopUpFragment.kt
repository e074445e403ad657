package com.raldario.AirGo.ui.main.topUpVoucher.topup

/**
 * The two codes differ so a permission result and a contact-pick result can be told apart.
 */
const val PERMISSION_READ_CONTACT_REQUEST_CODE = 1
const val READ_CONTACT_REQUEST_CODE = 2
