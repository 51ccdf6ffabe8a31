/*
 * Takes the document matrix result and, on success, copies the first entry's size limit and
 * allowed extensions into the UI state as text; other results go to the error parser, and loading
 * is cleared in either case.
 */
package com.cysaria.vldl.international_driver_license

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix

import kotlinx.coroutines.flow.FlowCollector

// Stores the photo size limit and allowed extensions from the document matrix.
internal class DocumentMatrixCollector(
    private val viewModel: InternationalDrivingLicenseViewModel,
) : FlowCollector<NetworkResult<ResponseDocumentMatrix>> {
    override suspend fun emit(result: NetworkResult<ResponseDocumentMatrix>) {
        viewModel.updateLoadingState(false)
        when (result) {
            is NetworkResult.Success -> {
                val state = viewModel.uiState.value
                state.apply {
                    // Only the first entry is read; if the matrix is null or empty the ?. chain
                    // gives null, and toString() then stores the text "null".
                    maxPhotoSize.value = result.dataModel.documentMatrix?.firstOrNull()?.maxSizeInMB.toString()
                    allowedExtensions.value = result.dataModel.documentMatrix?.firstOrNull()?.allowedExtensions.toString()
                }
                viewModel._uiState.value = state
            }
            else -> viewModel.parseErrorMessage(result.message)
        }
    }
}
