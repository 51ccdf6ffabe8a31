/*
 * Holds the yes/no flags and vehicle details that describe an application.
 */
package com.cysaria.vldl.dao.vehicle

/**
 * Every field has a default, so a no-argument constructor works; the flags are nullable, so null
 * stays distinct from the default false.
 */
data class ApplicationCriteria(
    var isMain: Boolean? = false,
    var vehicleInfo: VehicleInfo? = null,
    var hasFines: Boolean? = false,
    var hasViolation:Boolean? = false,
    var inspectionRequired: Boolean? = false,
    var hasInspection: Boolean? = false,
    var hasInsurance: Boolean? = false,
    var hasMortgage:Boolean? = false,
    var cisApplication:Boolean? = false,
    var mortgaged: Boolean? = false,
    var pltStillOld: Boolean? = false,
    var renewalForTwoYears: Boolean? = false
)
