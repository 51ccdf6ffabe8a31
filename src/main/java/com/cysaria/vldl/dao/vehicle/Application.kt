/*
 * Describes an application: its reference numbers, current phase and criteria.
 */
package com.cysaria.vldl.dao.vehicle

/**
 * Both reference numbers default to null, so only the phase and criteria must be given.
 */
data class Application(
    var basketRefNo: String ? = null,
    var applicationRefNo: String? = null,
    var activePhase: String,
    var applicationCriteria: ApplicationCriteria
)
