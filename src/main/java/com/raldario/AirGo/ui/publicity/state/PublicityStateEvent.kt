/*
 * Defines the closed set of publicity requests a view model can receive, each able to report its
 * own error text when it fails.
 */
package com.raldario.AirGo.ui.publicity.state

import com.raldario.AirGo.enums.AppPage
import com.raldario.AirGo.enums.PubType
import com.raldario.AirGo.util.StateEvent

sealed class PublicityStateEvent : StateEvent {

    object GetOnlinePublicityListEvent : PublicityStateEvent() {
        override fun errorInfo(): String {
            return "Get Online Publicity Error"
        }
    }

    data class GetOfflinePublicityListEvent(
        val pubType: PubType,
        val page: AppPage
    ) : PublicityStateEvent() {
        override fun errorInfo(): String {
            return "Get Offline Publicity Error"
        }
    }

    class UpdateOnlinePublicityEvent : PublicityStateEvent() {
        override fun errorInfo(): String {
            return "Update Online Publicity Error"
        }
    }

    /**
     * The full-screen sheet sends views 1 and clicks 0 once its image loads, and views 0 and
     * clicks 1 when the image is tapped.
     */
    data class UpdateOfflinePublicityListEvent(
        val idPub: Long,
        val views: Int,
        val clicks: Int
    ) : PublicityStateEvent() {
        override fun errorInfo(): String {
            return "Update Offline Publicity Error"
        }
    }
}
