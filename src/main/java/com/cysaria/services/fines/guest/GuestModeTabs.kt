/*
 * Defines the four guest-mode lookup tabs, each holding the string resource id used as its title.
 */
package com.cysaria.services.fines.guest

import com.cysaria.services.R

/**
 * Title is a var on singleton objects, so reassigning it changes the title everywhere that tab is
 * used.
 */
internal sealed class GuestModeTabs(var title: Int) {
    object FineNumberTab : GuestModeTabs(R.string.fine_number_label)
    object TrafficFileNumberTab : GuestModeTabs(R.string.traffic_file_number)
    object PlateNumberTab : GuestModeTabs(R.string.fines_plate_number)
    object DriverLicenseTab : GuestModeTabs(R.string.driving_license_label)
}
