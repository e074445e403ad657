/*
 * Defines the main screen's events as a closed set of StateEvent subtypes, and each one returns a
 * fixed errorInfo string that names its operation. Only GetPhoneOffersEvent carries data, the
 * phone number and operation id; the other seven take no arguments, so a when over MainStateEvent
 * can cover every case.
 */
package com.raldario.AirGo.ui.main.state

import com.raldario.AirGo.util.StateEvent

sealed class MainStateEvent: StateEvent {

    class GetProductListFromNetworkEvent : MainStateEvent() {

        override fun errorInfo(): String {
            return "product error  from network"
        }
    }

    class GetProductListFromCacheEvent : MainStateEvent() {

        override fun errorInfo(): String {
            return "product error from cache"
        }
    }

    class GetVendorChildren : MainStateEvent() {

        override fun errorInfo(): String {
            return "Get children vendor"
        }
    }

    class DailyTransactionEvent : MainStateEvent() {
        override fun errorInfo(): String {
            return "Daily transaction "
        }
    }

    class GetUserEvent : MainStateEvent() {
        override fun errorInfo(): String {
            return "Get the User"
        }
    }

    class GetIfCorrectionIsAllowedEvent : MainStateEvent() {
        override fun errorInfo(): String {
            return "Get If Correction Is Allowed"
        }
    }

    class GetLastNotificationEvent : MainStateEvent() {
        override fun errorInfo(): String {
            return "Get Notification"
        }
    }

    /**
     * Because this is a data class, two GetPhoneOffersEvent values with the same phone number and
     * operation id are equal, while each instance of the plain event classes equals only itself.
     */
    data class GetPhoneOffersEvent(
        val phoneNumber: String,
        val idOperation: String
        ) : MainStateEvent() {
        override fun errorInfo(): String {
            return "Get Phone Offers"
        }
    }

}
