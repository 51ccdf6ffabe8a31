/*
 * Appointment statuses, each supplying to SafeEnumJson an enumJsonName equal to its constant name.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.cysaria.common.moshi.SafeEnumJson

enum class DrivingTestAppointmentStatus(override val enumJsonName: String) : SafeEnumJson {
	DRAFT("DRAFT"),
	ACTIVE("ACTIVE"),
	CLOSED("CLOSED"),
	PASSED("PASSED"),
	PENDING("PENDING"),
	FAILED("FAILED"),
	NONE("NONE")
}
