/*
 * Turns each HTML page from FourGService into a FourGResponse by reading Jsoup CSS selectors,
 * because the 4G host answers with pages rather than JSON.
 */
package com.raldario.AirGo.network._4g

import java.lang.reflect.Type
import okhttp3.ResponseBody
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import retrofit2.Converter
import retrofit2.Retrofit

class FourGAdapter : Converter<ResponseBody, FourGResponse> {
    companion object {
        val FACTORY: Converter.Factory = object : Converter.Factory() {
            override fun responseBodyConverter(
                type: Type,
                annotations: Array<Annotation>,
                retrofit: Retrofit
            ): Converter<ResponseBody, *>? {
                // The factory returns this converter for any declared type, so every body from a
                // service built with it is parsed here.
                return FourGAdapter()
            }
        }
    }

    override fun convert(responseBody: ResponseBody): FourGResponse {
        val document: Document = Jsoup.parse(responseBody.string())
        val success: String? = document.select(".titre-rouge").text()
        val phone: String? = document.select(".c-vert").text()
        val script: String? = document.select(".container-envelope script").html()
        val isActivated = isActivated(script!!)
        // By position, the .titre-rouge text fills error, the .c-vert text fills both phone and
        // success, and cookies stays null; a selector that matches nothing yields an empty string.
        return FourGResponse(success, phone, null, phone, isActivated)
    }

    fun isActivated(data: String): Boolean {
        // Example: an empty script gives false, and so does one that contains voucher_lte_error.
        return !data.isNullOrBlank() && !data.contains("voucher_lte_error")
    }
}
