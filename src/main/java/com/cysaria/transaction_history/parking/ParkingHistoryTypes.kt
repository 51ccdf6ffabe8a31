/*
 * Lists the three parking history kinds plus a None value.
 */
package com.cysaria.transaction_history.parking

enum class ParkingHistoryTypes {
    Activity,
    TopUp,
    MultiStory,
    None
}
