/*
 * Defines a top-level constant equal to zero, the same value UserInfo's id starts with.
 */
package com.raldario.AirGo.model

const val ID_USER_INFO = 0
