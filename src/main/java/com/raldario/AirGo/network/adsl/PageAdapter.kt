package com.raldario.AirGo.network.adsl

import java.lang.reflect.Type
import okhttp3.ResponseBody
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import retrofit2.Converter
import retrofit2.Retrofit

class PageAdapter : Converter<ResponseBody, AdslResponse> {
    companion object {
        /**
         * Returns PageAdapter for every type, so services built with this factory must declare
         * AdslResponse bodies.
         */
        val FACTORY: Converter.Factory = object : Converter.Factory() {
            override fun responseBodyConverter(
                type: Type,
                annotations: Array<Annotation>,
                retrofit: Retrofit
            ): Converter<ResponseBody, *>? {
                return PageAdapter()
            }
        }
    }

    override fun convert(responseBody: ResponseBody): AdslResponse {
        // string() reads and closes the body, so it can be consumed only once.
        val document: Document = Jsoup.parse(responseBody.string())
        // Same markers as FourGAdapter: red titles carry the site's errors, green ones its success.
        val errors = document.select(".titre-rouge")
        val success = document.select(".c-vert")
        return AdslResponse(errors, success, document.html())
    }
}
