/*
 * Creates a new VendorChildrenManager with no dependencies, ignoring the binding context passed to
 * invoke.
 */
package com.raldario.AirGo

import com.raldario.AirGo.session.VendorChildrenManager
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object VendorChildrenManagerBinding : Function1<NoArgSimpleBindingKodein<out Any>, VendorChildrenManager> {
  override fun invoke(it: NoArgSimpleBindingKodein<out Any>): VendorChildrenManager = VendorChildrenManager()
}
