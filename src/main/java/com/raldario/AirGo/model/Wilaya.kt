/*
 * A plain id and name pair.
 */
package com.raldario.AirGo.model

data class Wilaya(
    val id:Int,
    val name : String
){
    /**
     * Id 5, name X gives "5 - X".
     */
    override fun toString(): String {
       return "$id - $name"
    }
}
