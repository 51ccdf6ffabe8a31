/*
 * Sends refNo to the service as referenceNo, returning its result.
 */
package com.cysaria.common.repository

internal suspend fun loadExportSummary(
    repository: VLDLCommonRepository,
    refNo :String,
) = repository.service.loadExportSummary(referenceNo = refNo)
