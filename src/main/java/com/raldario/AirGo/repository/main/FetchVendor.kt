/*
 * Loads the vendor record from the local vendor DAO; the result may be null.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.model.VendorEntity

suspend fun MainRepositoryImpl.fetchVendor(): VendorEntity? {
    return vendorDao.getVendor()
}
