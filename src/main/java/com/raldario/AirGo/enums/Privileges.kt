/*
 * Lists the privilege constants; only their names and order are defined here.
 */
package com.raldario.AirGo.enums

enum class Privileges {
    PAYEMENTS_PRIVILEGE,
    PAYEMENTS_TRACKING_PRIVILEGE,
    VERSEMENT_PRIVILEGE,
    CORRECTION_PRIVILEGE,
    VENDOR_CONTROL_PRIVILEGE,
    INACTIVE_VENDOR_PRIVILEGE
}
