package com.raldario.AirGo.dto

import java.io.Serializable

data class OperatorPrice(var name: String, var flexy: String? = null, var ticket: String? = null) :
    Serializable {

    // Two prices are the same when they belong to the same operator name
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OperatorPrice

        if (name != other.name) return false

        return true
    }

    /**
     * Hashes name alone to match equals, so a set keeps one price per operator.
     */
    override fun hashCode(): Int = name.hashCode()
}
