/*
 * Lets the user take a store photo with the camera, shows it, and keeps it as a Base64 PNG in the
 * shared registration builder. onViewCreated takes the shared view model from ViewModelInstance
 * and observes its state, so a saved image is decoded and shown again when the view is rebuilt.
 * The capture buttons check the camera permission first. If it is missing, they request it, and
 * the callback installed on MainActivity either opens the camera or resets the buttons. The camera
 * thumbnail goes into imageBitmap, and validateInputs and goBack persist it through saveState.
 */
package com.raldario.AirGo.ui.main.vendorCreate

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.vendorCreate.state.ViewModelInstance

import es.dmoral.toasty.Toasty

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Request code for the camera permission; the outcome reaches this fragment through the callback
 * it installs on MainActivity.
 */
const val REQUEST_CAMERA_PERMISSION = 100

/**
 * Request code for the capture intent, matched in onActivityResult.
 */
const val OPEN_CAMERA_CODE = 101

@Suppress("DEPRECATION")
class StoreImageFragment : Fragment(R.layout.fragment_store_image), ChildInterface {

    /**
     * Assigned in onViewCreated, which runs before onActivityCreated and every later callback that
     * uses it.
     */
    lateinit var viewModel: RegisterViewModel

    /**
     * The photo currently shown; null means no photo yet, which validateInputs rejects.
     */
    private var imageBitmap: Bitmap? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if ViewModelInstance has not been assigned before this step is shown.
        viewModel = ViewModelInstance.viewModel!!
        // Page 2 is set again in onStart, the click handler, the permission callback and
        // onActivityResult, so returning from the camera or permission dialog keeps this page
        // current.
        viewModel.setPage(2)
        subscribeObserver()
    }

    override fun onStart() {
        super.onStart()
        viewModel.setPage(2)
    }

    private fun subscribeObserver(){
        // Bound to viewLifecycleOwner, so it stops with the view; each emission with a stored
        // image switches to the retake button and decodes the Base64 string back into imageBitmap,
        // which lets validation pass after navigating back.
        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            if(it.registerBuilder.storeImage != null){
                requireView().findViewById<MaterialCardView>(R.id.take_image_btn).visibility = View.GONE
                requireView().findViewById<MaterialTextView>(R.id.description_text_view).visibility = View.GONE
                requireView().findViewById<MaterialCardView>(R.id.take_image_again_btn).visibility = View.VISIBLE

                Log.e("AppDebug", it.registerBuilder.storeImage!!)
                 val decodedString = Base64.decode(it.registerBuilder.storeImage, Base64.DEFAULT)
                 imageBitmap =
                     BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)

                 val storePhoto = requireView().findViewById<ImageView>(R.id.store_img)
                 storePhoto.setImageBitmap(imageBitmap)
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Assigning the activity callback below replaces any callback set before it, so only the
        // latest fragment is notified.
        val fragmentContainer = viewModel.fragmentContainer
        fragmentContainer?.childInterface = this
        requireView().findViewById<MaterialCardView>(R.id.take_image_btn).setOnClickListener {
            openCameraActivity()
            viewModel.setPage(2)
        }

        requireView().findViewById<MaterialCardView>(R.id.take_image_again_btn).setOnClickListener {
            openCameraActivity()
        }

        // Get return result
        (requireActivity() as MainActivity).onRequestPermissionsResultCallBack = { isGranted ->
            viewModel.setPage(2)
            if(isGranted)
                openCameraActivity()
            else{
                // Permission denied: restore the initial layout with the take-image button and
                // description visible.
                requireView().findViewById<MaterialCardView>(R.id.take_image_btn).visibility = View.VISIBLE
                requireView().findViewById<MaterialTextView>(R.id.description_text_view).visibility = View.VISIBLE
                requireView().findViewById<MaterialCardView>(R.id.take_image_again_btn).visibility = View.GONE
            }
        }
    }

    private fun openCameraActivity(){
        val checkSelfPermission = ContextCompat.checkSelfPermission(requireContext().applicationContext,
            android.Manifest.permission.CAMERA)
        // Without permission, only a request is made; the camera opens later, from the callback,
        // if the permission is granted.
        if(checkSelfPermission != PackageManager.PERMISSION_GRANTED){
            viewModel.setPage(2)
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.CAMERA),
                REQUEST_CAMERA_PERMISSION
            )
        }
        else{
            // Take image
            val iCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Started from the fragment so the result comes back to this fragment's
            // onActivityResult with OPEN_CAMERA_CODE.
            this.startActivityForResult(iCamera, OPEN_CAMERA_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.setPage(2)
        when(requestCode){
            OPEN_CAMERA_CODE -> {
                // A null intent or null extras, for example after cancelling, resets the layout to
                // the take-image state.
                if(data != null) {
                    val extras = data.extras
                    if(extras != null){
                        requireView().findViewById<MaterialCardView>(R.id.take_image_btn).visibility = View.GONE
                        requireView().findViewById<MaterialTextView>(R.id.description_text_view).visibility = View.GONE
                        // ACTION_IMAGE_CAPTURE without an output URI returns a small thumbnail
                        // under "data"; if it is absent, the cast yields null and validation later
                        // fails.
                        imageBitmap = extras.get("data") as Bitmap?
                        val storePhoto = requireView().findViewById<ImageView>(R.id.store_img)
                        storePhoto.setImageBitmap(imageBitmap)
                        // Hides the retake button for 1800 ms, then shows it; safe calls on view
                        // skip the change if the view is gone by then.
                        CoroutineScope(Dispatchers.Main).launch {
                            view?.findViewById<MaterialCardView>(R.id.take_image_again_btn)?.visibility = View.GONE
                            delay(1800)
                            view?.findViewById<MaterialCardView>(R.id.take_image_again_btn)?.visibility = View.VISIBLE
                        }
                    }
                    else{
                        requireView().findViewById<MaterialCardView>(R.id.take_image_btn).visibility = View.VISIBLE
                        requireView().findViewById<MaterialTextView>(R.id.description_text_view).visibility = View.VISIBLE
                        requireView().findViewById<MaterialCardView>(R.id.take_image_again_btn).visibility = View.GONE
                    }
                }
                else{
                    requireView().findViewById<MaterialCardView>(R.id.take_image_btn).visibility = View.VISIBLE
                    requireView().findViewById<MaterialTextView>(R.id.description_text_view).visibility = View.VISIBLE
                    requireView().findViewById<MaterialCardView>(R.id.take_image_again_btn).visibility = View.GONE
                }
            }
            else -> {

            }
        }
    }

    override fun validateInputs(): Boolean {
        // Only succeeds with a photo, and saves it first so the builder holds the image before the
        // flow moves on.
        return if(imageBitmap == null){
            Toasty.error(requireContext(),
                getString(R.string.image_is_required), Toasty.LENGTH_SHORT, true).show()
            false
        }else{
            saveState()
            true
        }
    }

    /**
     * A null bitmap stores null, clearing any earlier image; otherwise the PNG is lossless, so the
     * quality value 100 has no effect.
     */
    private fun saveState(){
        var imageString: String? = null
        if(imageBitmap != null){
            val stream = ByteArrayOutputStream()
            imageBitmap?.compress(Bitmap.CompressFormat.PNG,100,stream)
            // DEFAULT flags match the decoding in subscribeObserver, so the string round-trips.
            imageString = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
        }
        viewModel.getCurrentViewStateOrNew().registerBuilder.storeImage(imageString)
    }

    override fun goBack() {
        // Saves before popping so the photo survives navigating back.
        saveState()
        findNavController().popBackStack()
    }
}
