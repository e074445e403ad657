/*
 * Loads images from paths under Constants.BASE_URL into an ImageView with Picasso and hides a
 * ProgressBar once the load settles. Both image loaders first request the image with
 * NetworkPolicy.OFFLINE, so only a cached copy can satisfy it. They start a second load, which may
 * use the network, from the first load's onError, and that second load shows
 * R.drawable.ic_game_gift if it also fails. loadImageSecure and loadCaptcha each build an
 * OkHttpClient whose interceptor adds one header to every request, and give that client to a
 * Picasso instance built for that call.
 */
package com.raldario.AirGo.util

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.raldario.AirGo.R
import okhttp3.OkHttpClient
import java.util.Random

// Tries the cached image first and falls back to the network when it is not cached.
fun loadImage(
    path:String ,
    imageView: ImageView,
    loadingImage: ProgressBar,
    onLoad: () -> Unit = {}
) {
    // With NetworkPolicy.OFFLINE, a missing cache entry makes this request fail instead of
    // download, which sends control to onError below.
    Picasso.get().load(Constants.BASE_URL + path).networkPolicy(NetworkPolicy.OFFLINE).into(imageView,object :
        Callback {
        override fun onSuccess() {

            loadingImage.visibility = View.GONE
        }

        override fun onError(e: Exception?) {
            // This retry has no network policy, so Picasso may download the image, and the error
            // drawable replaces the image if this retry fails too.
            Picasso.get().load(Constants.BASE_URL + path).error(R.drawable.ic_game_gift).into(imageView, object : Callback{
                override fun onSuccess() {
                    loadingImage.visibility = View.GONE
                }

                override fun onError(e: Exception?) {
                    loadingImage.visibility = View.GONE
                    onLoad()
                }
            })

        }

    })
}
fun loadImageSecure(
    path: String,
    token: String? = null,
    imageView: ImageView,
    loadingImage: ProgressBar,
    onLoad: () -> Unit = {}
) {
    // The interceptor copies each outgoing request and adds the token as a Bearer authorization
    // header, inserting the token exactly as passed.
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val original = chain.request()

            val request = original.newBuilder()
                .addHeader("authorization", "Bearer $token")
                .build()

            chain.proceed(request)
        }
        .build()

    // The network fallback in onError reuses this Picasso instance, so the retry also goes through
    // the header-adding client.
    val picasso: Picasso = Picasso.Builder(imageView.context)
        .downloader(OkHttp3Downloader(client))
        .build()

    picasso.load(Constants.BASE_URL + path)
        .networkPolicy(NetworkPolicy.OFFLINE)
        .into(imageView, object :
            Callback {
            override fun onSuccess() {
                loadingImage.visibility = View.GONE
                // Unlike loadImage, this version calls onLoad after a cached hit as well.
                onLoad()
            }

            override fun onError(e: Exception?) {
                picasso.load(Constants.BASE_URL + path).error(R.drawable.ic_game_gift).into(imageView, object : Callback{

                    // Both the cached and the network loads have failed: onLoad still runs, so
                    // callers move on.
                    override fun onError(e: Exception?) {
                        loadingImage.visibility = View.GONE
                        onLoad()
                    }

                    override fun onSuccess() {
                        loadingImage.visibility = View.GONE
                        onLoad()
                    }
                })
            }

        })
}

fun loadCaptcha(cookie: String,
   imageView: ImageView
){
    // Every request from this client carries the given string unchanged as its Cookie header.
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val original = chain.request()

            val request = original.newBuilder()
                .addHeader("Cookie",cookie )
                .build()

            chain.proceed(request)
        }
        .build()
    var picasso: Picasso = Picasso.Builder(imageView.context)
        .downloader(OkHttp3Downloader(client))
        .build()
    // Random id so each request fetches a fresh captcha
    val index = String.format("%04d", Random().nextInt(10000))
    // nextInt(10000) yields 0 to 9999 and %04d pads it to four digits, so 42 becomes id=0042 in
    // the query string.
    picasso.load(Constants.BASE_ADSL_URL +"captcha/captcha.php" +  "?id=$index").into(imageView)
}
