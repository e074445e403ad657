/*
 * Declares the calls that fetch advertisement lists and update their counters. Each returns a Flow
 * of DataState holding a PublicityViewState tied to its StateEvent. The online calls take only the
 * event, while the offline calls also take a page and type, or an ad id with view and click
 * counts.
 */
package com.raldario.AirGo.repository.publicity.abstraction

import com.raldario.AirGo.enums.AppPage
import com.raldario.AirGo.enums.PubType
import com.raldario.AirGo.ui.publicity.state.PublicityViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.StateEvent
import kotlinx.coroutines.flow.Flow

interface PublicityRepo {

    fun getOnlinePublicityList(stateEvent: StateEvent): Flow<DataState<PublicityViewState>>

    fun getOfflinePublicityList(
        page: AppPage,
        pubType: PubType,
        stateEvent: StateEvent
    ): Flow<DataState<PublicityViewState>>

    fun updateOnlinePublicity(
        stateEvent: StateEvent

    ): Flow<DataState<PublicityViewState>>

    fun updateOfflinePublicity(
        idPub: Long,
        views: Int,
        clicks: Int,
        stateEvent: StateEvent

    ): Flow<DataState<PublicityViewState>>
}
