/*
 * Turns voucher events into repository flows and merges the returned data into the view state.
 * setStateEvent picks one repository call for each of the three voucher events, or builds a
 * one-item error flow for any other event, then hands the flow to launchJob. handleNewData copies
 * each non-null field of the returned state through setters that skip unchanged values, so
 * setViewState runs only when something differs.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.voucher

import com.raldario.AirGo.model.VoucherEntity
import com.raldario.AirGo.repository.main.voucher.abstraction.VoucherRepository
import com.raldario.AirGo.ui.BaseViewModel
import com.raldario.AirGo.ui.main.topUpVoucher.voucher.state.VoucherStateEvent
import com.raldario.AirGo.ui.main.topUpVoucher.voucher.state.VoucherViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VoucherViewModel(
	private val repository: VoucherRepository
) : BaseViewModel<VoucherViewState>() {

	/**
	 * Each field is applied on its own; a null field leaves the current value in place rather than
	 * clearing it.
	 */
	override fun handleNewData(data: VoucherViewState) {
		data.vouchers?.let { setVoucher(it) }
		data.voucherAdsl?.let { setVoucherAdsl(it) }
		data.message?.let { setMessage(it) }
	}

	private fun setMessage(message: Int) {
		val update = getCurrentViewStateOrNew()
		if (update.message == null || update.message != message) {
			update.message = message
			setViewState(update)
		}
	}

	private fun setVoucher(voucher: List<VoucherEntity>) {
		val update = getCurrentViewStateOrNew()
		// Kotlin == on lists compares contents, so a new list with equal items returns early and
		// causes no state update.
		if (update.vouchers == voucher) {
			return
		}
		update.vouchers = voucher
		setViewState(update)
	}

	private fun setVoucherAdsl(voucher: List<VoucherEntity>) {
		val update = getCurrentViewStateOrNew()
		if (update.voucherAdsl == voucher) {
			return
		}
		update.voucherAdsl = voucher
		setViewState(update)
	}

	override fun setStateEvent(stateEvent: StateEvent) {
		val job: Flow<DataState<VoucherViewState>> = when (stateEvent) {
			is VoucherStateEvent.CommandVoucher -> {
				repository.commandVoucher(
					stateEvent = stateEvent,
					voucher = stateEvent.voucher
				)
			}
			is VoucherStateEvent.CommandAdsl -> {
				repository.commandAdsl(
					stateEvent = stateEvent,
					voucher = stateEvent.voucher
				)
			}
			is VoucherStateEvent.UpdateAdsl -> {
				repository.updateAdsl(
					stateEvent = stateEvent,
					adslTransaction = stateEvent.adslTransaction
				)
			}
			else -> {
				// Unknown events still produce a DataState carrying the original stateEvent, so
				// launchJob treats them like any other job.
				flow {
					emit(
						DataState.error(
							response = Response(
								message = "Invalid state event",
								uiComponentType = UIComponentType.None(),
								messageType = MessageType.Error()
							),
							stateEvent = stateEvent
						)
					)
				}
			}
		}
		launchJob(stateEvent, job)
	}

	override fun initNewViewState(): VoucherViewState {
		return VoucherViewState()
	}

}
