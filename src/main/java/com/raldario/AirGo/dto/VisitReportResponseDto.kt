/*
 * Holds distance, maxDistance and inPlace, defaulting to zero and false.
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose

class VisitReportResponseDto(

		@Expose
		var maxDistance: Double = 0.0,
		@Expose
		var inPlace: Boolean = false,
		@Expose
		var distance: Double = 0.0
) {
}
