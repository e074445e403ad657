/*
 * Checks phone-number strings with regexes and formats strings for display: amounts are grouped by
 * thousands, phone digits are spaced into pairs, and dates are re-printed from one
 * SimpleDateFormat pattern to another in the default locale. convertToCurrency drops the fraction
 * and hands the grouping to separateSymbol.
 */
@file:JvmName("StringExtentionsKt")

package com.raldario.AirGo.util.topUp

import android.content.Context
import com.raldario.AirGo.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

/**
 * Spaces are removed before matching, and the rest must be +213 or 0, then 5, 6 or 7, then exactly
 * eight more digits.
 */
fun String.isPhoneNumber() :Boolean
{
    return Pattern.compile("^^(?:\\+213|0)[567]\\d{8}$").matcher(this.replace(" ","")).matches()
}
fun String.isPhoneFixeNumber() :Boolean
{
    return Pattern.compile("^^(?:0)\\d{8}$").matcher(this.replace(" ","")).matches()
}
fun String.isNumber() :Boolean
{
    return !Pattern.compile("^^d$").matcher(this).matches()
}

/**
 * Matches only three-character strings such as "061": a 0, then one of 5, 6 or 7, then one digit.
 */
fun String.isPartOfPhoneNumber() :Boolean
{
    val regexQuery ="^^0[567]\\d$"
    return Pattern.compile(regexQuery).matcher(this).matches()
}

/**
 * Example: "1234567.89" is cut to "1234567" and grouped to "1 234 567", while ".5" leaves an empty
 * integer part that becomes "0".
 */
fun String.convertToCurrency():CharSequence{
    return if (this.isNumber()){

        when{
            this.equals("0") -> "0"
            else -> {
                var resultWithOutDec = this

                if (this.contains(".")){
                    resultWithOutDec = this.substring(0 , this.indexOf("."))
                }

                if (resultWithOutDec.isNullOrEmpty()){
                    resultWithOutDec = "0"
                }
                resultWithOutDec.separateSymbol( " ")

            }
        }
    }
    else "0"
}

/**
 * Keeps the leading 0 and adds a space before each even index, so "0551234567" gives "05 51 23 45
 * 67". An empty string throws on index 0 and returns "".
 */
fun String.convertToPhone():CharSequence{
    var result = ""
    val cleanedString= this.replace(" ","")
    try {
        if (cleanedString.isNumber()){
            if (cleanedString[0] == '0'){
                result = cleanedString[0].toString()
                for (i in 1 until cleanedString.length){
                    if (i % 2 == 0){
                        result += " ${cleanedString[i]}"
                    }else{
                        result += "${cleanedString[i]}"
                    }
                }
            }
        }else{
            result = "0"
        }
    }catch (e:Exception){
        return ""
    }
    return result


}

// Groups the integer part in threes with the given symbol and keeps the decimal part after it
fun String.separateSymbol( symbol: String):CharSequence{
    val chars = charArrayOf( ',', '.')
    val chars1 = ""
    chars1.length
    var decimalPart = ""
    // The inner return@forEach only moves on to the next separator, so scanning continues and the
    // last separator seen sets decimalPart, taken from that separator's first occurrence.
    this.toCharArray().forEach {
        chars.forEach { it1 ->
            when (it) {
                it1 -> {
                    decimalPart =this.substring(this.indexOf(it1))
                    return@forEach
                }
            }
        }
    }
    var float = this.replace(decimalPart , "")
    println("decimal: $decimalPart, int: $float")
    var result = ""

    float = float.replaceFirst("^0+".toRegex(), "")
    if (float.isEmpty()) {
        float = "0"
    }
    // Walks leftward from the last digit and puts the symbol before every third digit from the
    // right except the first, so "1234567" gives "1 234 567".
    for (i in float.length - 1 downTo 0) {

        result = when {
            ((float.length - i )%3 == 0 && i != 0) -> "$symbol${float[i]}$result"
            else -> "${float[i]}$result"
        }
    }

    result+= if (decimalPart.length!=1) decimalPart else ""
    return result
}

fun String.getDayFromStringDate(format: String): String {

    var date = SimpleDateFormat(format).parse(this)
    val dayNumber = SimpleDateFormat("dd-MM-yyyy").format(date)
    return dayNumber
}

fun String.getTimeFromStringDate(format: String): String {

    var date = SimpleDateFormat(format).parse(this)
    val dayNumber = SimpleDateFormat("HH:mm").format(date)
    return dayNumber
}

/**
 * Day-first input comes back year-first, so stored strings sort in date order as plain text. Input
 * that does not match the pattern throws ParseException.
 */
fun String.convertDateToSaveInDataBase():String{
    val date = SimpleDateFormat("dd-MM-yyyy HH:mm").parse(this)
    return SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
}
fun formattedDate(date: Date ,context: Context): String {

    val datePattern = "EEEE, dd MMMM yyyy ${context.getText(R.string.at)} HH:mm"
    val formatter = SimpleDateFormat(datePattern)
    return formatter.format(date)
}
fun formattedDate(date: Date): String {

    val datePattern = "dd MMMM yyyy "
    val formatter = SimpleDateFormat(datePattern)
    return formatter.format(date)
}
fun formattedDateV2(date: Date): String {
    val datePattern = "EEEE dd MMMM yyyy"
    var formatter = SimpleDateFormat(datePattern)
    return formatter.format(date)
}
