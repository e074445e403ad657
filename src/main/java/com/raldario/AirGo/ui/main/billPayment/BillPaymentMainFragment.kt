/*
 * Hosts the bill-payment section: a curved bottom navigation whose three tabs move within a nested
 * nav host, a back handler that returns to MainFragment in the outer graph, and a banner area fed
 * by PublicityViewModel. onViewCreated wires navigation and back handling first. It then registers
 * the publicity observer and finally requests offline banner publicity for the BILL page. Each
 * non-empty publicity list that the observer receives replaces the banner child fragment.
 */
package com.raldario.AirGo.ui.main.billPayment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController

import com.raldario.AirGo.R
import com.raldario.AirGo.enums.AppPage
import com.raldario.AirGo.enums.PubType
import com.raldario.AirGo.ui.publicity.PublicityViewModel
import com.raldario.AirGo.ui.publicity.banner.BannerFragment
import com.raldario.AirGo.ui.publicity.state.PublicityStateEvent
import com.raldario.AirGo.util.CbnMenuItem
import com.raldario.AirGo.util.CurvedBottomNavigationView
import com.raldario.AirGo.util.getDeviceID

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class BillPaymentMainFragment : Fragment(R.layout.fragment_bill_payment_main), KodeinAware {

    /**
     * This is the Kodein container nearest in the context hierarchy. publicityViewModel is a
     * delegated property resolved from it through instance().
     */
    override val kodein by closestKodein()
    private lateinit var bottomNavigationView: CurvedBottomNavigationView
    private val publicityViewModel: PublicityViewModel by instance()
    /**
     * Holds the latest BannerFragment put into bannerPub. It is cleared in onDestroyView so it is
     * not kept past the view.
     */
    var childFragment : Fragment? =null

    /**
     * Tab order must match the indices in the click listener: 0 is pay bill, 1 is history, 2 is
     * verify. Each item names the same destination id that the listener navigates to.
     */
    val menuItems by lazy {
        arrayOf(
            CbnMenuItem(R.drawable.ic_bill, R.drawable.ic_bill, R.id.addBillPaymentFragment, R.string.tab_pay_bill),
            CbnMenuItem(R.drawable.ic_history, R.drawable.ic_history, R.id.billPaymentHistoryFragment, R.string.tab_history),
            CbnMenuItem(R.drawable.ic_check, R.drawable.ic_check, R.id.verifyBillStateFragment, R.string.tab_verify_bill)
        )
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Found in this fragment's own view, which the system also rebuilds before the activity's
        // layout stands. Tabs navigate inside bill_payment_nav_host_fragment, not the graph that
        // findNavController() returns.
        val controller = Navigation.findNavController(view.findViewById(R.id.bill_payment_nav_host_fragment))

        // Tied to viewLifecycleOwner, so the callback is removed along with the view. Back pops
        // the outer graph down to MainFragment and keeps MainFragment itself, because inclusive is
        // false.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack(R.id.MainFragment, false)
                }
            })

        bottomNavigationView = requireView().findViewById<CurvedBottomNavigationView>(R.id.bottom_navigation_view_2)

        bottomNavigationView.apply {
            setMenuItems(menuItems)
            // Indices 0 and 1 are mapped explicitly; any other index, including 2, goes to the
            // verify screen.
            setOnMenuItemClickListener { _, index ->
                when(index){
                    0->controller.navigate(R.id.addBillPaymentFragment,null,buildNavOptions())
                    1->controller.navigate(R.id.billPaymentHistoryFragment,null,buildNavOptions())
                    else->controller.navigate(R.id.verifyBillStateFragment,null,buildNavOptions())

                }
            }
        }

        setupObservers()
        // The result of this request arrives through the observer registered just above.
        publicityViewModel.setStateEvent(PublicityStateEvent.GetOfflinePublicityListEvent(PubType.Banner, AppPage.BILL))
    }


    private fun setupObservers(){
        publicityViewModel.viewState.observe(viewLifecycleOwner, { state ->

            val publicity = state.publicity
            // The banner container is shown only for a non-empty list; each such emission replaces
            // the BannerFragment in it.
            if(publicity != null && publicity.isNotEmpty()) {
                requireView().findViewById<FrameLayout>(R.id.bannerPub).visibility = View.VISIBLE
                val context = requireContext()
                val deviceID = getDeviceID(context)
                childFragment = BannerFragment(publicity,deviceID)
                // Using childFragmentManager scopes the banner to this fragment. commit() only
                // schedules the replace; it does not run it immediately.
                childFragmentManager
                    .beginTransaction()
                    .replace(requireView().findViewById<FrameLayout>(R.id.bannerPub).id, childFragment!!)
                    .commit()
            }

        })
    }

    /**
     * Dropping the reference before super lets the BannerFragment be released while this fragment
     * instance may still exist without a view.
     */
    override fun onDestroyView() {
        childFragment = null
        super.onDestroyView()
    }

    /**
     * Shared by all three tabs. With launchSingleTop, tapping the tab that is already on top does
     * not stack another copy. The rest of the options are the default navigation animations.
     */
    internal fun buildNavOptions() =
        NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setEnterAnim(R.anim.nav_default_enter_anim)
            .setExitAnim(R.anim.nav_default_exit_anim)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_default_pop_exit_anim).build()

}
