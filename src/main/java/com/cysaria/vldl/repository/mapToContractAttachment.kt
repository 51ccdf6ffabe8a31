package com.cysaria.vldl.repository

import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.toGenericErrorResult
import com.cysaria.common.network.toSuccessResult
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DownloadContractResponse

/**
 * Maps [DownloadContractResponse.attachment] to a String, empty when absent.
 */
fun mapToContractAttachment(
    result: NetworkResult<DownloadContractResponse>,
): NetworkResult<String> =
    when (result) {
        is NetworkResult.Success ->
            (result.dataModel.attachment ?: "").toSuccessResult()
        else -> result.toGenericErrorResult()
    }
