/*
 * Enumerates three ticket states: check-in, check-out and reserve.
 */
package com.cysaria.common.dao

enum class SprTicketStatus {
    CheckIn , CheckOut , Reserve
}
