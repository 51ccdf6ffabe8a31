/*
 * Drives a success screen from which a user who already holds an e-scooter permit can save or
 * share it as a PDF. setController stores the navigation controller, builds the authentication
 * type and JSON payload from values in RtaDataStore, and loads the stored exam result into the UI
 * state as PermitDetails. downloadEScooterLicense sends the permit number with that payload to
 * VehicleLicenseRepository, then writes the PDF or passes failures to parseErrorMessage as results
 * arrive. All outcomes reach the screen through one state flow: the loader flag is set before each
 * download and cleared on every collected result, and the error sheet flag stays set until
 * resetRemoteErrorState sets it to null.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.google.gson.Gson
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.eScooter.PermitDetails
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.savePDF
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.vldl.dao.e_scooter_request.EScooterLicenseDownloadRequest
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.electric_scooter_license.view_states.EScooterSuccessViewForAlreadyHaveLicenseState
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

class EScooterSuccessViewForAlreadyHaveLicenseVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vehicleLicenseRepository: VehicleLicenseRepository
) : ViewModel() {

    /**
     * Single mutable holder of the screen state; each update replaces it with a copy, so
     * collectors of uiState see a new value.
     */
    private val _uiState = MutableStateFlow(EScooterSuccessViewForAlreadyHaveLicenseState())

    /**
     * Exposes the same flow read-only by typing _uiState as StateFlow.
     */
    val uiState: StateFlow<EScooterSuccessViewForAlreadyHaveLicenseState>
        get() = _uiState

    // Authentication type and payload used for the permit download
    private var userPayload: Pair<String, String> = Pair("", "")
    /**
     * Set only by setController; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController


    fun setController(controller: NavController) {
        navController = controller
        viewModelScope.launch {
            // The payload is filled in asynchronously; a download started before this coroutine
            // finishes builds the payload itself.
            userPayload = createPayloads()
            // Takes only the current stored exam-result JSON; an empty string leaves
            // permitInfoSuccess unchanged.
            rtaDataStore.getEScooterExamResult().first().let {
                if (it != "") {
                    // The parsed PermitDetails carries the nested permitInfo from which downloads
                    // take the permit number.
                    val permitInfo = Gson().fromJson(it, PermitDetails::class.java)
                    _uiState.value = _uiState.value.copy(permitInfoSuccess = permitInfo)

                }
            }
        }
    }

    fun downloadEScooterLicense(context: Context, isShare: Boolean) {
        // The loader is shown synchronously, before the coroutine starts, so the screen reacts
        // while the payload may still be built.
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            // An empty authentication type means no payload has been built yet, or the stored user
            // type matched neither known type, so it is rebuilt from the data store.
            if (userPayload.first.isEmpty()) userPayload = createPayloads()
            // Without parsed permit info the request carries permit number 0.
            val pdfDownLoadRequest = EScooterLicenseDownloadRequest(
                uiState.value.permitInfoSuccess?.permitInfo?.permitNo
                    ?: 0
            )
            vehicleLicenseRepository.downloadEScooterLicense(
                pdfDownLoadRequest,
                userPayload.first,
                userPayload.second,
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success ->
                        result.data?.let {
                            // The current epoch milliseconds are appended, so repeated downloads
                            // get different file names.
                            val fileName = "EScooterPermit${System.currentTimeMillis()}"
                            if (!isShare) {
                                savePDF(context, it.reportContent, fileName, true)
                                _uiState.value = uiState.value.copy(loader = false)
                            } else {
                                shareAndSavePdf(it.reportContent, context, fileName)
                                _uiState.value = uiState.value.copy(loader = false)
                            }
                        } ?: run { _uiState.value = uiState.value.copy(loader = false) }

                    else -> {
                        _uiState.value = uiState.value.copy(loader = false)
                        // show the error message
                        parseErrorMessage(networkResponse = result.message)
                    }
                }
            }
        }
    }

    /**
     * Picks the authentication type from the stored guest user type on the IO dispatcher.
     * "EMIRATE_ID" gives EMIRATES_ID with the national id and its expiry date, "VISITOR" gives
     * TRAFFIC_FILE with the unified number and birthdate, and any other value gives two empty
     * strings.
     */
    private suspend fun createPayloads(): Pair<String, String> {
        return withContext(Dispatchers.IO) {
            val guestUserType = rtaDataStore.getEScooterGuestUserType().first()
            val isEmrId = guestUserType == "EMIRATE_ID"
            val isVisitor = guestUserType == "VISITOR"
            if (isEmrId) {
                val emirateId = rtaDataStore.getEScooterEmiratesId().first()
                val emirateIdExpiryDate = rtaDataStore.getEScooterEmiratesIdExpiryDate().first()
                return@withContext Pair(
                    "EMIRATES_ID",
                    LicensingAuthPayload(
                        nationalId = emirateId,
                        nationalIdExpiryDate = emirateIdExpiryDate
                    ).toJsonWithNonNullValues()
                )
            } else if (isVisitor) {
                val trfNo = rtaDataStore.getEScooterVisitorRtaUnifiedId().first()
                val dob = rtaDataStore.getEScooterRtaUnifiedBirthdate().first()
                // The unified id is stringified as the traffic file number.
                return@withContext Pair(
                    "TRAFFIC_FILE",
                    LicensingAuthPayload(
                        birthdate = dob,
                        rtaUnifiedNo = trfNo.toString(),
                    ).toJsonWithNonNullValues()
                )
            } else {
                return@withContext Pair("", "")
            }

        }

    }

    /**
     * A null message changes nothing; otherwise the error sheet is always shown, with errorMsg
     * taken from errorDescription, or empty when that key is missing or the body is not valid
     * JSON. For example, {"errorDescription":"Permit not found"} sets errorMsg to "Permit not
     * found".
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                val jsonObject = JSONObject(networkResponse)
                if (jsonObject.has("errorDescription")) {
                    _uiState.value =
                        uiState.value.copy(errorMsg = jsonObject.getString("errorDescription") ?: "")
                    _uiState.value =
                        uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value = uiState.value.copy(errorMsg = "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(uiState.value.errorMsg)
            } catch (e: JSONException) {
                _uiState.value = uiState.value.copy(errorMsg = "")
                _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
        }
    }


    /**
     * Null marks the sheet as dismissed; only the visibility flag is cleared and errorMsg keeps
     * its last value.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)
    }


}
