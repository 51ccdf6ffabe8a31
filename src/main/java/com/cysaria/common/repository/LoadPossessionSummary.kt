/*
 * Passes refNo on as referenceNo, returning the service's result unchanged.
 */
package com.cysaria.common.repository

internal suspend fun loadPossessionSummary(
    repository: VLDLCommonRepository,
    refNo :String,
) = repository.service.loadPossessionSummary(referenceNo = refNo)
