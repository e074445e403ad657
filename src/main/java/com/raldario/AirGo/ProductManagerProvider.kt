/*
 * Supplies a new ProductManager on each call and ignores the binding context entirely.
 */
package com.raldario.AirGo

import com.raldario.AirGo.session.ProductManager

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ProductManagerProvider: (NoArgSimpleBindingKodein<Any>) -> ProductManager {
    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<Any>): ProductManager = ProductManager()
}
