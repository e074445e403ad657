/*
 * Holds the product list as LiveData for observers, along with a current logo field. Writes to the
 * list go through setProductList, which applies the change on the main thread.
 */
package com.raldario.AirGo.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.model.ProductLogo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProductManager() {
    private val _productList = MutableLiveData<List<ProductEntity>?>()
    val productList: LiveData<List<ProductEntity>?>
        get() = _productList
    var currentLogo: ProductLogo? = null

    /**
     * Returns at once and sets the value later on the main thread, so reading productList right
     * after this call may still give the old list.
     */
    fun setProductList(newValue: List<ProductEntity>?) {
        // LiveData.setValue must run on the main thread
        GlobalScope.launch(Dispatchers.Main) {
            // An equal list is skipped, so observers are not notified again for an unchanged
            // value; List equality compares elements in order.
            if (_productList.value != newValue) {
                _productList.value = newValue
            }
        }
    }
}
