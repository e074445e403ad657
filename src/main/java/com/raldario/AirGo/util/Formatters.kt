package com.raldario.AirGo.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Two decimals with the thousands split by spaces, as convertToCurrency does: 1050.0 gives
 * "1 050.00".
 */
fun formattedPrice(price: Double): String {
    val symbols = DecimalFormatSymbols(Locale.ROOT)
    symbols.groupingSeparator = ' '
    symbols.decimalSeparator = '.'
    return DecimalFormat("#,##0.00", symbols).format(price)
}

/**
 * The upper-cased first letter of the name, or an empty string when there is none.
 */
fun firstLatter(name: String?): String {
    return name?.trim()?.firstOrNull()?.uppercase() ?: ""
}

/**
 * The filter for the last seven days: startDate a week ago and endDate today, both yyyy-MM-dd.
 */
fun getLastWeek(): HashMap<String, Any> {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
    val calendar = Calendar.getInstance()
    val endDate = format.format(calendar.time)
    calendar.add(Calendar.DAY_OF_YEAR, -7)
    return hashMapOf(
        "startDate" to format.format(calendar.time),
        "endDate" to endDate
    )
}

/**
 * Same items in the same order; a null list matches nothing, so a first load always goes through.
 */
fun <T> List<T>?.equals2(other: List<T>): Boolean {
    return this != null && this == other
}
