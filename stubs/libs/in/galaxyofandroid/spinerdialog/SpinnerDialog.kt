// Stand-in for in.galaxyofandroid.spinerdialog.SpinnerDialog (searchable spinner dialog library),
// which no registry here serves. A list dialog with a search field; a pick hands back the item and
// its position in the full list, then closes the dialog. Only the members the app calls.
package `in`.galaxyofandroid.spinerdialog

import android.app.Activity
import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView

class SpinnerDialog(
    private val context: Activity,
    private val items: ArrayList<String>,
    private val dialogTitle: String,
    private val style: Int,
    private val closeTitle: String
) {
    private var onSpinerItemClick: OnSpinerItemClick? = null
    private var cancellable = false
    private var showKeyboard = false

    fun bindOnSpinerListener(onSpinerItemClick: OnSpinerItemClick) {
        this.onSpinerItemClick = onSpinerItemClick
    }

    fun setCancellable(cancellable: Boolean) {
        this.cancellable = cancellable
    }

    fun setShowKeyboard(showKeyboard: Boolean) {
        this.showKeyboard = showKeyboard
    }

    fun showSpinerDialog() {
        val search = EditText(context).apply { hint = "Rechercher" }
        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, ArrayList(items))
        val list = ListView(context).apply { this.adapter = adapter }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(list)
        }
        val dialog = AlertDialog.Builder(context)
            .setTitle(dialogTitle)
            .setView(content)
            .setNegativeButton(closeTitle) { d, _ -> d.dismiss() }
            .setCancelable(cancellable)
            .create()
        dialog.window?.attributes?.windowAnimations = style
        if (!showKeyboard)
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                adapter.clear()
                adapter.addAll(items.filter { it.contains(s.toString(), ignoreCase = true) })
            }
        })
        list.setOnItemClickListener { _, _, position, _ ->
            val item = adapter.getItem(position)!!
            onSpinerItemClick?.onClick(item, items.indexOf(item))
            dialog.dismiss()
        }
        dialog.show()
    }
}
