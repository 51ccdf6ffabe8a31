/*
 * Handles the result of creating a case and clears loading first. On success it saves the
 * submission locally, deletes the draft it came from, then passes the case number to the caller.
 * Failures go to the error state.
 */
package com.cysaria.alharees.madinati.madinati_main

import com.cysaria.alharees.data.MadinaTiCreateCaseResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.getCurrentDateTimeInDubaiInDDMMMYYY
import com.cysaria.database.entities.ReportSubmitEntity
import kotlinx.coroutines.flow.FlowCollector

internal class SubmitCaseCollector(
    private val viewModel: MadinatiMainScreenViewModel,
    private val onSuccess: (refNumber : String) -> Unit,
) : FlowCollector<NetworkResult<MadinaTiCreateCaseResponse>> {
    override suspend fun emit(value: NetworkResult<MadinaTiCreateCaseResponse>) {
        viewModel.updateLoadingState(false)
        when (value) {
            is NetworkResult.Success -> {
                // The address and login flag are read from UI state when the response arrives, not
                // when the request was sent.
                value.data?.let { data ->
                    // Save to local DB
                    viewModel.saveReport(
                        ReportSubmitEntity(
                            refNumber = data.caseNumber,
                            address = viewModel.uiState.value.selectedLocationAddress,
                            dateTime = getCurrentDateTimeInDubaiInDDMMMYYY(),
                            isUserLogin = viewModel.uiState.value.isUserLogin,
                        )
                    )

                    // Deletion happens only when a draft id is selected. Otherwise the report is
                    // saved and no draft is touched.
                    val draftId = viewModel.uiState.value.selectedDraftId
                    if (draftId != null) {
                        viewModel.deleteDraft(draftId)
                    }
                    // onSuccess runs after the save and delete calls. It is never reached when the
                    // Success carries null data.
                    onSuccess(data.caseNumber)

                }
            }

            else -> {
                viewModel.updateLoadingState(false)
                viewModel.updateErrorState(value.asErrorEntity(), false, true)
            }
        }

    }
}
