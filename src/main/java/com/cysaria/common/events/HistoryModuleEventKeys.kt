/*
 * Plain enum of four history event keys carrying no data.
 */
package com.cysaria.common.events

enum class HistoryModuleEventKeys {
    PARKINGACTIVITYHISTORY,
    TOPUPPARKINGHISTORYEVENT,
    OnClickFilter,
    PARKINGDETAILSCLICKED

}
