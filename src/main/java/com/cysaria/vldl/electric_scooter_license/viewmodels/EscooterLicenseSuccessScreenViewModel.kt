/*
 * Drives the e-scooter licence success screen: it loads the permit for the stored application
 * reference, downloads or shares the permit PDF, and marks the application completed. All screen
 * state lives in one MutableStateFlow that the three collector classes in this package write to
 * directly, each clearing the loader flag set by the method that launched it. setController must
 * run first, because it stores the NavController and builds userPayload, the auth pair that every
 * repository call sends as two strings. Failures from every call funnel into parseErrorMessage,
 * which fills the error text and opens the remote error sheet.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.vldl.dao.e_scooter_request.EScooterLicenseDownloadRequest
import com.cysaria.vldl.dao.e_scooter_request.MoveStepsPayLoad
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.electric_scooter_license.view_states.EscooterLicenseSuccessScreenState
import com.cysaria.vldl.repository.VehicleLicenseRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import org.json.JSONException
import org.json.JSONObject

class EscooterLicenseSuccessScreenViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vehileLicenseRepository: VehicleLicenseRepository
) : ViewModel() {

    /**
     * Reading this before setController has run throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * Internal so the collectors can write it; uiState is a read-only view of the same flow.
     */
    internal val _uiState = MutableStateFlow(EscooterLicenseSuccessScreenState())
    val uiState: StateFlow<EscooterLicenseSuccessScreenState> = _uiState
    /**
     * Holds two empty strings until createPayloads finishes, so any call made earlier sends empty
     * auth values.
     */
    var userPayload = Pair("", "")
    fun setController(controller: NavController) {
        navController = controller
        // Both steps run in this one coroutine, so the permit fetch starts only after the payload
        // pair is built.
        viewModelScope.launch {
            userPayload = createPayloads()
            getEScooterResultExamResult()
        }
    }

    private fun getEScooterResultExamResult() {
        // Set before the launch, so the loader is visible before the data store read begins.
        _uiState.value = _uiState.value.copy(loader = true)
        viewModelScope.launch {
            // first() reads the current stored value and stops collecting.
            val applicationId = rtaDataStore.getEScooterApplicationReferenceno().first()
            // With a blank reference nothing is requested, and isLoading set above is cleared.
            if (applicationId != "") {
                vehileLicenseRepository.getEScooterPermitInfo(
                    applicationId,
                    userPayload.first,
                    userPayload.second
                ).collect(
                    GetEScooterResultCollector(this@EscooterLicenseSuccessScreenViewModel)
                )
            } else {
                _uiState.value = _uiState.value.copy(loader = false)
            }
        }
    }

    fun downloadEScooterLicense(context: Context, isShare: Boolean) {
        _uiState.value = _uiState.value.copy(loader = true)
        viewModelScope.launch {
            // If no permit has been loaded yet, a null anywhere in this chain makes the request
            // use permit number 0.
            val eScooterLicenseDownloadRequest = EScooterLicenseDownloadRequest(
                _uiState.value.permitInfo?.scooterPermit?.permitInfo?.permitNo ?: 0
            )
            vehileLicenseRepository.downloadEScooterLicense(
                eScooterLicenseDownloadRequest,
                userPayload.first,
                userPayload.second
            ).collect(
                DownloadEScooterLicenseCollector(isShare, context, this@EscooterLicenseSuccessScreenViewModel)
            )
        }
    }

    /**
     * onSuccess runs after a successful repository call, or at once when no reference is stored;
     * it does not run when the call fails.
     */
    fun moveApplicationToNextStep(onSuccess: () -> Unit = {}) {
        _uiState.value = _uiState.value.copy(loader = true)
        viewModelScope.launch {
            val applicationId = rtaDataStore.getEScooterApplicationReferenceno().first()
            // The payload is built before the blank check and goes unused in the blank branch.
            val moveStepsPayLoad = MoveStepsPayLoad(applicationId, "COMPLETED")
            if (applicationId != "") {
                vehileLicenseRepository.userMoveToNextStep(
                    moveStepsPayLoad,
                    userPayload.first,
                    userPayload.second
                ).collect(
                    MoveApplicationToNextStepCollector(this@EscooterLicenseSuccessScreenViewModel, onSuccess)
                )
            } else {
                _uiState.value = _uiState.value.copy(loader = false)
                onSuccess()
            }
        }
    }

    // Builds the (auth type, auth payload JSON) pair for the stored guest user type
    private suspend fun createPayloads(): Pair<String, String> = withContext(Dispatchers.IO) {
        // The stored type picks the auth form: "EMIRATE_ID" sends "EMIRATES_ID" with the ID and
        // its expiry, and "VISITOR" sends "TRAFFIC_FILE" with the unified number and birthdate.
        // Any other value yields two empty strings.
        return@withContext when (rtaDataStore.getEScooterGuestUserType().first()) {
            "EMIRATE_ID" -> {
                Pair(
                    "EMIRATES_ID",
                    LicensingAuthPayload(
                        nationalId = rtaDataStore.getEScooterEmiratesId().first(),
                        nationalIdExpiryDate = rtaDataStore.getEScooterEmiratesIdExpiryDate().first()
                    ).toJsonWithNonNullValues()
                )
            }
            "VISITOR" -> {
                Pair(
                    "TRAFFIC_FILE",
                    LicensingAuthPayload(
                        rtaUnifiedNo = rtaDataStore.getEScooterVisitorRtaUnifiedId().first().toString(),
                        birthdate = rtaDataStore.getEScooterRtaUnifiedBirthdate().first()
                    ).toJsonWithNonNullValues()
                )
            }
            else -> {
                Pair("", "")
            }
        }
    }

    /**
     * A null message returns early and leaves the state as it was. Otherwise the sheet is always
     * made visible. For example, '{"errorDescription":"Expired"}' sets errorMsg to "Expired"; a
     * body without that key gives ""; and non-JSON text such as "<html>" throws JSONException and
     * also gives "".
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        if (networkResponse == null) return
        try {
            val errorBody = JSONObject(networkResponse)
            if (errorBody.has("errorDescription")) {
                _uiState.value = _uiState.value.copy(
                    errorMsg = errorBody.getString("errorDescription") ?: ""
                )
                _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
            } else {
                _uiState.value = _uiState.value.copy(errorMsg = "")
                _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
            println(_uiState.value.errorMsg)
        } catch (e: JSONException) {
            _uiState.value = _uiState.value.copy(errorMsg = "")
            _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
        }
    }

    /**
     * Sets the flag to null rather than false; the next call to parseErrorMessage sets it back to
     * true.
     */
    fun resetRemoteErrorState() {
        _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = null)
    }
}
