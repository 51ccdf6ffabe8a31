/*
 * Test phases, each pairing a string resource for display with the enumJsonName it supplies to
 * SafeEnumJson.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.cysaria.common.R
import com.cysaria.common.moshi.SafeEnumJson

enum class DrivingTestAppointmentPhase(val label: Int, override val enumJsonName: String) :
    SafeEnumJson {
    KNOWLEDGE_TEST(R.string.dta_theory_test, "KNOWLEDGE_TEST"),
    YARD_TEST(R.string.dta_smart_yard_test, "YARD_TEST"),
    ROAD_TEST(R.string.dta_road_test, "ROAD_TEST"),
    /**
     * NONE carries the road test label, so it displays the same as ROAD_TEST.
     */
    NONE(R.string.dta_road_test, "NONE"),
}
