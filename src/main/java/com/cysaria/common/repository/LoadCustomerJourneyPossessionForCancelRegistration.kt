/*
 * Calls the repository's service without arguments, returning its result unchanged.
 */
package com.cysaria.common.repository

internal suspend fun loadCustomerJourneyPossessionForCancelRegistration(
    repository: VLDLCommonRepository,
) = repository.service.loadCustomerJourneyPossessionForCancelRegistration()
