/*
 * Holds learning permit details as nullable strings, so any field may be absent.
 */
package com.cysaria.common.components.vldl

data class LearningPermitData(
    val driverFullName: String?,
    val trafficFileNumber: String?,
    val learningPermitNumber: String?,
    val drivingInstitute: String?,
    val expiryDate: String?,
    val driverPhoto: String?
)
