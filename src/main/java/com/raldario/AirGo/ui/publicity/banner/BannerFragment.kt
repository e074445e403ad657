/*
 * Rotates a banner through a list of publicities. A loop on the IO dispatcher checks an atomic
 * lock every 50 ms. When the lock is free, it takes the lock, picks publicity i, and on the main
 * thread sets the click handler and loads the image. Once the image has loaded, a view is
 * recorded, the code waits the publicity's ttl, advances i and frees the lock for the next one. A
 * click records a click event and opens the publicity's link. The loop stops when the view
 * lifecycle scope is cancelled.
 */
package com.raldario.AirGo.ui.publicity.banner

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.raldario.AirGo.R
import com.raldario.AirGo.model.Publicity
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.publicity.PublicityViewModel
import com.raldario.AirGo.ui.publicity.state.PublicityStateEvent
import com.raldario.AirGo.util.loadImageSecure
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Banner publicitaire
 */
class BannerFragment() : Fragment(R.layout.fragment_banner), KodeinAware {
    // The publicities and the device ride in the arguments, so the banner that the system rebuilds
    // (rotation, process restore) turns them again.
    constructor(publicity: List<Publicity>, device: String) : this() {
        // Gson turns the list into a JSON string, which the lazy publicity property reads back.
        arguments = bundleOf("publicity" to Gson().toJson(publicity), "device" to device)
    }
    /**
     * The list is decoded from JSON on first access. requireArguments throws IllegalStateException
     * if the fragment was built without arguments.
     */
    val publicity by lazy { Gson().fromJson(requireArguments().getString("publicity"), Array<Publicity>::class.java).toList() }
    /**
     * The !! throws if the arguments hold no device entry.
     */
    val device by lazy { requireArguments().getString("device")!! }
    override val kodein by closestKodein()
    private val sessionManager: SessionManager by instance() // Instance de la session
    private val publicityViewModel: PublicityViewModel by instance()
    /**
     * This is true from the moment a publicity is picked until its ttl has elapsed after its image
     * loads. The loop picks the next publicity only while it is false.
     */
    private val locked = AtomicBoolean(false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Index of the current publicity, advanced modulo the list size: with 3 entries it goes 0,
        // 1, 2, 0.
        var i = 0
        val threadLatch = Object()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            synchronized(threadLatch) {
                while (isActive) {
                    if (locked.get().not()) {
                        locked.set(true)
                        val pub = publicity[i]

                        // Views and Picasso are touched on the main thread only; the job ends with
                        // the view.
                        launch(Dispatchers.Main) {
                            //Click on image
                            requireView().findViewById<ImageView?>(R.id.publicityImage)
                                ?.setOnClickListener {
                                    // Clicking records one click and no view for this publicity.
                                    publicityViewModel.setStateEvent(
                                        PublicityStateEvent.UpdateOfflinePublicityListEvent(
                                            pub.idPub,
                                            views = 0,
                                            clicks = 1
                                        )
                                    )
                                    // If the link cannot be parsed or no activity can open it, the
                                    // exception message is printed and the banner keeps running.
                                    try {
                                        val openURL = Intent(Intent.ACTION_VIEW)
                                        openURL.data = Uri.parse(pub.lienContent)
                                        startActivity(openURL)
                                    } catch (e: Exception) {
                                        println(e.message)
                                    }
                                }

                            //Image charging
                            loadImageSecure(
                                "/oauth2_resource/pub/image/${pub.idPub}.png?device=$device",
                                sessionManager.cachedToken.value?.accessToken,
                                requireView().findViewById<ImageView>(R.id.publicityImage)!!,
                                requireView().findViewById<ProgressBar>(R.id.loadingImage)!!,
                                onLoad = {
                                    publicityViewModel.setStateEvent(
                                        PublicityStateEvent.UpdateOfflinePublicityListEvent(
                                            pub.idPub,
                                            views = 1,
                                            clicks = 0
                                        )
                                    )
                                    CoroutineScope(Dispatchers.IO).launch {
                                        // ttl is in seconds, so a ttl of 5 waits 5000 ms.
                                        delay(pub.ttl * 1000L)
                                        // With 3 publicities and i = 2, this gives (2 + 1) % 3 =
                                        // 0, so the rotation starts over.
                                        i = (i + 1) % publicity.size
                                        // Freeing the lock lets the polling loop show the next
                                        // publicity within about 50 ms.
                                        locked.set(false)
                                    }
                                })
                        }
                    }
                    // Checks the lock a few times a second instead of spinning.
                    Thread.sleep(50)
                }
            }
        }
    }
}
