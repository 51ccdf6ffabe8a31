package com.cysaria.common.utils

import android.content.Context
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.unKnownError

fun getContractFileName(key: String) = "Contract_$key"
fun getDrivingLicenseFileName(key: String) = "DrivingLicense_$key"

/**
 * For a successful result, takes the document's base64 text from its data, saves it as a PDF under
 * the given name and opens the share sheet. A success without a document, or a document that cannot
 * be saved, becomes an unknown error; any other result passes through unchanged.
 */
suspend fun <T> validateResultAndDownloadPdfFile(
    context: Context,
    networkResult: NetworkResult<T>,
    extractFileStringResponse: (T) -> String?,
    getFileName: () -> String,
): NetworkResult<T> {
    if (networkResult !is NetworkResult.Success) return networkResult
    val base64File = extractFileStringResponse(networkResult.dataModel)
    if (base64File.isNullOrEmpty()) return unKnownError()
    val isDownloaded = shareAndSavePdf(base64File, context, getFileName())
    return if (isDownloaded) networkResult else unKnownError()
}
