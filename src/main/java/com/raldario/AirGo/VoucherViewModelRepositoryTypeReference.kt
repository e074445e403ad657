/*
 * Subclassing TypeReference keeps the generic VoucherRepository type available at runtime for
 * Kodein lookups.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.main.voucher.abstraction.VoucherRepository

import org.kodein.di.TypeReference

class VoucherViewModelRepositoryTypeReference : TypeReference<VoucherRepository>()
