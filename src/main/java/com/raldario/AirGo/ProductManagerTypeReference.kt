/*
 * Subclasses Kodein's TypeReference so that ProductManager keeps its generic type at runtime.
 */
package com.raldario.AirGo

import com.raldario.AirGo.session.ProductManager
import org.kodein.di.TypeReference

class ProductManagerTypeReference : TypeReference<ProductManager>()
