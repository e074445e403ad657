/*
 * Presents a list of strings as a single-choice RecyclerView, starting with beginIndex checked.
 * The dialog is the adapter's Interaction, so taps come back to onItemSelected, which moves the
 * check mark and updates selectedIndex. Confirm passes selectedIndex to callBack and cancel passes
 * -1. Both then run onDismiss through dismiss().
 */
package com.raldario.AirGo.util.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.Interaction

class SelectionDialog(
    context: Context,
    private val list: List<CharSequence>,
    val callBack: (Int) -> Unit,
    val onDismiss: () -> Unit,
    val beginIndex: Int = 0,
    val title: Int?,
) : Dialog(context),
    Interaction<SelectionObject> {

    private val recyclerViewAdapter = SelectionDialogAdapter(this)
    private val newList = ArrayList<SelectionObject>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.selection_dialog)

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // With no title resource, the layout's own title text stays.
        if (title !=  null)
        findViewById<TextView>(R.id.dialog_title).setText(title)

        findViewById<MaterialButton>(R.id.btDialogYes).setOnClickListener {
            callBack(selectedIndex)
            this.dismiss()
        }
        findViewById<MaterialButton>(R.id.btDialogNo).setOnClickListener {
            callBack(-1)
            this.dismiss()
        }

        list.forEach { item ->
            newList.add(SelectionObject(false, value = item.toString()))
        }

        // beginIndex must be a valid position; an empty list or an out-of-range index throws here.
        newList[beginIndex].isChecked = true
        selectedIndex = beginIndex

        recyclerViewAdapter.submitList(newList)


        findViewById<RecyclerView>(R.id.history_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SelectionDialog.recyclerViewAdapter
        }
    }

    override fun dismiss() {
        onDismiss.invoke()
        super.dismiss()
    }

    var selectedIndex = 0
    /**
     * For example, with item 1 checked, tapping position 2 unchecks item 1, checks the tapped item
     * and sets selectedIndex to 2. All rows are redrawn because two of them changed.
     */
    override fun onItemSelected(position: Int, item: SelectionObject) {
        newList[selectedIndex].isChecked = false
        item.isChecked = true
        selectedIndex = position
        recyclerViewAdapter.notifyDataSetChanged()
    }


}
