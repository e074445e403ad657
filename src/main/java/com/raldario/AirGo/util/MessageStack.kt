/*
 * This shared Bundle key must be used by both the code that stores the message stack and the code
 * that reads it.
 */
package com.raldario.AirGo.util

const val MESSAGE_STACK_BUNDLE_KEY = "com.raldario.topili.util.MessageStack"
