/*
 * Runs the e-scooter permit download: a download call raises the loading flag, asks the repository
 * for the permit by number, then passes the base64 PDF to a share or save helper, or records the
 * error. All screen state is one ScooterDocDetailsUIState in a StateFlow the UI observes;
 * resetIsShowErrorBottomSheet hides the error sheet after it is shown.
 */
package com.cysaria.docs.ui_new.scooter

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.savePDF
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.vldl.dao.e_scooter_request.EScooterLicenseDownloadRequest
import com.cysaria.vldl.repository.VehicleLicenseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ScooterDocDetailsViewModel @Inject constructor(
    private val vehicleLicenseRepository: VehicleLicenseRepository,
) : ViewModel() {

    /**
     * Only this class writes state; the UI reads the read-only view below.
     */
    private val _uiState = MutableStateFlow(
        ScooterDocDetailsUIState()
    )
    val uiState: StateFlow<ScooterDocDetailsUIState> = _uiState.asStateFlow()


    fun downloadPermitForEScooter(isShare: Boolean, permitNo: Int, context: Context) {
        // Set before the coroutine starts so loading shows at once; it is cleared on each
        // collected result, success or not.
        updateLoadingState(isLoading = true)
        viewModelScope.launch {
            vehicleLicenseRepository.downloadEScooterLicense(
                EScooterLicenseDownloadRequest(
                   transactionId = permitNo
                )
            ).collect { result ->
                updateLoadingState(isLoading = false)
                // Every result that is not Success, whatever its kind, goes to the error branch.
                if (result is NetworkResult.Success) {
                    // A Success with null data clears loading and shows neither a file nor an
                    // error.
                    result.data?.let { scooterPdfFileDTO ->
                        val title = "EScooterPermit-$permitNo"
                        // isShare picks the helper, and both get the same file name, e.g. permit
                        // 42 gives EScooterPermit-42.
                        if (isShare) {
                            shareAndSavePdf(
                               base64Image = scooterPdfFileDTO.reportContent,
                                context = context,
                               fileName = title
                            )
                        } else {
                           savePDF(context,
                               base64Image = scooterPdfFileDTO.reportContent,
                               fileName = title,
                               showToast = true
                            )
                        }
                    }
                } else {
                    updateErrorState(errorEntity = result.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }

    }

    fun updateLoadingState(isLoading: Boolean) {
        // update applies the copy atomically, so concurrent writers do not lose each other's
        // fields.
        _uiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(isShowErrorBottomSheet = isShowErrorBottomSheet, errorEntity = errorEntity)
        }
    }


    fun resetIsShowErrorBottomSheet() {
        // Keeps the last error entity and clears only the sheet flag.
        updateErrorState(errorEntity = uiState.value.errorEntity, isShowErrorBottomSheet = false)
    }

}
