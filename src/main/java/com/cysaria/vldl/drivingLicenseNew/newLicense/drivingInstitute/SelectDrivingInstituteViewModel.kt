/*
 * Loads driving institutes for either the new-licence flow or the modify-institute flow, filters
 * them, and fetches branch location details for a chosen trade license. One MutableStateFlow holds
 * the screen state; it is exposed read-only through uiState and, as mutableUiState, to the
 * CommonUiStateHandler helpers, so both write to the same flow. The list request picks a
 * repository call by whether a modify extra is present, then stores the list after
 * validateAndReturnFinalInstitutesList filters it. Branch details are served from an in-memory map
 * when present, otherwise fetched, cached when non-null and passed to the caller's callback.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteLocationResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingSchoolsResponse
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.OtherInstituteOrBranchEnum
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ChangeDrivingInstituteScreenExtra
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SelectDrivingInstituteViewModel @Inject constructor(
    internal val repository: Lazy<IssueNewDriverLicenseRepository>,
) : ViewModel(), CommonUiStateHandler {

    internal val _uiState: MutableStateFlow<SelectDrivingInstituteUiState> =
        MutableStateFlow(SelectDrivingInstituteUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Returns the same flow as _uiState, so helper calls such as updateErrorState change the state
     * this screen collects.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    /**
     * Sets each selection field to a new state holder that holds null; the loaded institute lists
     * stay untouched.
     */
    fun resetSelectedData() {
        _uiState.update {
            it.copy(
                selectedDrivingInstitute = mutableStateOf(null),
                selectedInstituteBranch = mutableStateOf(null),
                selectedFilterBySchoolName = mutableStateOf(null),
            )
        }
    }

    /**
     * Holds the extra from the last request that got past the skip check, so a later call with an
     * equal extra and a non-empty filteredList makes no network call.
     */
    private var lastUsedOfModifyInstituteExtra: ChangeDrivingInstituteScreenExtra? = null
    fun requestGetDrivingInstitutesAndBranchesList(
        appReferenceNo: String,
        licensingAuth: LicensingAuth?,
        modifyInstituteExtra: ChangeDrivingInstituteScreenExtra?,
    ) {
        // Skip reloading when the list is already loaded for the same extra
        if (uiState.value.filteredList.orEmpty()
                .isNotEmpty() && lastUsedOfModifyInstituteExtra == modifyInstituteExtra
        )
            return

        // This is set before the request finishes. If the request fails and filteredList stays
        // empty, the next call still reloads, because the skip check needs a non-empty list.
        lastUsedOfModifyInstituteExtra = modifyInstituteExtra

        resetErrorAndShowLoading()
        viewModelScope.launch {
            val response = when (modifyInstituteExtra) {
                // From Issue new DL flow
                null -> repository.get().getDrivingInstitutesAndBranchesList(
                    appReferenceNo = appReferenceNo,
                    licensingAuth = licensingAuth ?: LicensingAuth(null, null)
                )
                // From Modify Driving Learning Screen Flow
                else -> repository.get().getChangeableDrivingInstituteList(
                    appReferenceNo = appReferenceNo,
                    licensingAuth = licensingAuth ?: LicensingAuth(null, null)
                )
            }
            // Loading is cleared before the branch, so it ends on both success and failure.
            updateLoadingState(isLoading = false)
            when (response) {
                is NetworkResult.Success -> {
                    (response.dataModel as DrivingSchoolsResponse).apply {
                        // A null institute list leaves the state unchanged, so the previous
                        // originalDrivingInstituteList stays in place.
                        drivingInstituteList?.let { list ->
                            _uiState.update {

                                val finalList = validateAndReturnFinalInstitutesList(
                                    modifyInstituteExtra = modifyInstituteExtra,
                                    drivingInstituteList = list
                                )

                                it.copy(
                                    originalDrivingInstituteList = finalList,
                                )
                            }
                        }
                    }
                }

                else -> {
                    updateErrorState(errorEntity = response.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }

    // Filters the list by the current institute's trade license when modifying the institute
    private fun validateAndReturnFinalInstitutesList(
        modifyInstituteExtra: ChangeDrivingInstituteScreenExtra?,
        drivingInstituteList: List<DrivingInstituteResponse>,
    ): List<DrivingInstituteResponse> {
        // With no extra, or with an extra whose enum is null, the run branch returns the list
        // unfiltered.
        modifyInstituteExtra?.otherInstituteOrBranchEnum?.let {
            val currentTradeLicense = modifyInstituteExtra.fromDrivingInstitute?.instituteTradeLicenseNo
            // Example: current trade license "A" and a list with trade licenses A, A, B.
            // OTHER_BRANCH keeps the two A entries and OTHER_INSTITUTE keeps only B. If
            // fromDrivingInstitute is null, the comparison is against null.
            return when (it) {
                // Showing only the current institute's branches
                OtherInstituteOrBranchEnum.OTHER_BRANCH -> {
                    drivingInstituteList.filter { it.tradeLicense == currentTradeLicense }
                }
                // Hiding the current institute
                OtherInstituteOrBranchEnum.OTHER_INSTITUTE -> {
                    drivingInstituteList.filter { it.tradeLicense != currentTradeLicense }
                }
            }
        } ?: kotlin.run {
            return drivingInstituteList
        }
    }

    private fun getCachedLocation(
        tradeLicense: String
    ) = instituteLocationCacheList.get(tradeLicense)

    /**
     * Cache keyed by trade license for the lifetime of this ViewModel; nothing in this class
     * removes entries.
     */
    private val instituteLocationCacheList =
        hashMapOf<String, DrivingInstituteLocationResponse>()

    fun callGetInstitutesBranchDetails(
        tradeLicense: String,
        licensingAuth: LicensingAuth? = null,
        onProceedNext: (DrivingInstituteLocationResponse?) -> Unit
    ) {

        // Check if already have Cachedlocation
        // Then no need to again call API and return it directly.
        getCachedLocation(tradeLicense)?.let {
            // On a cache hit the callback runs at once on the caller's thread, and no coroutine or
            // error reset takes place.
            onProceedNext(it)
            return
        }

        resetErrorState()
        viewModelScope.launch {
            val response =
                repository.get()
                    .getDrivingInstituteBranchDetails(
                        tradeLicense = tradeLicense,
                        licensingAuth ?: LicensingAuth(null, null)
                    )
            when (response) {
                is NetworkResult.Success -> {
                    val dataModel = response.dataModel
                    // Only non-null payloads are cached, so a null result is fetched again on the
                    // next call with that trade license.
                    if (dataModel != null)
                        instituteLocationCacheList.put(
                            tradeLicense,
                            dataModel
                        )
                    // The callback also gets a null payload on success. On failure it is not
                    // called at all; only the error state is set.
                    onProceedNext(response.dataModel)
                }
                else -> {
                    updateErrorState(errorEntity = response.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }

}
