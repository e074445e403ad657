/*
 * Names the app's pages as a fixed set of enum constants.
 */
package com.raldario.AirGo.enums

enum class AppPage {
   MAIN,VOUCHER,TRANSFER,GAME,COMPLAIN,BILL,AFTER_LOGIN
}
