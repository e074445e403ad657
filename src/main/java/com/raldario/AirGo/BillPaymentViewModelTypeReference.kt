/*
 * Subclasses Kodein's TypeReference so that BillPaymentViewModel keeps its generic type at
 * runtime.
 */
package com.raldario.AirGo

import com.raldario.AirGo.ui.main.billPayment.payment.BillPaymentViewModel
import org.kodein.di.TypeReference

class BillPaymentViewModelTypeReference : TypeReference<BillPaymentViewModel>()
