/*
 * One SelectionDialog row: its display text and its checked state.
 */
package com.raldario.AirGo.util.dialog

data class SelectionObject(var isChecked: Boolean = false, var value: String? = null)
