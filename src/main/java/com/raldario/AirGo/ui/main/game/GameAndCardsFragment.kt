/*
 * Shows games and cards in a two-column grid, asks the view model for them only when there is no
 * saved state, and pushes each list that arrives in the view state into the adapter. A tap runs in
 * a fixed order: it stores the position in the view state, requests products for the item at that
 * position, then navigates to the products screen. The `stateEvents` map holds each event under a
 * string key so the progress observer can look up the same instance that was launched. Messages
 * from the view model go to `MainActivity` for display.
 */
package com.raldario.AirGo.ui.main.game

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.model.GamesOrCards
import com.raldario.AirGo.ui.BaseFragment
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.game.state.GamesAndCardsStateEvent
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.getDeviceID
import com.raldario.AirGo.util.toListString
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * The fragment is the adapter's `Interaction` listener, so grid taps come back to
 * `onItemSelected`.
 */
class GameAndCardsFragment:
    BaseFragment(R.layout.fragment_games_cards),
    KodeinAware,
    Interaction<GamesOrCards> {


    override val kodein by closestKodein()
    /**
     * Resolved from the closest Kodein container on first access, so it must not be read before
     * the fragment is attached.
     */
    val viewModel: GameAndCardsViewModel by instance()
    /**
     * Keys here must match the literal strings used by the launchers and by the progress observer
     * exactly, or the lookup returns null.
     */
    private val stateEvents = HashMap<String,StateEvent>()

    private lateinit var adapter: GamesAndCardsAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance, so the same adapter is reattached when the view is
        // recreated.
        adapter = GamesAndCardsAdapter(getDeviceID(requireContext()), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On a restore no new request is made; the grid is refilled by the view-state observer
        // instead.
        if (savedInstanceState == null) {
            getGetGamesAndCards()
        }
        initRecyclerView()

        subscribeObserver()
    }

    private fun initRecyclerView() {
        view?.findViewById<RecyclerView>(R.id.games_and_cards_recyclerview)?.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = this@GameAndCardsFragment.adapter
        }
    }

    private fun subscribeObserver() {

        // The emitted count is ignored; each change only triggers a re-check of the games-list
        // event, so product requests never show this progress bar.
        viewModel.numActiveJobs.observe(viewLifecycleOwner) { integer ->
            displayProgressBar(viewModel.isJobAlreadyActive(stateEvents["Get gamed and card"]))
        }


        viewModel.stateMessage.observe(viewLifecycleOwner, { stateMessage ->
            stateMessage?.let {
                (requireActivity() as MainActivity).onResponseReceived(
                    response = stateMessage.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            // Clearing the message once the activity has handled it stops it from
                            // being shown again on the next observation.
                            viewModel.clearStateMessage()
                        }
                    })
            }
        })

        viewModel.viewState.observe(viewLifecycleOwner, { viewState ->
            viewState.gameAndCardList?.let { list ->
                Log.e("BottomNavItemView", list.toListString().toString())
                // Emissions whose list is null leave the adapter's current contents as they are.
                adapter.submitList(list)
            }
        })
    }


    private fun getGetGamesAndCards() {
        // Stored before launching so the progress observer can find this event while its job runs.
        stateEvents["Get gamed and card"] = GamesAndCardsStateEvent.GetGamesAndGifts()
        viewModel.setStateEvent(stateEvents["Get gamed and card"]!!)
    }

    private fun getProductsByGameOrCard() {
        // Both the list and the index come from the current view state, so `setSelectedGameOrCard`
        // must run first; for example, a tap at position 3 stores 3, and the item at index 3 gives
        // the name sent as the product query.
        val item = viewModel.getCurrentViewStateOrNew().gameAndCardList!!.get(viewModel.getCurrentViewStateOrNew().selectedGameOrCard!!)
        stateEvents["Get Products By Game Or Card"] = GamesAndCardsStateEvent.GetProductsByGameOrCard(item.name!!)

        viewModel.setStateEvent(stateEvents["Get Products By Game Or Card"]!!)
    }

    /**
     * Selection is written before the request reads it, and the request is started before the
     * screen changes.
     */
    override fun onItemSelected(position: Int, item: GamesOrCards) {
        viewModel.setSelectedGameOrCard(position)
        getProductsByGameOrCard()
        navigateToGamesAndCardsProductsFragment()
    }

    private fun navigateToGamesAndCardsProductsFragment() {
        getNavController().navigate(R.id.action_gameAndCardsFragment_to_gamesAndCardsProductsFragment2)
    }

    private fun displayProgressBar(isLoading: Boolean) {
        Log.e("BottomNavItemView", isLoading.toString())
        if (isLoading)
            // `GONE` in the other branch takes the bar out of the layout instead of only hiding
            // it.
            view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
        else
            view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    // Uses this fragment's controller when it is the current destination, otherwise the game nav host's controller with the game graph set.
    private fun getNavController(): NavController {
        return when {
            isGameAndCardsCurrentDist() -> {
                findNavController()
            }
            else -> {
                // Each time this branch runs, the game graph is inflated again and replaces
                // whatever graph the game nav host held.
                val fragment = requireActivity().supportFragmentManager.findFragmentById(R.id.game_nav_host_fragment) as NavHostFragment
                val inflater = fragment.navController.navInflater
                val graph = inflater.inflate(R.navigation.game_nav_graph)
                fragment.navController.graph = graph
                fragment.navController
            }
        }
    }

    private fun isGameAndCardsCurrentDist(): Boolean {
        // A null current destination yields false; otherwise the destination's fragment class name
        // is compared with this class's qualified name.
        return findNavController().currentDestination?.let{
            (it as FragmentNavigator.Destination).className == GameAndCardsFragment::class.qualifiedName
        }?: false
    }
}
