/*
 * Forwards the chassis number and journey type to the service, returning its result.
 */
package com.cysaria.common.repository

internal suspend fun loadViolationCancelRegistration(
    repository: VLDLCommonRepository,
    chassisNumber: String,
    journeyType: String,
) = repository.service.loadViolationCancelRegistration(
    chassisNumber = chassisNumber,
    journeyType = journeyType
)
