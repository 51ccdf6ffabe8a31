/*
 * Sealed base type for the license source screen's sheets, with an empty body.
 */
package com.cysaria.services.fines.licenseSource

sealed class FineDrivingLicenseSourceScreenSheet
