/*
 * Request body of three nullable license fields, with no naming annotations.
 */
package com.cysaria.common.dao.otp

data class LinkByLicenseDetailsRequest(
    val trafficFileNumber: String?,
    val licenseNumber: String?,
    val licenseIssueDate: String?
)
