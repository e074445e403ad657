/*
 * Subclasses Kodein's TypeReference so that VendorChildrenManager keeps its generic type at
 * runtime.
 */
package com.raldario.AirGo

import com.raldario.AirGo.session.VendorChildrenManager
import org.kodein.di.TypeReference

class VendorChildrenManagerTypeReference : TypeReference<VendorChildrenManager>()
