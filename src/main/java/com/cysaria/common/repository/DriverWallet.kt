/*
 * Forwards the given tfn to the service's getDriverLicenseWallet call.
 */
package com.cysaria.common.repository

suspend fun VLDLCommonRepository.getDriverWallet(
    tfn: String,
) = service.getDriverLicenseWallet(tfn)
