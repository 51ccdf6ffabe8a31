/*
 * Lists the status values a card can be classed under.
 */
package com.cysaria.nol.checkcardinfo

enum class CardStatus {
    EXPIRED,
    BLOCKED,
    INITIALIZED,
    DISABLED,
}
