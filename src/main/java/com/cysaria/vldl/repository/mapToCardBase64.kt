package com.cysaria.vldl.repository

import com.cysaria.common.dao.DownloadContentPdfResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.toGenericErrorResult
import com.cysaria.common.network.toSuccessResult

/**
 * Maps [DownloadContentPdfResponse.contentBase64] to a String, empty when absent.
 */
fun mapToCardBase64(
    result: NetworkResult<DownloadContentPdfResponse>,
): NetworkResult<String> =
    when (result) {
        is NetworkResult.Success ->
            (result.dataModel.contentBase64 ?: "").toSuccessResult()
        else -> result.toGenericErrorResult()
    }
