/*
 * Maps each location category to a string key, a title resource and an optional backend value;
 * from() turns a stored string back into the enum.
 */
package com.cysaria.dashboard.more.rtaLocation

import androidx.annotation.StringRes
import com.cysaria.common.R

enum class BranchType(val value: String, @StringRes val titleRes: Int, val apiValue:String?) {
    /**
     * HeadOffice has no apiValue, so code that needs an apiValue must handle null here.
     */
    HeadOffice("HeadOffice", R.string.rta_subhead_hq_title, null),
    Happiness("Happiness", R.string.loc_happiness_centers_partners, "RTA_CUSTOMER_HAPPINESS_CENTRES"),
    Kiosk("Kiosk", R.string.loc_kiosks, "SMART_KIOSK_MACHINES"),
    EyeCenter("EyeCenter", R.string.loc_eye_test_centers_partners, "DRIVING_LICENSE_EYE_TEST_AGENTS"),
    VehicleTestCenter("VehicleTestCenter", R.string.loc_vehicle_test_centers_partners, "VEHICLE_TESTING_CENTRES"),
    DrivingSchool("drivingSchool", R.string.loc_driving_schools_partners, "DRIVING_SCHOOLS");

    companion object {
        /**
         * Matches value exactly and case-sensitively, and returns null for null or unknown input:
         * from("drivingSchool") gives DrivingSchool, but from("DrivingSchool") gives null.
         */
        fun from(value: String?): BranchType? {
            return entries.find { it.value == value }
        }
    }
}
