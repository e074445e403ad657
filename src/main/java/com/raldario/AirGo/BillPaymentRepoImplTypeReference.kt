/*
 * Subclasses Kodein's TypeReference so that BillPaymentRepoImpl keeps its generic type at runtime.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.billPayment.implementation.BillPaymentRepoImpl
import org.kodein.di.TypeReference

class BillPaymentRepoImplTypeReference : TypeReference<BillPaymentRepoImpl>()
