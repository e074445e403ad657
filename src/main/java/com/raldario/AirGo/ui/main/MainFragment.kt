/*
 * Runs the app's home screen: a grid of menu entries filtered by the signed-in user's roles, a
 * publicity carousel, and a one-time full-screen ad. Menu data comes from
 * SessionManager.cachedToken and ads come from PublicityViewModel.viewState, both observed for the
 * view's lifetime. A tap is routed by the item's id to a navigation action, through
 * getNavController. The fragment also registers itself as MainActivity's listener, so the activity
 * can ask it to reload publicity, and it turns the back button into a confirm-and-close prompt.
 */
package com.raldario.AirGo.ui.main

import android.os.Bundle
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.raldario.AirGo.R
import com.raldario.AirGo.dto.MainMenuItem
import com.raldario.AirGo.enums.AppPage
import com.raldario.AirGo.enums.Privileges
import com.raldario.AirGo.enums.PubType
import com.raldario.AirGo.model.UserInfo
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.AreYouSureCallback
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.publicity.PublicityViewModel
import com.raldario.AirGo.ui.publicity.carousel.CarouselPagerAdapter
import com.raldario.AirGo.ui.publicity.fullScreen.PubFullScreenFragment
import com.raldario.AirGo.ui.publicity.state.PublicityStateEvent

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class MainFragment : Fragment(R.layout.fragment_main), KodeinAware,MainActivity.OnGetOnlinePublicity,
    Interaction<MainMenuItem> {

    /**
     * Resolves the Kodein container from the nearest enclosing context; the two instance()
     * properties below are looked up from it on first use.
     */
    override val kodein by closestKodein()
    private val sessionManager: SessionManager by instance()
    private val publicityViewModel: PublicityViewModel by instance()
    /**
     * Kept on the fragment, not the view, so it survives view re-creation but resets if the
     * fragment itself is re-created.
     */
    private var fullScreenShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabled from the start. Because it is registered with this fragment as lifecycle owner,
        // the dispatcher uses it only while the fragment is started and drops it when the fragment
        // is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (requireActivity() as MainActivity).areYouSureDialog(
                    "Vous etes sure de fermer l'application ? ",
                    object : AreYouSureCallback {
                        override fun proceed() {
                            requireActivity().finish()
                        }

                        override fun cancel() {

                        }
                    }
                )
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val translateLeftAnim = TranslateAnimation(-80.0f, 0.0f, 0.0f, 0.0f)
        translateLeftAnim.duration = 1000
        translateLeftAnim.repeatCount = 0

        val translateRightAnim = TranslateAnimation(80.0f, 0.0f, 0.0f, 0.0f)

        translateRightAnim.duration = 1000
        translateRightAnim.repeatCount = 0




        val translateAnim = TranslateAnimation(0f, 0f, -80f, 0.0f)
        translateAnim.duration = 1000
        translateAnim.repeatCount = 0

        requireView().findViewById<TextView>(R.id.version).text =
            getString(R.string.version) + " 1.5.2"

        // Called here rather than in onCreate because the observers are bound to
        // viewLifecycleOwner, which exists only once the view does.
        setupObserver()


    }

    /**
     * Runs again on every cachedToken emission, each time building a fresh adapter and menu list,
     * so a role change rebuilds the whole menu.
     */
    private fun setupRec(userInfo: UserInfo?){
        val adapter: MainMenuAdapter = MainMenuAdapter(this)

        // The first number is the id that onItemSelected switches on. Display order and id differ,
        // with 5 shown before 4, so routing does not depend on position.
        val menuList = mutableListOf(
            MainMenuItem(0, R.drawable.ic_top_up_voucher,this.getString(R.string.topup_voucher)),
            MainMenuItem(1, R.drawable.ic_game_gift,this.getString(R.string.games_and_cards)),
            MainMenuItem(2, R.drawable.ic_money_transfer,this.getString(R.string.money_transfer)),
            MainMenuItem(3, R.drawable.ic_add_user,this.getString(R.string.new_account)),
            MainMenuItem(5, R.drawable.payment,this.getString(R.string.payment)),
            MainMenuItem(4, R.drawable.ic_bill_payment,this.getString(R.string.bill_payment)),
            MainMenuItem(6, R.drawable.ic_visits,this.getString(R.string.visits)),
            MainMenuItem(7, R.drawable.sleeping,this.getString(R.string.marchand_inactif))
        )

        // With no user info, all eight entries stay visible.
        userInfo?.let {

            // Removals go by position, from index 4 downward, so no removal shifts an index used
            // later: ids 2, 3 and 5 stand at indexes 2, 3 and 4, the entries no role governs (1, 4,
            // 6) after them, and 7 last. Reordering menuList means changing these indexes too.
            // Lacking every role leaves [0,1,2,3,5,4,6,7] → [0,1,2,3,4,6,7] → [0,1,2,4,6,7] →
            // [0,1,4,6,7] → [0,1,4,6].
            if(!it.haveRole(Privileges.PAYEMENTS_PRIVILEGE.name) ||
                !it.haveRole(Privileges.PAYEMENTS_TRACKING_PRIVILEGE.name)){
                menuList.removeAt(4)
            }
            if(!it.haveRole(Privileges.VENDOR_CONTROL_PRIVILEGE.name)){

                menuList.removeAt(3)
            }

            if(!it.haveRole(Privileges.VERSEMENT_PRIVILEGE.name)){

                menuList.removeAt(2)
            }
            if(!it.haveRole(Privileges.INACTIVE_VENDOR_PRIVILEGE.name)){

                // Depends on the id 7 entry being last in the list.
                menuList.removeAt(menuList.size-1)
            }


        }


        // The adapter is attached before the list is submitted, so the differ's first update
        // reaches an adapter the RecyclerView already owns.
        requireView().findViewById<RecyclerView>(R.id.mainRec).adapter = adapter

        adapter.submitList(
            list = menuList
        )
    }

    private fun navigateToPayment(){
        // Every navigate helper goes through getNavController, so each action runs against a graph
        // whose current destination is MainFragment.
        getNavController().navigate(R.id.action_MainFragment_to_paymentMainFragment)
    }

    private fun navigateToInactiveMerchant(){
        getNavController().navigate(R.id.action_MainFragment_to_inactiveMerchantsFragment)
    }

    private fun navigateToMarchandiz(){
        getNavController().navigate(R.id.action_MainFragment_to_marchandizeMainFragment)
    }

    private fun navigateToBillPayment(){
        getNavController().navigate(R.id.action_MainFragment_to_billPaymentMainFragment)
    }

    private fun navigateToTransferFragment(){
        getNavController().navigate(R.id.action_MainFragment_to_moneyTransferFragment)
    }

    private fun navigateToGameGiftFragment(){
        getNavController().navigate(R.id.action_MainFragment_to_gameAndCardMainFragment)
    }

    private fun navigateToTopIpVoucherFragment(){
        getNavController().navigate(R.id.action_mainFragment_to_topUpVoucherFragment)
    }

    private fun navigateToRegisterNewUser(){
        getNavController().navigate(R.id.action_MainFragment_to_createVendorMainFragment)
    }



    private fun setupObserver(){
        sessionManager.cachedToken.observe(viewLifecycleOwner){
            // The session value is treated as UserInfo?; null keeps the full menu.
            setupRec(userInfo = it)
        }

        // The carousel pages the main page's publicity; a full-screen item opens once over it,
        // not again when the state comes back with the view.
        publicityViewModel.viewState.observe(viewLifecycleOwner){
            val pager = requireView().findViewById<ViewPager>(R.id.carouselPubViewPager)
            // Clicking a page moves the carousel to the next page and wraps at the end: with 3
            // pubs, position 2 goes to (2+1)%3 = 0.
            it.publicity?.let { pubs -> pager.adapter = CarouselPagerAdapter(childFragmentManager, pubs) { position -> pager.currentItem = (position + 1) % pubs.size } }
            // Only the first full-screen item is shown. The flag is set before show, so a later
            // state emission cannot open a second one.
            it.publicityFullScreen?.firstOrNull()?.takeIf { !fullScreenShown }
                ?.let { pub -> fullScreenShown = true; PubFullScreenFragment(pub).show(childFragmentManager, "pubFullScreen") }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Assumes the host is MainActivity; any other activity makes this cast throw.
        super.onActivityCreated(savedInstanceState)
        (requireActivity() as MainActivity).listener = this
    }

    /**
     * Called by MainActivity through the listener set above. It asks for the carousel list for
     * AppPage.MAIN, and the result arrives in the viewState observer in setupObserver.
     */
    override fun onGetOnlinePublicity() {
        publicityViewModel.setStateEvent(
            PublicityStateEvent.GetOfflinePublicityListEvent(PubType.Carousel,
                AppPage.MAIN)
        )
    }

    /**
     * position is not used. Ids outside 0–7 match no branch and do nothing.
     */
    override fun onItemSelected(position: Int, item: MainMenuItem) {
        when(item.id){
            0 -> navigateToTopIpVoucherFragment()
            1 -> navigateToGameGiftFragment()
            2 -> navigateToTransferFragment()
            3  -> navigateToRegisterNewUser()
            4-> navigateToBillPayment()
            5-> navigateToPayment()
            6-> navigateToMarchandiz()
            7-> navigateToInactiveMerchant()
        }
    }

    private fun getNavController(): NavController {
        // If MainFragment is the current destination, the fragment's own controller can run the
        // MainFragment actions directly.
        if(isMainCurrentDist()){
            return findNavController()
        }
        else{
            // Not on the main destination: reset the host's graph before navigating
            val host: NavHostFragment = requireActivity().supportFragmentManager
                .findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
            val inflater = host.navController.navInflater
            val graph = inflater.inflate(R.navigation.main_nav_graph)
            // Setting a graph clears the controller's back stack and moves to the graph's start
            // destination before the caller's navigate runs.
            host.navController.graph = graph
            return host.navController
        }
    }

    /**
     * Compares the current destination's fragment class name with MainFragment's. If the current
     * destination is not a FragmentNavigator.Destination, the cast throws instead of returning
     * false.
     */
    fun isMainCurrentDist() =
        findNavController().currentDestination != null &&
                (findNavController().currentDestination as FragmentNavigator.Destination).className == MainFragment::class.qualifiedName

}
