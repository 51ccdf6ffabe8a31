/*
 * Cancels the contract for a new driving licence application. The view model keeps no UI state of
 * its own. Loading, error and navigation all go through the caller's callbacks, around one
 * repository call in viewModelScope.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.dao.GeneralJourneyRequest
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.launch

class NewDrivingLicenseCommonViewModel @Inject constructor(
    private val repository: Lazy<IssueNewDriverLicenseRepository>,
) : ViewModel(){
    fun cancelContractForNewDrivingLicense(
        updateLoadingState: (Boolean) -> Unit,
        updateErrorState: (ErrorEntity?, Boolean) -> Unit,
        licensingAuth: LicensingAuth? = null,
        appReferenceNo: String,
        onProceedNext : () -> Unit
    ) {
        // Clearing the error first keeps a stale error from an earlier attempt off screen while
        // the retry is loading.
        updateErrorState(null, false)
        updateLoadingState(true)
        viewModelScope.launch {
            // repository.get() runs inside the coroutine, so the Lazy repository is only built on
            // the first cancellation.
            val result = repository.get()
                .cancelContractForNewDrivingLicense(licensingAuth,
                    GeneralJourneyRequest(appReferenceNo)
                )
            // Loading is switched off before branching, so it ends on success and on failure
            // alike.
            updateLoadingState(false)
            if (result.isGeneralSuccess()) onProceedNext()
            else updateErrorState(result.asErrorEntity(), true)
        }
    }
}
