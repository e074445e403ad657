/*
 * Keeps the latest list of child vendors in a LiveData, replaced on the main thread.
 */
package com.raldario.AirGo.session

import androidx.lifecycle.MutableLiveData

import com.raldario.AirGo.model.Vendor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VendorChildrenManager() {
    private val _children: MutableLiveData<List<Vendor>> = MutableLiveData()

    fun setNewChildren(children: List<Vendor>) {
        GlobalScope.launch(Dispatchers.Main) {
            // List equality compares elements, so an equal new list triggers no notification.
            if (children != _children.value) _children.value = children
        }
    }
}
