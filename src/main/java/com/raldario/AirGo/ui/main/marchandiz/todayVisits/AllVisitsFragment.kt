/*
 * Shows the merchandiser's tasks as one tab per tour day. When the view is created it registers
 * observers, requests the task list and shows the progress bar, and swipe-to-refresh repeats the
 * same request. Tasks emitted by the view model are grouped by tour day into TasksGroupedByDay
 * pages, each page is wrapped in a TodayVisitsFragment, and the fragments go to a DaysViewPager
 * tied to the tab layout. Messages from the view model go to MainActivity, whose callback clears
 * them and stops both loading indicators.
 */
package com.raldario.AirGo.ui.main.marchandiz.todayVisits

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.raldario.AirGo.R
import com.raldario.AirGo.dto.Task
import com.raldario.AirGo.dto.TasksGroupedByDay
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.adapters.DaysViewPager
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.state.MarchandizeStateEvent
import com.raldario.AirGo.util.StateMessageCallback
import kotlinx.android.synthetic.main.fragment_all_visits.*
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AllVisitsFragment : Fragment(R.layout.fragment_all_visits), KodeinAware {

    override val kodein by closestKodein()

    private val viewModel: MarchandizViewModel by instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()
        viewModel.setStateEvent(MarchandizeStateEvent.GetTaskListEvent())
        (requireActivity() as MainActivity).displayProgressBar(true, true)

        today_tasks_swipeRefresh.setOnRefreshListener {
            (requireActivity() as MainActivity).displayProgressBar(true, true)
            viewModel.setStateEvent(MarchandizeStateEvent.GetTaskListEvent())
        }
    }

    private fun setupObservers() {

        viewModel.stateMessage.observe(viewLifecycleOwner, { stateMessage ->
            stateMessage?.let {
                (activity as MainActivity).onResponseReceived(
                    response = it.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                            (requireActivity() as MainActivity).displayProgressBar(false, true)
                            // Stops the pull-to-refresh spinner as well, whether the message came
                            // from the first load or from a refresh.
                            today_tasks_swipeRefresh.isRefreshing = false
                        }
                    }
                )
            }
        })

        viewModel.viewState.observe(viewLifecycleOwner) {
            it.tasks?.let { tasks ->
                if (tasks.isNotEmpty()) {
                    tabViewPagerLayout.visibility = View.VISIBLE
                    empty_history.visibility = View.GONE
                } else {
                    tabViewPagerLayout.visibility = View.GONE
                    empty_history.visibility = View.VISIBLE
                }
                // An empty list still goes through setupViewPager, which leaves an adapter with no
                // pages.
                setupViewPager(tasks = tasks)
                // Tasks are used once: clearing them on the state object keeps later emissions of
                // the same state, such as a payment update, from rebuilding the pager, and lets
                // setTasks accept an equal list on the next refresh.
                it.tasks = null
            }
        }

    }

    private fun setupViewPager(tasks: List<Task>) {
        val pages = mutableListOf<TasksGroupedByDay>()

        // Tasks whose tour has no day are skipped, and pages appear in the order in which each day
        // first occurs in the list.
        for (task in tasks) {
            if (task.tour.day != null)
                // The first dated task opens the first page here, because the loop in addTask does
                // nothing on an empty list.
                if (pages.size == 0) {
                    pages.add(
                        TasksGroupedByDay(
                            day = task.tour.day,
                            tasks = listOf(task).toMutableList()
                        )
                    )
                } else {
                    addTask(pages, task)
                }
        }
        val daysFragments = mutableListOf<TodayVisitsFragment>()

        for (page in pages) {
            daysFragments.add(
                TodayVisitsFragment().setTasksGroupedByDay(
                    tasksGroupedByDay = page
                )
            )
        }
        // With three or more days the tabs scroll; with one or two, for example lundi and mardi,
        // they share the width in fixed mode.
        if (daysFragments.size >= 3) {
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            tabLayout.tabMode = TabLayout.MODE_FIXED
        }
        // childFragmentManager is used because the day pages are nested inside this fragment.
        viewPager.adapter = DaysViewPager(
            fm = childFragmentManager,
            fragments = daysFragments
        )
        tabLayout.setupWithViewPager(viewPager)

    }

    /**
     * Adds the task to the page with the same day, or appends a new page when no page matches; i
     * counts the pages checked so far. For example, with pages lundi and mardi, a mercredi task
     * fails both checks, i reaches 2, which equals the size, and a mercredi page is appended. Each
     * branch breaks right after changing the list, so the for-each iterator never steps over the
     * modified list.
     */
    private fun addTask(pages: MutableList<TasksGroupedByDay>, task: Task) {
        var i = 0
        for (page in pages) {
            if (page.day == task.tour.day) {
                pages[i].tasks.add(task)
                break
            } else {
                i++
                if (i == pages.size) {
                    // The !! holds because setupViewPager passes only tasks whose day is not null.
                    pages.add(
                        TasksGroupedByDay(
                            day = task.tour.day!!,
                            tasks = listOf(task).toMutableList()
                        )
                    )
                    break
                }
            }
        }

    }

    private fun getThisDay(): String {
        // Today's weekday name in French, lowercased.
        return SimpleDateFormat("EEEE", Locale.FRENCH).format(Date()).lowercase()
    }

}
