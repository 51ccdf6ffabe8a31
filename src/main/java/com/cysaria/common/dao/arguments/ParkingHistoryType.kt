/*
 * Lists the parking history categories a filter can select; ParkingFilterData defaults to
 * Activity.
 */
package com.cysaria.common.dao.arguments

enum class ParkingHistoryType {
    Activity,
    AccountTopUp,
    MultiStory
}
