/*
 * Reads the cached vendors for a user name through the local vendor DAO.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.model.Vendor

suspend fun fetchAllVendors(repository: MainRepositoryImpl, userName: String): List<Vendor> =
    repository.vendorDao.getAllVendors(userName)
