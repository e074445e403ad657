/*
 * Mutable state with an optional top-up response and an optional list of phone offer products,
 * both null by default.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.topup.state

import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.network.main.network_responses.TopUpResponse

data class TopUpViewState(
	var topUp: TopUpResponse? = null,
	var phoneOffers: List<ProductEntity>? = null
)
