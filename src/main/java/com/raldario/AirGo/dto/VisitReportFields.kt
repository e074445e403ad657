/*
 * Collects visit report inputs in mutable, defaulted properties, so an empty instance can be
 * filled step by step.
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose
import com.raldario.AirGo.model.TransferEntity
import java.io.Serializable
import java.util.ArrayList

/**
 * Unset coordinates read as 0.0, not null. Java serialization also writes each TransferEntity in
 * products.
 */
data class VisitReportFields(

		@Expose
		var  idAffectTourVendor: Int? = null,
		@Expose
		var latitude: Double = 0.0,
		@Expose
		var longitude: Double = 0.0,
		@Expose
		var remarksClient: String? = null,
		@Expose
		var remarksAgent: String? = null,
		@Expose
		var reasonForNotRecharging: String? = null,
		@Expose
		var isTopupDone: Boolean? = null,
		@Expose
		var products:MutableList<TransferEntity> = ArrayList()
		) : Serializable
{

}
