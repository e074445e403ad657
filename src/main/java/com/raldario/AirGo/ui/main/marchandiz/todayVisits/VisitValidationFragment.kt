/*
 * Collects the remarks and GPS position for a visit report and submits them through the shared
 * view model. The report and its task arrive as fragment arguments in onCreate. The validate
 * button opens a blocking progress dialog and requests a location. When a location arrives, the
 * two remark fields and the coordinates are written into formFieldState, and a
 * SendVisitReportEvent is posted. Observers forward state messages to MainActivity and watch the
 * view state, where a set isReportSent shows a success dialog that navigates back when closed.
 */
package com.raldario.AirGo.ui.main.marchandiz.todayVisits

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.raldario.AirGo.R
import com.raldario.AirGo.callbacks.GPSListener
import com.raldario.AirGo.dto.Task
import com.raldario.AirGo.dto.VisitReportFields
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.state.MarchandizeStateEvent
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.getLocation
import es.dmoral.toasty.Toasty
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class VisitValidationFragment :
    Fragment(R.layout.fragment_visit_validation), KodeinAware {

    override val kodein by closestKodein()
    private val viewModel: MarchandizViewModel by instance<MarchandizViewModel>()


    private lateinit var formFieldState: VisitReportFields
    private lateinit var task: Task
    private var progressDialog: AlertDialog? = null
    /**
     * Incremented on each validate click so that only the newest location request may submit the
     * report.
     */
    private var locationRequestId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // read the report and its task passed as arguments
        if (requireArguments().containsKey("report")) {
            formFieldState = requireArguments().get("report") as VisitReportFields
            task = requireArguments().get("task") as Task
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        requireView().findViewById<Button>(R.id.validate_btn).setOnClickListener {
          findPositionGPS()
        }
    }

    private fun findPositionGPS() {

        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())

        val view: View = layoutInflater.inflate(R.layout.progress_dialog, null)
        view.findViewById<TextView>(dz.raldario.airGo.R.id.close)
            .setOnClickListener(View.OnClickListener { progressDialog?.dismiss() })
        builder.setView(view)

        // Each click builds a new dialog and overwrites progressDialog; the callbacks dismiss
        // whichever dialog it holds at that moment.
        progressDialog = builder.create()
        val window: Window? = progressDialog!!.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // This runs before show(), because a window feature can only be requested before the
            // window's content is set.
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        // Back presses and outside touches don't close it; only the close text or a location
        // callback removes it.
        progressDialog?.setCancelable(false)
        progressDialog!!.show()
        val requestId = ++locationRequestId
        getLocation(this, object : GPSListener {
            override fun onSuccess(location: Location) {
                // Example: two requests get ids 1 and 2. When the first request's location
                // arrives, locationRequestId is already 2, so that result is dropped without
                // dismissing the dialog or sending anything.
                if (requestId != locationRequestId) return
                progressDialog!!.dismiss()
                // The remarks are read when the position arrives rather than at click time, so
                // text typed while waiting is included.
                formFieldState.remarksAgent = requireView().findViewById<TextInputEditText>(R.id.agent_remarks_txt_view).text.toString()
                formFieldState.remarksClient = requireView().findViewById<TextInputEditText>(R.id.client_remarks_txt_view).text.toString()
                // Coordinates go into the same report as the remarks, which is what sendNotAffected()
                // submits. They must be set before that call.
                formFieldState.longitude=location.longitude
                formFieldState.latitude=location.latitude
                sendNotAffected()

            }

            override fun onGPSDisable() {
                // A warning toast asks the user to turn on GPS, and no report is sent.
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                Toasty.warning(requireContext(),
                    getString(R.string.activ_gps), Toast.LENGTH_SHORT, true).show()
            }

            // Closes the dialog with no message and sends nothing.
            override fun onPermissionDenied() {
                progressDialog!!.dismiss()
            }
        })
    }

    private fun sendNotAffected() {
        viewModel.setStateEvent(MarchandizeStateEvent.SendVisitReportEvent(formFieldState))
    }

    private fun setupObservers() {
        viewModel.stateMessage.observe(viewLifecycleOwner, Observer { stateMessage ->
            stateMessage?.let {
                (activity as MainActivity).onResponseReceived(
                    response = it.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }

        })
        // Any non-null isReportSent, true or false, brings up the success dialog with an empty
        // message, and closing it leaves this screen through onBackPressed.
        viewModel.viewState.observe(viewLifecycleOwner) { it ->
            it.isReportSent?.let {

                (requireActivity() as MainActivity).displaySuccessDialog(
                   "",
                    object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            requireActivity().onBackPressed()
                        }
                    }
                )

            }
        }
    }
}
