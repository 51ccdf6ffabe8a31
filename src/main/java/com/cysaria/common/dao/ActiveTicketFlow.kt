/*
 * Lists four ticket purchase flows, starting from home or parking, with Spr variants.
 */
package com.cysaria.common.dao

enum class ActiveTicketFlow() {
    PurchaseTicketFromHome,
    PurchaseTicketFromParking,
    PurchaseSprTicketFromParking,
    PurchaseSprTicketFromHome
}
