/*
 * Subclassing TypeReference keeps the generic MoneyTransferRepository type available at runtime
 * for Kodein dependency lookups.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.transfer.abstraction.MoneyTransferRepository

import org.kodein.di.TypeReference

class TransferViewModelRepositoryTypeReference : TypeReference<MoneyTransferRepository>()
