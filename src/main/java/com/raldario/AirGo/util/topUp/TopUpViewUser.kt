/*
 * Callbacks a top-up view implements; the slide-animation callback passes phone number, amount and
 * product id together.
 */
package com.raldario.AirGo.util.topUp

interface TopUpViewUser {
    fun onContactButtonClicked()

    fun showOffersFragment()
    fun getPhoneNumberOffers(phoneNumber: String)
    fun getProductList()
    fun onSlideAnimationCompleted(phoneNumber: String, amount: String, idProduct: String)
}
