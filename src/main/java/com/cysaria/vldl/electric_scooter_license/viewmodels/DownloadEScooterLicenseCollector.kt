/*
 * Turns each result of a permit-download flow into either a saved or shared PDF with the loader
 * cleared, or a cleared loader plus an error parse on the owning view model. It writes straight to
 * the view model's internal state flow. The view model builds one for each download request and
 * passes in the share flag chosen by its caller.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.content.Context
import com.cysaria.common.dao.vldl.eScooter.EScooterDownloadPermitResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.savePDF
import com.cysaria.common.utils.shareAndSavePdf
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadEScooterLicenseCollector(
    private val isShare: Boolean,
    private val context: Context,
    private val model: EscooterLicenseSuccessScreenViewModel
) : FlowCollector<NetworkResult<EScooterDownloadPermitResponse?>> {
    override suspend fun emit(value: NetworkResult<EScooterDownloadPermitResponse?>) {
        when (value) {
            is NetworkResult.Success -> {
                // A success with null data only clears the loader.
                value.data?.let { response ->
                    val currentTimeStamp = System.currentTimeMillis()
                    // The millisecond timestamp gives each download its own file name, so repeated
                    // downloads do not reuse a name.
                    val filename = "EScooterPermit${currentTimeStamp}"
                    // With isShare false the PDF is only saved; with true it goes to
                    // shareAndSavePdf. In both cases the loader is cleared only after that call
                    // returns.
                    if (!isShare) {
                        savePDF(
                            context,
                            response.reportContent,
                            filename,
                            true
                        )
                        model._uiState.value = model.uiState.value.copy(loader = false)
                    } else {
                        shareAndSavePdf(
                            response.reportContent,
                            context,
                            filename
                        )
                        model._uiState.value = model.uiState.value.copy(loader = false)
                    }
                } ?: run { model._uiState.value = model.uiState.value.copy(loader = false) }
            }

            else -> {
                // Every non-success result, whatever its subtype, lands here. parseErrorMessage
                // ignores a null message, so in that case only the loader is cleared.
                model._uiState.value = model.uiState.value.copy(loader = false)
                model.parseErrorMessage(value.message)
            }
        }
    }

}
