/*
 * Fetches a modified training contract as base64 PDF data and passes it to the shared PDF download
 * routine, reporting progress and errors through callbacks the caller supplies. The caller
 * provides a coroutine scope and three UI callbacks. Loading is shown before the coroutine starts
 * and cleared once a result arrives. A success then goes to validateResultAndDownloadPdfFile, and
 * any other result becomes an ErrorEntity. The repository is injected lazily and only resolved
 * inside the coroutine, when contractFileBase64 holds no non-empty value.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.common

import android.content.Context
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.toSuccessResult
import com.cysaria.common.utils.getContractFileName
import com.cysaria.common.utils.takeIfNotEmpty
import com.cysaria.common.utils.validateResultAndDownloadPdfFile
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.DownloadModifiedTrainingContractRequest
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DownloadModifiedTrainingContractHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: Lazy<IssueNewDriverLicenseRepository>
) {


    private var contractFileBase64: String? = null

    fun getAndDownloadContractFile(
        licensingAuth: LicensingAuth? = null,
        requestBody: DownloadModifiedTrainingContractRequest,
        coroutineScope: CoroutineScope,
        resetErrorAndShowLoading: () -> Unit,
        updateLoadingState: (Boolean) -> Unit,
        updateErrorState: (ErrorEntity?) -> Unit
    ) {

        // This runs synchronously before launch, so the loading state is visible even before the
        // coroutine is scheduled.
        resetErrorAndShowLoading()

        coroutineScope.launch {

            // Reuse the cached contract if present, otherwise fetch it
            val response = contractFileBase64?.takeIfNotEmpty()?.toSuccessResult()
                ?: repository.get().downloadModifiedTrainingContract(licensingAuth ?: LicensingAuth(null, null), requestBody)

            // Loading is cleared on every outcome, before either the success or the error branch
            // runs.
            updateLoadingState(false)

            // Every result other than Success, whatever its subtype, is reported through
            // updateErrorState.
            when (response) {
                is NetworkResult.Success -> {
                    // The success payload is the contract's base64 PDF data.
                    validateResultAndDownloadPdfFile(
                        context,
                        response,
                        extractFileStringResponse = { it },
                        getFileName = {
                            getContractFileName(requestBody.applicationReferenceNo)
                        }
                    )
                }

                else -> updateErrorState(response.asErrorEntity())
            }
        }
    }
}
