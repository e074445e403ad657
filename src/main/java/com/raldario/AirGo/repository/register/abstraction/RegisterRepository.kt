/*
 * Declares the registration calls. attemptRegister reports through a DataState holding a
 * RegisterViewState tied to its StateEvent, while signup sends a SignupDto and yields an ApiResult
 * with no payload.
 */
package com.raldario.AirGo.repository.register.abstraction

import com.raldario.AirGo.dto.SignupDto
import com.raldario.AirGo.model.RegisterEntity
import com.raldario.AirGo.ui.main.vendorCreate.state.RegisterViewState
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.StateEvent
import kotlinx.coroutines.flow.Flow

interface RegisterRepository {

    fun attemptRegister(
        stateEvent: StateEvent,
        registerEntity: RegisterEntity
    ): Flow<DataState<RegisterViewState>>
    fun signup(dto: SignupDto): Flow<ApiResult<Unit>>
}
