/*
 * Subclassing TypeReference keeps the generic BillPaymentRepo type available at runtime for Kodein
 * lookups.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.billPayment.abstraction.BillPaymentRepo

import org.kodein.di.TypeReference

class BillPaymentViewModelRepositoryTypeReference : TypeReference<BillPaymentRepo>()
