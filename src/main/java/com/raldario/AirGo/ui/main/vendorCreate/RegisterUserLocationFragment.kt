/*
 * Runs the registration page that collects the store's wilaya, commune, street address, GPS
 * position and an optional store photo. A GPS lookup starts when the page opens and again on the
 * location button; a successful fix is geocoded into wilaya, commune and address, which fill the
 * fields. The user can also pick wilaya and commune from search dialogs, and the commune list is
 * rebuilt from the chosen wilaya. Photos come from the camera or the gallery, with permission
 * results routed back through MainActivity's callback and the permissionRequest field.
 * validateInputs writes location and image into the view state's registerBuilder once wilaya,
 * commune and address are all set.
 */
package com.raldario.AirGo.ui.main.vendorCreate

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.raldario.AirGo.R
import com.raldario.AirGo.callbacks.GPSListener
import com.raldario.AirGo.model.Commune
import com.raldario.AirGo.model.Wilaya
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.vendorCreate.state.ViewModelInstance
import com.raldario.AirGo.util.getCommune
import com.raldario.AirGo.util.getLocation
import com.raldario.AirGo.util.getWilaya
import com.raldario.AirGo.util.getWilayaCommune
import com.raldario.AirGo.util.getWilayaList
import com.raldario.AirGo.util.pxFromDp
import com.raldario.AirGo.util.toListString
import com.raldario.AirGo.util.zoomImage

import es.dmoral.toasty.Toasty

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import kotlinx.android.synthetic.main.fragment_register_user_location.view.*
import kotlinx.android.synthetic.main.progress_dialog.view.*

import java.io.ByteArrayOutputStream
import java.util.Locale

/**
 * Sets the page index to 1 in onViewCreated, and sets it again on the camera, gallery and
 * permission paths.
 */
class RegisterUserLocationFragment : Fragment(R.layout.fragment_register_user_location) , ChildInterface {

     lateinit var viewModel: RegisterViewModel
     /**
      * Chosen in the dialog, restored from state or found by geocoding; validateInputs requires
      * it.
      */
     private var currentWilaya :Wilaya? = null
     /**
      * Communes of currentWilaya, used to build the commune dialog. While it is null,
      * updateCommuneAdapter shows a toast instead of a dialog.
      */
     private var currentCommunes :List<Commune>? = null
     /**
      * Cleared whenever a new wilaya is picked, so a commune from another wilaya is never kept.
      */
     private var currentCommune :Commune? = null
     /**
      * Feature name from the last successful geocode.
      */
     private var currentAddress:String? = null
     /**
      * Last photo taken or picked. saveState encodes it, and tapping the image zooms only when it
      * is set.
      */
     private var imageBitmap: Bitmap? = null
     /**
      * Last GPS fix. Its coordinates go to the builder and stay null if no fix has arrived.
      */
     private var currentLocation: Location? = null
    /**
     * Dialog shown during a GPS search; each findPositionGPS call replaces it.
     */
    private var progressDialog : AlertDialog? = null
    // The activity's permission callback carries no request code: this tells it which request it answers.
    private var permissionRequest = 0
     /**
      * Only the photo buttons are wired here; the rest of the setup runs in onActivityCreated.
      */
     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
         viewModel = ViewModelInstance.viewModel!!
         viewModel.setPage(1)

         requireView().takePhoto.setOnClickListener {
             openCameraActivity()
         }

         requireView().store_img.setOnClickListener {
             if (imageBitmap !== null) {
                 zoomImage(
                     requireView().root_layout,
                     requireView().store_img,
                     requireView().zoomedImage,
                     imageBitmap!!
                 )
             }
         }

         requireView().uploadImage.setOnClickListener {
             checkStoragePermission()
         }
     }
    // Ask for storage permission, or open the gallery if it is already granted

    private fun checkStoragePermission() {
        if (requireActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            // Request code 55 is also used for the gallery result in onActivityResult. The
            // grant reaches the activity's callback, which opens the gallery.
            permissionRequest = PERMISSION_CODE
            requestPermissions(permission, PERMISSION_CODE)
        } else {
            pickImageFromGallery();
        }
    }

    //PICK Image from gallery
    private fun pickImageFromGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, 55)
    }


     /**
      * Restores the fields from registerBuilder whenever the view state changes.
      */
     private fun setupObservers(){
         viewModel.viewState
             .observe(viewLifecycleOwner, Observer {
                 if (it?.registerBuilder?.wilaya !== null){
                     // The stored wilaya is treated as a one-based index, so a stored 16 selects
                     // getWilayaList()[15]. The commune list is reloaded so that the commune
                     // dialog matches.
                     currentWilaya = getWilayaList()[it.registerBuilder.wilaya!!.minus(1)]
                     currentCommunes = getWilayaCommune(currentWilaya!!.id)
                     requireView().wilaya_search_spinner.setText("$currentWilaya")
                 }

                 if (it?.registerBuilder?.commune !== null){
                     // Looks the commune up by its stored value within currentWilaya. The !! needs
                     // a wilaya restored in this pass or earlier, otherwise a NullPointerException
                     // is thrown.
                     currentCommune = getCommune(it.registerBuilder.commune!!,currentWilaya!!.id)
                     Log.e("AppDebug","${currentCommune}")
                     currentCommune?.let {
                         requireView().commune_search_spinner.setText(it.name)
                     }

                 }

                 if (it?.registerBuilder?.address !== null){
                     requireView().address_name.setText("${it.registerBuilder.address}")
                 }
             })
     }
    /**
     * Order matters here. Errors are hidden first, then the page registers as childInterface.
     * Focus is parked on focusable_view, so the wilaya and commune fields, which open dialogs on
     * focus, do not start focused. A GPS lookup starts before the dialogs and the observer are
     * wired.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hideErrors()
        viewModel.fragmentContainer?.childInterface = this
        requireView().focusable_view.requestFocus()
        getLocation()
        setUpWilayaAdapter()
        setupObservers()
        // Gaining focus rebuilds the commune dialog from the current list and attaches it to
        // clicks; the dialog itself opens on the next click.
        requireView().commune_search_spinner.setOnFocusChangeListener { view, b ->
            if (b)updateCommuneAdapter()
            }
        requireView().get_location_img_view.setOnClickListener {
            getLocation()
        }
        requireView().address_name.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                hideErrors()
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        (requireActivity() as MainActivity).onRequestPermissionsResultCallBack = { isAllowed ->
            viewModel.setPage(1)
           val request = permissionRequest
           permissionRequest = 0
           if(isAllowed){
            hideErrors()
            // permissionRequest was read and reset just above, so a later result that this page
            // did not start falls to the else branch. Code 100 reopens the camera, PERMISSION_CODE
            // opens the gallery, and any other value, including 0, reruns getLocation. A denial of
            // any request shows the same warning toast.
            when (request) {
                100 -> openCameraActivity()
                PERMISSION_CODE -> pickImageFromGallery()
                else -> getLocation()
            }
           }else
               Toasty.warning(requireContext(), getString(R.string.allow_gps_manually),
                   Toast.LENGTH_SHORT, true).show()
        }

    }

    /**
     * Routes both the page start and the location button to findPositionGPS. The two-argument
     * getLocation call inside findPositionGPS resolves to the imported util function, not to this
     * one.
     */
    private fun getLocation() {
        findPositionGPS()
    }

    /**
     * Builds one wilaya dialog for the page's lifetime and opens it on both click and focus gain.
     */
    private fun setUpWilayaAdapter(){
        // This The Wilaya Adapter : Set Wilaya Adapter
        // when the user choose the wilaya : display his communes list
        val wilayaSpinner = SpinnerDialog(
            requireActivity(),
            getWilayaList().toListString(),
            getString(R.string.select_wilaya), R.style.fade,
            getString(R.string.text_ok))

        wilayaSpinner.setCancellable(false)
        wilayaSpinner.setShowKeyboard(false)
        // position indexes getWilayaList(), the same list the dialog was built from. Picking a
        // wilaya reloads its communes, drops the previous commune and clears its text, then
        // focuses the commune field. Through its focus listener, that rebuilds the commune dialog
        // for the new list.
        wilayaSpinner.bindOnSpinerListener { item, position ->
            currentWilaya = getWilayaList()[position]
            currentCommunes = getWilayaCommune(currentWilaya!!.id)
            currentCommune = null
            requireView().wilaya_search_spinner.setText(item)
            requireView().commune_search_spinner.requestFocus()
            requireView().commune_search_spinner.setText(null)
        }


        requireView().wilaya_search_spinner.setOnClickListener {
            wilayaSpinner.showSpinerDialog()
            hideErrors()
        }

        requireView().wilaya_search_spinner.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                wilayaSpinner.showSpinerDialog()
                hideErrors()
            }

        }

    }

    /**
     * Runs on each focus gain of the commune field. It builds a fresh dialog from currentCommunes
     * and replaces the field's click listener, so the next click shows the new list. Without a
     * wilaya there is no list, and only a toast asking the user to select a wilaya appears.
     */
    private fun updateCommuneAdapter() {
        // This The Commune Adapter : Set the Commune Adapter
        // And if current Wilaya is not selected > that error will be displayed
        if (currentCommunes !== null) {
            val communeSpinner = SpinnerDialog(
                requireActivity(),
                currentCommunes!!.toListString(),
                getString(R.string.select_commune), R.style.fade,
                getString(R.string.text_ok)
            )

            communeSpinner.setCancellable(false)
            communeSpinner.setShowKeyboard(false)
            communeSpinner.bindOnSpinerListener { item, position ->
                requireView().commune_search_spinner.setText(item)
                // After a pick, focus moves on to the address field.
                currentCommune = currentCommunes!![position]
                requireView().address_name.requestFocus()
            }

            requireView().commune_search_spinner.setOnClickListener {
                communeSpinner.showSpinerDialog()
                hideErrors()
            }

        } else {
            Toast.makeText(requireContext(), getString(R.string.select_wilaya), Toast.LENGTH_SHORT)
                .show()
        }

    }

    /**
     * Reverse-geocodes one coordinate using the device locale. adminArea is matched to a wilaya,
     * locality to a commune inside it, and featureName becomes the address. Any failure lands in
     * the catch and shows a toast, such as an empty result list making [0] throw or a geocoder I/O
     * error; fields assigned before the failure keep their new values.
     */
    private fun getAddress(latitude: Double,longitude: Double){
        //Get Current Adress : Wilaya, Commune,
        val geocoder = Geocoder(requireContext(), Locale.getDefault())

        try {
            val listAddresses = geocoder.getFromLocation(latitude, longitude, 1)

            val address = listAddresses[0].adminArea

            currentWilaya = getWilaya(address)

            // Communes are looked up only when adminArea matched a wilaya; otherwise
            // currentCommunes and currentCommune keep their earlier values.
            if (currentWilaya !== null) {
                currentCommunes = getWilayaCommune(currentWilaya!!.id)
                currentCommune = getCommune(listAddresses[0].locality, currentWilaya!!.id)
            }


            currentAddress = listAddresses[0].featureName

            requireView().address_name.setText(currentAddress)
            // A null wilaya or commune yields null here, and setText(null) leaves the field empty.
            requireView().wilaya_search_spinner.setText(currentWilaya?.toString())
            requireView().commune_search_spinner.setText(currentCommune?.toString())
            hideErrors()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(),
                getString(R.string.impossible_to_get_your_location),
                Toast.LENGTH_SHORT
            ).show()

        }
    }

    /**
     * Safe calls skip any layout missing from the inflated view. An empty error string takes each
     * layout out of its error state.
     */
    private fun hideErrors() {
        // To Hide All Errors
        requireView().wilaya_layout?.error = ""
        requireView().wilaya_layout?.setErrorIconDrawable(null)
        requireView().wilaya_error_txt_view?.visibility = View.GONE
        requireView().commune_layout?.error = ""
        requireView().commune_layout?.setErrorIconDrawable(null)
        requireView().commune_error_txt_view?.visibility = View.GONE
        requireView().address_layout?.error = ""
        requireView().address_layout?.setErrorIconDrawable(null)
        requireView().address_error_txt_view?.visibility = View.GONE
    }


    /******************************************   Validate Current Inputs  **********************************************/
     override fun validateInputs():Boolean {
         /* Iterate All Views to validate there inputs */
         var hasError = false
         // Only the first missing item is flagged, in the order wilaya, commune, address. For
         // example, with a wilaya chosen but no commune, only the commune field turns red. The
         // single space gives the layout its error look while the message goes to its TextView.
         when {
             currentWilaya == null -> {
                 requireView().wilaya_error_txt_view.text = getString(R.string.required)
                 requireView().wilaya_layout?.error = " "
                 requireView().wilaya_layout?.setErrorIconDrawable(null)
                 requireView().wilaya_error_txt_view?.visibility = View.VISIBLE
                 hasError = true
             }
             currentCommune == null -> {
                 requireView().commune_layout?.error = " "
                 requireView().commune_layout?.setErrorIconDrawable(null)
                 requireView().commune_error_txt_view.text = getString(R.string.required)
                 requireView().commune_error_txt_view?.visibility = View.VISIBLE
                 hasError = true
             }
             requireView().address_name.text.isNullOrEmpty() -> {
                 requireView().address_layout?.error = " "
                 requireView().address_layout?.setErrorIconDrawable(null)
                 requireView().address_error_txt_view.text = getString(R.string.required)
                 requireView().address_error_txt_view?.visibility = View.VISIBLE
                 hasError = true
             }
         }

         // On success the location goes into the registerBuilder of the state from
         // getCurrentViewStateOrNew, without a setViewState call; saveState then adds the image.
         // The commune is stored as its toString text, and the coordinates stay null if no GPS fix
         // arrived. Unlike the first page, this method does not navigate.
         if(!hasError){
             viewModel.getCurrentViewStateOrNew().registerBuilder.location(currentWilaya?.id,"$currentCommune","${requireView().address_name.text}",currentLocation?.latitude,currentLocation?.longitude)
             saveState()
         }


         return !hasError
     }

    override fun goBack() {
        findNavController().popBackStack()
    }


    /******************************************   Camera Permission   **********************************************/
    /* Check Permission before opening the camera */
    private fun openCameraActivity(){
        // With CAMERA granted, the capture intent starts under code 101 and is handled in
        // onActivityResult. Otherwise CAMERA is requested through the activity with code 100, so
        // the request reaches MainActivity's callback.
        with(requireContext().applicationContext){
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {
                val pictureIntent = Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE
                )

                //started activity with image capture so that
                //camera will be opened.
                startActivityForResult(pictureIntent,
                    101)

            } else {
                // The permission is not granted
                viewModel.setPage(1)
                // The result reaches the activity's callback, which opens the camera after a grant.
                permissionRequest = 100
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.CAMERA), 100)
            }
        }


    }

    /**
     * Sets page 1 again on return from the camera or the gallery. Code 101 reads the thumbnail
     * that ACTION_IMAGE_CAPTURE returns in the "data" extra when no output file is given; a
     * cancelled capture without extras changes nothing. Code 55 needs RESULT_OK and decodes the
     * full picked image from its URI. Both branches show the image and size its container to 390
     * dp converted to pixels.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.setPage(1)
        when(requestCode){
            101-> {
                val extras: Bundle? = data?.extras
                if (extras !== null){
                    requireView().store_img?.visibility = View.VISIBLE
                    requireView().imageRel?.layoutParams?.height = pxFromDp(requireContext(), 390f)
                    imageBitmap = extras.get("data") as Bitmap?
                    requireView().store_img?.setImageBitmap(imageBitmap)
                }
            }
            55-> {
                if (resultCode == RESULT_OK) {
                    requireView().store_img?.visibility = View.VISIBLE
                    requireView().imageRel?.layoutParams?.height = pxFromDp(requireContext(), 390f)
                    imageBitmap = MediaStore.Images.Media.getBitmap(requireContext().contentResolver,data?.data)
                    requireView().store_img?.setImageBitmap(imageBitmap)

                }
            }
        }
    }


    /**
     * Encodes the image as lossless PNG, where the quality of 100 has no effect, then as Base64
     * with DEFAULT flags, which wraps lines. With no image, null is passed to storeImage.
     */
    private fun saveState() {
        var imageString: String? = null
        val stream = ByteArrayOutputStream()
        imageBitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
        if (imageBitmap !== null)
            imageString = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
        viewModel.getCurrentViewStateOrNew().registerBuilder.storeImage(imageString)
    }

    /**************************************************************************************************************/
    private fun findPositionGPS() {
        // Shows a non-cancellable progress dialog with a close button, then asks the util
        // getLocation for a fix. Each call builds a new dialog and overwrites progressDialog.
        // requestFeature must run before show, which adds the content.
        val dialog = AlertDialog.Builder(requireContext())
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.progress_dialog, null)
        dialogLayout.close.setOnClickListener {
            progressDialog?.dismiss()
        }
        dialog.setView(dialogLayout)
        progressDialog = dialog.create()
        progressDialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        progressDialog?.setCancelable(false)
        progressDialog?.show()

        // onSuccess geocodes the fix before storing it in currentLocation. onGPSDisable and
        // onPermissionDenied only close the dialog, and onGPSDisable also shows a toast asking the
        // user to turn GPS on. The !! calls rely on progressDialog having been set above.
        getLocation(this, object : GPSListener {
            override fun onSuccess(location: Location) {
                progressDialog!!.dismiss()
                getAddress(location.latitude,location.longitude)
                currentLocation = location
            }
            override fun onGPSDisable() {
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                Toasty.warning(requireContext(),
                    getString(R.string.activ_gps)
                    , Toast.LENGTH_SHORT, true).show()
            }


            override  fun onPermissionDenied() {
                progressDialog!!.dismiss()
            }
                }) }

}


/**
 * Shared by the storage permission request and the gallery result, so the 55 branch in
 * onActivityResult and the PERMISSION_CODE branch in the callback refer to the same number.
 */
const val PERMISSION_CODE = 55
