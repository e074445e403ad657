/*
 * Shows one publicity item as a carousel page and reports what happens to it to the shared
 * PublicityViewModel. The item travels as JSON in the fragment arguments and is decoded lazily the
 * first time it is read. Once loadImageSecure has the image, the page sends
 * UpdateOfflinePublicityListEvent with (1, 0) and starts a time-to-live countdown that ends in
 * onTtlFinish. A tap sends the same event with (0, 1) and opens the item's link.
 */
package com.raldario.AirGo.ui.publicity.carousel

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.gson.Gson
import com.raldario.AirGo.R
import com.raldario.AirGo.model.Publicity
import com.raldario.AirGo.model.UserInfo
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.publicity.PublicityViewModel
import com.raldario.AirGo.ui.publicity.state.PublicityStateEvent
import com.raldario.AirGo.util.getDeviceID
import com.raldario.AirGo.util.loadImageSecure

import kotlinx.android.synthetic.main.fragment_carousel.view.*
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class CarouselFragment() : Fragment(R.layout.fragment_carousel), KodeinAware {
    // The publicity rides in the arguments, so the page that the system rebuilds (rotation, process
    // restore) shows it again.
    constructor(publicity: Publicity, onTtlFinish: () -> Unit = {}) : this() {
        arguments = bundleOf("publicity" to Gson().toJson(publicity))
        this.onTtlFinish = onTtlFinish
    }
    /**
     * requireArguments throws when a page has no arguments, so every page must be built through
     * the publicity constructor or restored with its arguments.
     */
    private val publicity by lazy { Gson().fromJson(requireArguments().getString("publicity"), Publicity::class.java) }
    /**
     * Not stored in the arguments, so a page rebuilt through the no-argument constructor keeps
     * this empty default.
     */
    private var onTtlFinish: () -> Unit = {}

    override val kodein by closestKodein()
    private val sessionManager: SessionManager by instance()
    @ExperimentalCoroutinesApi
    @FlowPreview
    private val publicityViewModel: PublicityViewModel by instance()

    @ExperimentalCoroutinesApi
    @FlowPreview
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The event is sent before the link opens. If startActivity throws, for example when no
        // app handles the URI, the message is printed and the fragment keeps running.
        this.view!!.publicityImage.setOnClickListener {
            publicityViewModel.setStateEvent(PublicityStateEvent.UpdateOfflinePublicityListEvent(publicity.idPub,0,1))
            try {
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse(publicity.lienContent)))
            } catch (ex: Exception) {
                println(ex.message)
            }
        }

        // The device ID goes into the query string, and the image name is the publicity ID.
        val imageUrl = "/oauth2_resource/pub/image/${publicity.idPub}.png?device=${getDeviceID(requireContext())}"
        // The cached access token is passed as is, even when it is null. The trailing block is
        // loadImageSecure's callback.
        loadImageSecure(imageUrl,  sessionManager.cachedToken.value?.accessToken, this.view!!.publicityImage, this.view!!.loadingImage) {
            publicityViewModel.setStateEvent(PublicityStateEvent.UpdateOfflinePublicityListEvent(publicity.idPub,1,0))
                // Once the image is shown, wait for its time-to-live each time this page is the
                // one shown (the pager resumes only its current page) before notifying
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        // ttl is in seconds, so ttl 5 waits 5000 ms. Leaving RESUMED cancels the
                        // delay, and the next resume starts the full wait again rather than
                        // picking up where it stopped.
                        delay(publicity.ttl.toLong() * 1000L)
                        onTtlFinish()
                    }
                }
            }

    }

}
