package com.raldario.AirGo.ui.publicity.fullScreen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.raldario.AirGo.R
import com.raldario.AirGo.model.Publicity
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.publicity.PublicityViewModel
import com.raldario.AirGo.ui.publicity.state.PublicityStateEvent
import com.raldario.AirGo.util.getDeviceID
import com.raldario.AirGo.util.loadImageSecure
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Shows one publicity as a non-cancelable full-screen bottom sheet, counting a click when its
 * image is tapped and a view in the image loader's callback.
 */
class PubFullScreenFragment() : BottomSheetDialogFragment(), KodeinAware {
    // The publicity rides in the arguments, so the sheet that the system rebuilds (rotation,
    // process restore) shows it again.
    constructor(publicity: Publicity) : this() { arguments = bundleOf("publicity" to Gson().toJson(publicity)) }
    private val publicity by lazy { Gson().fromJson(requireArguments().getString("publicity"), Publicity::class.java) }

    override val kodein by closestKodein()
    private val sessionManager: SessionManager by instance()
    private val publicityViewModel: PublicityViewModel by instance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Back press and outside taps cannot close the sheet; in this class the only dismiss is
        // the timer started in the loader callback.
        isCancelable = false


        return inflater.inflate(R.layout.fragment_pub_full_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageView: ImageView = requireView().findViewById(R.id.publicityImage)

        imageView.setOnClickListener {
            // Counted before the link is opened, so a tap is recorded even if no app can handle
            // the link.
            publicityViewModel.setStateEvent(
                PublicityStateEvent.UpdateOfflinePublicityListEvent(
                    publicity.idPub,
                    0,
                    1
                )
            )

            // startActivity throws when no activity matches the parsed link; the error is printed
            // and the sheet stays open.
            try {

                val sendIntent = Intent(Intent.ACTION_VIEW, Uri.parse(publicity.lienContent))

                startActivity(sendIntent)

            } catch (ex: Exception) {
                println(ex.message)
            }
        }

        val url =
            "/oauth2_resource/pub/image/${publicity.idPub}.png?device=${getDeviceID(requireContext())}"
        // Null when no token is cached.
        val token = sessionManager.cachedToken.value?.accessToken

        val imageViewer = requireView().findViewById<ImageView>(R.id.publicityImage)
        val loader = requireView().findViewById<ProgressBar>(R.id.loadingImage)

        // Taken while the view stands: the image can arrive after the sheet is gone, and the close
        // then waits for nothing.
        val viewScope = viewLifecycleOwner.lifecycleScope
        loadImageSecure(url, token, imageViewer, loader) {
            // A view is reported as views=1, clicks=0.
            publicityViewModel.setStateEvent(
                PublicityStateEvent.UpdateOfflinePublicityListEvent(
                    publicity.idPub,
                    1,
                    0
                )
            )
            // Bound to the sheet's view, so the wait ends with it; the close is allowed after the
            // host has saved its state (another app opened from the image).
            viewScope.launch {
                // ttl is in seconds: a ttl of 5 waits 5000 ms before closing.
                delay(publicity.ttl * 1000L)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog

        if (dialog != null) {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as View
            // Makes the sheet container fill the window height.
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        val rootView = view

        if (rootView != null) {
            // Posted so it runs after layout, when measuredHeight is set; peeking at the full
            // content height opens the sheet fully expanded.
            rootView.post {
                val parent = rootView.parent as View
                val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                val bottomSheetBehavior = params.behavior as BottomSheetBehavior<*>?
                bottomSheetBehavior?.peekHeight = rootView.measuredHeight
            }
        }
    }
}
