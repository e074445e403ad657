/*
 * Plain value whose toString yields only name, hiding id and id_wilaya.
 */
package com.raldario.AirGo.model

data class Commune(val id: Int, val id_wilaya: Int, val name: String) {

    override fun toString(): String {
        return name;
    }

}
