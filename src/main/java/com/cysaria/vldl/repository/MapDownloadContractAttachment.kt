package com.cysaria.vldl.repository

import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.toGenericErrorResult
import com.cysaria.common.network.toSuccessResult
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DownloadContractResponse

/**
 * Maps the data from a [DownloadContractResponse] into a [NetworkResult] holding its attachment,
 * or an empty string when there is none.
 *
 * @param result The [NetworkResult] emitted from the network layer which contains the necessary
 * attachment information.
 */
fun mapDownloadContractAttachment(
    result: NetworkResult<DownloadContractResponse>
): NetworkResult<String> {

    // Only a Success carries a dataModel; every other result becomes a generic error.
    return if (result is NetworkResult.Success) {

        // A missing attachment becomes an empty string, so callers get Success with "" and must
        // check for empty content themselves.
        val attachment = result.dataModel.attachment ?: ""

        attachment.toSuccessResult()

    } else {
        // Any original error detail is replaced by the generic error result here.
        result.toGenericErrorResult()
    }
}
