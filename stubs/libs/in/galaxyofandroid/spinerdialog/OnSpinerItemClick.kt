// Stand-in for in.galaxyofandroid.spinerdialog.OnSpinerItemClick (searchable spinner dialog
// library by Agrawal), which no registry here serves: the callback for the picked item.
package `in`.galaxyofandroid.spinerdialog

fun interface OnSpinerItemClick {
    fun onClick(item: String, position: Int)
}
