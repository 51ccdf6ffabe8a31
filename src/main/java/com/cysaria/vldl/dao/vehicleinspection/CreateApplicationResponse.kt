/*
 * Holds an application-creation result; every field is nullable, defaulting to an empty string,
 * false or null.
 */
package com.cysaria.vldl.dao.vehicleinspection

import com.cysaria.vldl.dao.driver.createapp.ApplicationCriteria

data class CreateApplicationResponse(
    val applicationRefNo: String? = "",
    val activePhase: String? = "",
    val applicationCriteria: ApplicationCriteria? = null,
    val hasViolation: Boolean? = false
)
