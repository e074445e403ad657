/*
 * Holds mutable view state: two nullable publicity lists and a first-call flag, initially true.
 */
package com.raldario.AirGo.ui.publicity.state

import com.raldario.AirGo.model.Publicity

class PublicityViewState(
    var publicity: List<Publicity>? = null,
    var publicityFullScreen: List<Publicity>? = null,
    var isFirstCall: Boolean = true
) {
}
