/*
 * Keeps one shared set of Retrofit service proxies for two hosts: the main server, read as JSON
 * through Gson, and the ADSL host, whose HTML pages PageAdapter or FourGAdapter turn into objects.
 * The builders are made when the object is first touched, and the init block then creates all four
 * services. setNewRetrofitBuilder replaces the services in place, so callers should read the
 * lateinit properties each time rather than keep a reference.
 */
package com.raldario.AirGo.network

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.raldario.AirGo.network._4g.FourGAdapter
import com.raldario.AirGo.network._4g.FourGService
import com.raldario.AirGo.network.adsl.AdslService
import com.raldario.AirGo.network.adsl.PageAdapter
import com.raldario.AirGo.network.auth.AuthService
import com.raldario.AirGo.network.main.TopiliService
import com.raldario.AirGo.util.Constants
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitBuilder {

    /**
     * Property initializers run before the init block, in declaration order, so both builders
     * exist by the time init uses them.
     */
    private var retrofitBuilder: Retrofit.Builder = rebuildTheServer(Constants.BASE_URL)
    private var adslBuilder: Retrofit.Builder? = rebuildTheAdslServer(Constants.BASE_ADSL_URL)

    lateinit var authService: AuthService
    lateinit var topiliService: TopiliService
    lateinit var adslService: AdslService
    lateinit var fourGServer: FourGService

    init {
        authService = retrofitBuilder.build().create(AuthService::class.java)
        topiliService = retrofitBuilder.build().create(TopiliService::class.java)

        adslService = adslBuilder!!.build().create(AdslService::class.java)

        // Shares the ADSL base URL but parses responses with FourGAdapter.
        fourGServer = rebuildTheFourGServer(Constants.BASE_ADSL_URL).build().create(FourGService::class.java)
    }

    /**
     * authService and topiliService move to the new server; the ADSL and 4G services are rebuilt
     * for the current Constants.BASE_ADSL_URL.
     */
    fun setNewRetrofitBuilder(server: String) {
        // Retrofit rejects a base URL that cannot be parsed or does not end in "/", and it throws
        // here before any field is reassigned, so the old services stay in use.
        retrofitBuilder = rebuildTheServer(server)
        topiliService = retrofitBuilder.build().create(TopiliService::class.java)
        authService = retrofitBuilder.build().create(AuthService::class.java)

        adslBuilder = rebuildTheAdslServer(Constants.BASE_ADSL_URL)
        adslService = adslBuilder!!.build().create(AdslService::class.java)
        fourGServer = rebuildTheFourGServer(Constants.BASE_ADSL_URL).build().create(FourGService::class.java)
    }

    private fun rebuildTheServer(server: String): Retrofit.Builder {
        // This Gson reads and writes only fields marked @Expose, such as those of GenericResponse.
        val gson: Gson = GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()
        val interceptor = HttpLoggingInterceptor()
        val networkInterceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        interceptor.level = HttpLoggingInterceptor.Level.HEADERS
        // The 2-minute call timeout bounds the whole request, so the 1000-second connect, read and
        // write limits never get the chance to fire on this client.
        val httpClient = OkHttpClient.Builder()
            .callTimeout(2, TimeUnit.MINUTES)
            .connectTimeout(1000, TimeUnit.SECONDS)
            .readTimeout(1000, TimeUnit.SECONDS)
            .writeTimeout(1000, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .addInterceptor(networkInterceptor)
        // Logs the base URL at error level under the AppDebug tag each time a main-server builder
        // is made.
        Log.e("AppDebug", server)

        return Retrofit.Builder()
            .baseUrl(server)
            .client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
    }

    /**
     * Redirects are followed, including those between http and https, and every body goes through
     * PageAdapter instead of Gson.
     */
    private fun rebuildTheAdslServer(server: String): Retrofit.Builder {
        val httpClient = OkHttpClient.Builder()
            .followRedirects(true)
            .followSslRedirects(true)
            .callTimeout(1000, TimeUnit.SECONDS)
            .connectTimeout(1000, TimeUnit.SECONDS)
            .readTimeout(1000, TimeUnit.SECONDS)
            .writeTimeout(1000, TimeUnit.SECONDS)

        return Retrofit.Builder()
            .baseUrl(server)
            .addConverterFactory(PageAdapter.FACTORY)
            .client(httpClient.build())
    }

    /**
     * Unlike the ADSL client, this one sets no redirect options and leaves OkHttp's defaults.
     */
    private fun rebuildTheFourGServer(server: String): Retrofit.Builder {
        val httpClient = OkHttpClient.Builder()
            .callTimeout(1000, TimeUnit.SECONDS)
            .connectTimeout(1000, TimeUnit.SECONDS)
            .readTimeout(1000, TimeUnit.SECONDS)
            .writeTimeout(1000, TimeUnit.SECONDS)

        return Retrofit.Builder()
            .baseUrl(server)
            .addConverterFactory(FourGAdapter.FACTORY)
            .client(httpClient.build())
    }

}
