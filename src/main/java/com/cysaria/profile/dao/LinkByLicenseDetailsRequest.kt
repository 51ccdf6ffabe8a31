/*
 * Immutable holder of three strings for a license-based link request; formats are not checked.
 */
package com.cysaria.profile.dao

data class LinkByLicenseDetailsRequest(
    val trafficFileNumber: String,
    val licenseNumber: String,
    val licenseIssueDate: String
)
