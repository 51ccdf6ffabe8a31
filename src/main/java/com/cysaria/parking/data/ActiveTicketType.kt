/*
 * Lists two ticket states; ActiveTicketData uses Active when no type is passed.
 */
package com.cysaria.parking.data

enum class ActiveTicketType {
    Expired, Active
}
