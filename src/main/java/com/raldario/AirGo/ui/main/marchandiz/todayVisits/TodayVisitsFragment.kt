/*
 * Shows one day's tasks in a list and lets the user open a visit report only for tasks scheduled
 * on today's weekday. The task group is passed in through setTasksGroupedByDay before the view
 * exists, and initRecyclerView then submits its tasks to the adapter. onViewCreated also fetches
 * the current date asynchronously into currentDate, which onItemSelected compares with the task's
 * tour day through getThisDay. State messages from the shared view model go to MainActivity, which
 * calls back to clear them and hide the progress dialog.
 */
package com.raldario.AirGo.ui.main.marchandiz.todayVisits

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.callbacks.OnGettingDate
import com.raldario.AirGo.dto.Task
import com.raldario.AirGo.dto.TasksGroupedByDay
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.adapters.VisitsAdapter
import com.raldario.AirGo.util.GetDate
import com.raldario.AirGo.util.StateMessageCallback
import es.dmoral.toasty.Toasty
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class TodayVisitsFragment :
    Fragment(R.layout.fragment_today_visits),
    Interaction<Task>, KodeinAware {

    override val kodein by closestKodein()

    private val viewModel : MarchandizViewModel by instance<MarchandizViewModel>()

    /**
     * Stays null until GetDate reports a date, and while it is null, taps on tasks do nothing.
     */
    var currentDate: Date? = null

    /**
     * Lazy so that requireContext() is called only after the fragment is attached, on first use in
     * initRecyclerView.
     */
    val recyclerViewAdapter by lazy {
        VisitsAdapter(requireContext(), this)
    }


    private var tasksGroupedByDay: TasksGroupedByDay? = null
    /**
     * Returns the fragment itself so the call can be chained right after construction.
     */
    fun setTasksGroupedByDay(tasksGroupedByDay: TasksGroupedByDay): TodayVisitsFragment {
        this.tasksGroupedByDay = tasksGroupedByDay
        return this
    }

    /**
     * Throws if the group was never set.
     */
    fun getTasksGroupedByDay(): TasksGroupedByDay {
        return tasksGroupedByDay!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setupObservers()
        // A null date keeps any earlier currentDate. An error without a message shows no toast,
        // and context?.let skips the toast once the fragment is detached.
        GetDate().setListener(object : OnGettingDate {
            override fun onTimeReceived(date: Date?) {
                if (date != null) {
                    currentDate = date
                }
            }
            override fun onError(ex: Exception?) {
                val message = ex?.localizedMessage ?: return
                context?.let { Toasty.error(it, message).show() }
            }
        }).execute()
    }
    private fun setupObservers() {
        viewModel.stateMessage.observe(viewLifecycleOwner, Observer { stateMessage ->
            stateMessage?.let {
                (activity as MainActivity).onResponseReceived(
                    response = it.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                            (requireActivity() as MainActivity).displayProgressBar(
                                isLoading = false,
                                useDialog = true
                            )
                        }
                    }
                )
            }

        })
    }

    private fun initRecyclerView() {
      requireView().findViewById<RecyclerView>(R.id.tasks_list_recycler_view).apply {
            adapter = recyclerViewAdapter
            layoutManager = LinearLayoutManager(this@TodayVisitsFragment.requireContext())
            addItemDecoration(
                DividerItemDecoration(
                    this@TodayVisitsFragment.requireContext(),
                    (layoutManager as LinearLayoutManager).orientation
                )
            )
        }
        // Fills the list only if setTasksGroupedByDay() was called before the view is created.
        tasksGroupedByDay?.let { recyclerViewAdapter.submitList(it.tasks) }
    }

    private fun navigateToVisitReportFragment(item: Task){
        val bundle = Bundle()
        // The task goes under the key "item" for the visit report screen.
        bundle.putSerializable("item", item)
        findNavController().navigate(R.id.action_allVisitsFragment_to_visitReportFragment, bundle)
    }

    /**
     * Example: a currentDate on a Monday gives "lundi", and a tour day of "Lundi" lowercases to
     * the same string. The report then opens only if lastStatus is exactly "N/A"; otherwise
     * nothing happens. A null tour day or a still-unknown date also does nothing, while a
     * different day shows an error toast.
     */
    override fun onItemSelected(position: Int, item: Task) {
        item.tour.day?.let { day ->
            val thisDay = getThisDay() ?: return@let
            if(day.lowercase() == thisDay) {
                if(item.lastStatus== "N/A")
                    navigateToVisitReportFragment(item)
            } else Toasty.error(requireContext(),getString(R.string.you_can_not_visit_this_client)).show()
        }
    }

    private fun getThisDay(): String? {
        if(currentDate==null) return null
        // The French locale yields French weekday names, so tour days must hold French names to
        // match. Both sides are lowercased before comparing.
        val dateFormat = SimpleDateFormat("EEEE", Locale.FRENCH)
        return dateFormat.format(currentDate!!).lowercase()
    }
}
