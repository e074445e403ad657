/*
 * Holds one shared RegisterViewModel, null until assigned; readers force it non-null.
 */
package com.raldario.AirGo.ui.main.vendorCreate.state

import com.raldario.AirGo.ui.main.vendorCreate.RegisterViewModel

object ViewModelInstance {
    var viewModel: RegisterViewModel? = null
}
