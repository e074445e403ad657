/*
 * Wraps a signed-in MainActivity so tests can find views by text or id, click them, wait for
 * fragments and dialogs, and read their texts. The constructor signs in before it builds the
 * activity. Every lookup then goes through `activity`, which `rotate` replaces, so anything read
 * before a rotation must be read again. Each click is followed by `waitUntil` so that queued
 * main-looper work runs before the next check.
 */
package com.raldario.AirGo.recharge

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.TestSupport
import com.raldario.AirGo.TestSupport.waitUntil
import com.raldario.AirGo.ui.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Drives MainActivity as a user does: signs in, opens a main-menu entry, finds, types and clicks. */
class Screen(user: String = "grossiste", password: String = "grossiste123") {
    /**
     * Only `rotate` reassigns this, so every helper reads the activity in use after a rotation.
     */
    var activity: MainActivity
        private set

    /**
     * Signing in comes first so the stored session exists when `setup` drives the activity through
     * its creation.
     */
    init {
        TestSupport.signIn(user, password)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * This is a getter, so it follows whatever activity `rotate` has installed.
     */
    val root: View get() = activity.window.decorView

    fun rotate() { activity = TestSupport.rotate(activity) }

    fun string(id: Int): String = activity.getString(id)

    /** Clicks the main-menu entry (or any view) showing [text]. */
    fun clickText(text: String, under: () -> View = { root }) {
        // The search runs again after the wait because `under()` can hand back a different tree by
        // then.
        waitUntil { findText(under(), text) != null }
        click(findText(under(), text)!!)
    }

    /** Opens the main-menu entry [text], scrolling the menu to it. */
    fun openMenu(text: String) {
        // A missing list or adapter counts as zero, so the wait lasts until the menu has bound at
        // least one entry.
        waitUntil { (root.findViewById<RecyclerView>(R.id.mainRec)?.adapter?.itemCount ?: 0) > 0 }
        val menu = root.findViewById<RecyclerView>(R.id.mainRec)
        for (i in 0 until menu.adapter!!.itemCount) {
            // The entry is sought before each scroll; a hit returns the click's result straight
            // out of `openMenu`.
            findText(menu, text)?.let { return click(it) }
            menu.scrollToPosition(i)
            waitUntil { true }
        }
        clickText(text) { menu }
    }

    /** Each item of the list once [n] are loaded, bound into a fresh row view (rows off screen included). */
    fun rows(list: RecyclerView, n: Int): List<View> {
        waitUntil { (list.adapter?.itemCount ?: 0) >= n }
        // The cast lets `createViewHolder` and `bindViewHolder` take the adapter's own holder
        // type. Rows are built outside the layout, so positions off screen are included.
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
        }
    }

    fun click(v: View) {
        var view: View? = v
        // The click climbs to the nearest clickable ancestor, since a matched text inside a row is
        // often not itself clickable. If no ancestor is clickable, it clicks the view given.
        while (view != null && !view.isClickable) view = view.parent as? View
        (view ?: v).performClick()
        waitUntil { true }
    }

    fun clickId(id: Int) {
        waitUntil { root.findViewById<View>(id) != null }
        click(root.findViewById(id))
    }

    inline fun <reified T : Fragment> waitFor(): T {
        var found: T? = null
        // Only a resumed fragment with a view counts, so a fragment still being added or already
        // torn down is skipped.
        waitUntil { found = fragments().filterIsInstance<T>().firstOrNull { it.isResumed && it.view != null }; found != null }
        return found!!
    }

    fun fragments(): List<Fragment> {
        // Top-level fragments come first, then the child fragments of each, recursively.
        fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }

    fun type(f: Fragment, id: Int, text: String) {
        f.requireView().findViewById<EditText>(id).setText(text)
    }

    fun text(f: Fragment, id: Int): String = f.requireView().findViewById<TextView>(id).text.toString()

    /** The last dialog still showing (bottom sheets aside), once one shows. */
    fun dialog(): Dialog {
        // Bottom sheets are skipped, and the newest dialog still showing wins.
        fun showing() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it !is BottomSheetDialog }
        waitUntil { showing() != null }
        return showing()!!
    }

    fun dialogTexts(): List<String> = TestSupport.texts(dialog().window!!.decorView)

    /** Waits until the dialog showing holds [text]. */
    fun dialogShowing(text: String): Dialog {
        waitUntil { text in dialogTexts() }
        return dialog()
    }

    fun findText(v: View, text: String): View? = when {
        // A hidden view and its whole subtree never match.
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { findText(v.getChildAt(it), text) }.firstOrNull()
        else -> null
    }
}
