/*
 * Lists the possible results of a driving test appointment, from draft to passed or failed.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.cysaria.common.moshi.SafeEnumJson

/**
 * Each JSON name is passed explicitly, so renaming a constant leaves its wire value unchanged.
 */
enum class DrivingTestAppointmentResult(override val enumJsonName: String) :
    SafeEnumJson {
    DRAFT ("DRAFT"),
    ACTIVE ("ACTIVE"),
    CLOSED ("CLOSED"),
    PASSED("PASSED"),
    PENDING("PENDING"),
    FAILED("FAILED"),
    NONE("NONE")
}
