/*
 * Runs a screen that lists the vehicles linked to the user's traffic file number and lets the user
 * turn automatic payment on or off for a vehicle, or delete one. Each action replaces the
 * ManageVehicleState held in a MutableStateFlow through build. It sets isLoading before a
 * repository call, clears it once the first NetworkResult arrives, and sends failures through
 * parseErrorMessage into the error sheet fields. Turning auto-pay on for a vehicle on another file
 * takes several steps: look up the owner, send an OTP to the owner's mobile, then navigate to a
 * verify screen; the verified result later comes back through setController. setController has to
 * run before the OTP path, because it assigns the navController that the navigation uses.
 */
package com.cysaria.parking.addVehicle.manage

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.dao.vehicle.PlateSource
import com.cysaria.common.dao.vehicle.VehiclesAssignedToMyTFNResponse
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.addVehicle.manage.otp.ManageVehicleArguments
import com.cysaria.parking.addVehicle.manage.otp.OtpArguments
import com.cysaria.parking.dao.parking.DeleteVehicleRequest
import com.cysaria.parking.dao.parking.ToggleAutoPaymentRequest
import com.cysaria.parking.repository.ParkingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class ManageVehicleViewModel @Inject constructor(
    private val commonParkingRepo: ParkingRepositoryCommon,
    private val parkingRepository: ParkingRepository,
    private var otpRepository: OtpRepository,
    private val rtaDataStore: RtaDataStore
) : ViewModel() {
    /**
     * Every update reads the current value, applies build and writes the result back. Collectors
     * of uiState therefore see one emission for each change.
     */
    private val _uiState = MutableStateFlow(ManageVehicleState())
    val uiState: StateFlow<ManageVehicleState> = _uiState
    /**
     * Set only in setController and read in sendMobileOtp. Reading it before setController has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /**
     * With null arguments the list is loaded. With arguments, the only action is completing a
     * verified toggle, with vehicleInfo treated as a vehicle on another file. An unverified return
     * neither reloads the list nor toggles. Each call starts another TFN collector.
     */
    fun setController(controller: NavController, backStackEntry: ManageVehicleArguments?) {
        navController = controller
        renderUserInformation()
        if (backStackEntry == null) reloadVehicles()
        else {
            if (backStackEntry.isVerified) {
                toggleAutoPayment(
                    isEnable = backStackEntry.autoPayStatus,
                    assignedToMe = null,
                    assignedToOther = backStackEntry.vehicleInfo
                )
            }
        }
    }
    private fun reloadVehicles() {
        // Both branches fetch the list, so the flag only decides whether it is reset. The fetch is
        // asynchronous, so the flag is cleared before the results arrive.
        if (parkingRepository.isReloadVehiclesFlag.value) {
            getVehiclesAssignedToMyTFN()
            parkingRepository.setReloadVehiclesFlag(false)
        } else {
            getVehiclesAssignedToMyTFN()
        }
    }

    private fun renderUserInformation() {
        val tfn = rtaDataStore.getTFN()
        viewModelScope.launch {
            // collect suspends for as long as the TFN flow keeps emitting. Each value overwrites
            // trafficFileNumber, and the Log call below runs only after the flow completes.
            tfn.collect { it ->
                _uiState.value = uiState.value.build {
                    trafficFileNumber = it
                }
            }
            Log.d("TFN", _uiState.value.trafficFileNumber)
        }
    }

    private fun getVehiclesAssignedToMyTFN() {
        _uiState.value = uiState.value.build { isLoading = true }
        viewModelScope.launch {
            try {
                // first() takes a single emission and stops collecting, so later emissions from
                // the repository flow are never seen.
                commonParkingRepo.getVehiclesAssignedToMyTFN().first().run {
                    _uiState.value = uiState.value.build { isLoading = false }
                    if (this is NetworkResult.Success) {
                        // A Success with null data leaves the current list unchanged, although
                        // loading has already been cleared.
                        data?.let {
                            _uiState.value = uiState.value.build {
                                vehiclesAssignedToMyTFNList = it
                            }
                        }
                    } else {
                        parseErrorMessage(this.message)
                    }
                }
            } catch (e: Exception) {
                // Any exception here opens the error sheet with an empty message. That includes
                // NoSuchElementException from first() when the flow completes without emitting.
                _uiState.value = uiState.value.build {
                    isLoading = false
                    remoteErrorMessage = ""
                    isError = true
                    isRemoteErrorSheetVisible = true
                }
            }
        }
    }


    /**Record the network error so the ui shows it based on the
     * remoteErrorSheetVisible flag.*/
    private fun parseErrorMessage(networkResponse: String?) {
        // A null response changes nothing, so no sheet appears. A JSON object with
        // errorDescription shows that text; for example {"errorDescription":"Plate not found"}
        // gives "Plate not found". A JSON object without that key shows "Internal server error".
        // Input that is not a JSON object throws JSONException and shows the sheet with an empty
        // message.
        try {
            networkResponse?.let {
                val jsonObj = JSONObject(networkResponse)
                _uiState.value = uiState.value.build {
                    remoteErrorMessage = if (jsonObj.has("errorDescription")) {
                        jsonObj.getString("errorDescription") ?: ""
                    } else {
                        "Internal server error"
                    }
                    isError = true
                    isRemoteErrorSheetVisible = true
                }
            }
        } catch (e: JSONException) {
            _uiState.value = uiState.value.build {
                remoteErrorMessage = ""
                isError = true
                isRemoteErrorSheetVisible = true
            }
        }
    }

    /** Reset network error message and error flag.*/
    fun resetBottomSheetState() {
        // isRemoteErrorSheetVisible is left unchanged, so only the message and the error flag are
        // reset.
        _uiState.value = uiState.value.build {
            remoteErrorMessage = ""
            isError = false
        }
    }

    /**
     * A vehicle on the user's own file is toggled directly in either direction, with no OTP step.
     */
    fun toggleAutoPay(it: Boolean, item: VehiclesAssignedToMyTFNResponse) {
        toggleAutoPayment(it, item, null)
    }

    fun toggleAutoPayOtherTFN(it: Boolean, item: VehiclesAssignedToMyTFNResponse) {
        // Only enabling needs the owner's verification through OTP; disabling sends the toggle
        // request straight away.
        if (it) {
            getUserDetailsFromVehicle(
                plateNumber = item.plateNumber,
                plateCode = item.plateCode,
                plateCategory = item.plateCategory,
                plateEmirateSource = PlateSource.getSource(item.plateEmirateId.toInt()).getSourceCode(),
                item
            )
        } else {
            toggleAutoPayment(it, null, item)
        }
    }

    private fun toggleAutoPayment(
        isEnable: Boolean = false,
        assignedToMe: VehiclesAssignedToMyTFNResponse?,
        assignedToOther: VehiclesAssignedToMyTFNResponse?,
    ) {
        // Callers pass exactly one of the two vehicles. If both are null, the method returns
        // before loading is set.
        if (assignedToMe == null && assignedToOther == null) return
        _uiState.value = uiState.value.build { isLoading = true }
        // The request is built from assignedToMe whenever it is present. The else branch runs only
        // when assignedToOther is non-null, so its "" and 0 fallbacks are never used.
        val request = if (assignedToMe != null) {
            ToggleAutoPaymentRequest(
                assignedToMe.plateNumber,
                assignedToMe.plateEmirateId.toInt(),
                assignedToMe.plateCategoryId.toInt(),
                assignedToMe.plateCodeId.toInt(),
                isEnable
            )
        } else {
            ToggleAutoPaymentRequest(
                assignedToOther?.plateNumber ?: "",
                assignedToOther?.plateEmirateId?.toInt() ?: 0,
                assignedToOther?.plateCategoryId?.toInt() ?: 0,
                assignedToOther?.plateCodeId?.toInt() ?: 0,
                isEnable
            )
        }
        viewModelScope.launch {
            try {
                parkingRepository.toggleAutoPayment(request).first().run {
                    _uiState.value = uiState.value.build { isLoading = false }
                    if (this is NetworkResult.Success) {
                        data?.let {
                            // The new value comes from the first item of the response. A missing
                            // item or a null field gives "", which skips the list update and the
                            // status sheet entirely.
                            val isAutoPayDeductionEnable =
                                data?.let { return@let it.getOrNull(0)?.autoPaymentDeductionEnabled }
                                    ?: ""
                            if (isAutoPayDeductionEnable.isNotEmpty()) {
                                // Only "Y" counts as enabled. Any other non-empty value, such as
                                // "N", sets the row to false.
                                val updatedValue = when (isAutoPayDeductionEnable) {
                                    "Y" -> true
                                    else -> false
                                }
                                _uiState.value = uiState.value.build {
                                    if (assignedToMe != null) {
                                        // Every row whose four plate fields match is replaced by a
                                        // copy. All other rows keep their current instances.
                                        vehiclesAssignedToMyTFNList =
                                            this.vehiclesAssignedToMyTFNList.map {
                                                // Rows are matched on the same plate fields that
                                                // the request carries.
                                                if (it.plateCodeId == assignedToMe.plateCodeId &&
                                                    it.plateNumber == assignedToMe.plateNumber &&
                                                    it.plateEmirateId == assignedToMe.plateEmirateId &&
                                                    it.plateCategoryId == assignedToMe.plateCategoryId
                                                ) {
                                                    it.copy(autoPaymentDeductionEnabled = updatedValue)
                                                } else {
                                                    it
                                                }
                                            }
                                        // The label joins plate code and number with a space; for
                                        // example code "A" and number "12345" give "A 12345". The
                                        // flag shown is the requested isEnable, not the value the
                                        // server returned.
                                        showAutoPaymentStatus = AutoPayEnableSheetData(
                                            assignedToMe.plateCode +" "+ assignedToMe.plateNumber,
                                            isEnable
                                        )
                                    }
                                    if (assignedToOther != null) {
                                        vehiclesAssignedToMyTFNList =
                                            this.vehiclesAssignedToMyTFNList.map {
                                                if (it.plateCodeId == assignedToOther.plateCodeId &&
                                                    it.plateNumber == assignedToOther.plateNumber &&
                                                    it.plateEmirateId == assignedToOther.plateEmirateId &&
                                                    it.plateCategoryId == assignedToOther.plateCategoryId
                                                ) {
                                                    it.copy(autoPaymentDeductionEnabled = updatedValue)
                                                } else {
                                                    it
                                                }
                                            }
                                        showAutoPaymentStatus = AutoPayEnableSheetData(
                                            assignedToOther.plateCode +" "+ assignedToOther.plateNumber,
                                            isEnable
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        parseErrorMessage(this.message)
                    }
                }
            } catch (e: Exception) {
                // An exception here only clears loading and shows no error sheet, unlike the list
                // fetch and the delete.
                _uiState.value = uiState.value.build { isLoading = false }
            }
        }
    }

    /**
     * The server request identifies the vehicle by nickName alone. plateInfo is used only as the
     * text for the success sheet.
     */
    fun deleteVehicles(nickName: String, plateInfo: String) {
        val request = DeleteVehicleRequest(listOf(nickName))
        _uiState.value = uiState.value.build { isLoading = true }
        viewModelScope.launch {
            try {
                parkingRepository.deleteUserVehicles(request).first().run {
                    _uiState.value = uiState.value.build { isLoading = false }
                    // Success, NoContent and EmptySuccess all count as a completed delete, because
                    // a delete may return no body.
                    if (this is NetworkResult.Success || this is NetworkResult.NoContent || this is NetworkResult.EmptySuccess) {
                        _uiState.value = uiState.value.build {
                            displayDeleteSuccessSheet = plateInfo
                            val response =
                                vehiclesAssignedToMyTFNList.find { it.nickName == nickName }
                            if (response != null) {
                                vehiclesAssignedToMyTFNList =
                                    vehiclesAssignedToMyTFNList.toMutableList().apply {
                                        remove(response)
                                    }
                            }
                        }
                    } else {
                        parseErrorMessage(this.message)
                    }
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.build {
                    isLoading = false
                    remoteErrorMessage = ""
                    isError = true
                    isRemoteErrorSheetVisible = true
                }
            }
        }
    }

    fun showAutoPaymentSheetStatus() {
        // Setting the value to null clears the auto-pay result data, so the screen stops showing
        // that sheet.
        _uiState.value = uiState.value.build { showAutoPaymentStatus = null }
    }

    private fun getUserDetailsFromVehicle(
        plateNumber: String,
        plateCode: String,
        plateCategory: String,
        plateEmirateSource: String,
        item: VehiclesAssignedToMyTFNResponse
    ) {
        // Loading stays on until the owner lookup ends. On success it goes back on briefly inside
        // sendMobileOtp.
        _uiState.value = uiState.value.build { isLoading = true }
        viewModelScope.launch {
            try {
                commonParkingRepo.getUserDetailsFromVehicle(
                    plateNumber,
                    plateCode,
                    plateCategory,
                    plateEmirateSource
                ).first().run {
                    _uiState.value = uiState.value.build { isLoading = false }
                    if (this is NetworkResult.Success || this is NetworkResult.NoContent || this is NetworkResult.EmptySuccess) {
                        _uiState.value = uiState.value.build { }
                        // If the response has no personInfoDTO, the method stops here. Loading is
                        // off and no message is shown, so the toggle silently does nothing.
                        if (data?.personInfoDTO != null) {
                            // No OTP is requested if personInfoDTO has no mobile number.
                            val number = data?.personInfoDTO?.mobileNumber
                            // autoPayStatus is always true here, because this path is reached only
                            // when enabling auto-pay.
                            if (number != null) sendMobileOtp(number, true, item)
                        }
                    } else {
                        parseErrorMessage(this.message)
                    }
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.build { isLoading = false }
            }
        }
    }

    private fun sendMobileOtp(
        mobileNumber: String,
        autoPayStatus: Boolean,
        item: VehiclesAssignedToMyTFNResponse,
    ) {
        viewModelScope.launch {
            // Unlike the other calls, loading is set inside the coroutine, so the update happens
            // once the coroutine starts rather than before launch.
            _uiState.value = uiState.value.build { isLoading = true }
            try {
                otpRepository.sendPhoneOTP(
                    SendOtpPhoneRequest(
                        UserManager.getInstance().userName, mobileNumber,
                        "MSCP_VALIDATE_NUMBER"
                    )
                ).first().run {
                    _uiState.value = uiState.value.build { isLoading = false }
                    if (this is NetworkResult.Success) {
                        // The arguments are stored on the current back stack entry under
                        // "sendBundle" before navigating. If data is null, the reference becomes
                        // the text "null" through toString.
                        navController.currentBackStackEntry?.savedStateHandle?.set(
                            "sendBundle", OtpArguments(
                                mobileNumber, data?.transRef.toString(), autoPayStatus,item
                            )
                        )
                        navController.navigate(ParkingDirection.manageVehicleVerifyOtp.destination)
                    } else {
                        parseErrorMessage(this.message)
                    }
                }
            } catch (e: java.lang.Exception) {
                // Unlike the other calls, an exception here goes through parseErrorMessage. A
                // non-JSON message shows the sheet with an empty text, and loading is cleared.
                _uiState.value = uiState.value.build { isLoading = false }
                // Unlike the other calls, an exception here goes through parseErrorMessage. A
                // message that is not JSON shows the sheet with empty text, and a null message
                // shows nothing.
                parseErrorMessage(e.message)
            }
        }
    }

    fun resetDeleteSuccessSheetStatus() {
        // Clearing this to null removes the plate text, so the delete success sheet closes until
        // the next successful delete.
        _uiState.value = uiState.value.build { displayDeleteSuccessSheet = null }
    }

}
