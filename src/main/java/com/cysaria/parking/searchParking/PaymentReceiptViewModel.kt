/*
 * Drives the receipt screen shown after a parking payment, keeping one PaymentReceiptState in a
 * state flow and replacing it through build on every change. saveInitiatePurchase has to be called
 * first: it stores the purchase, fetches multi-story payment details when that filter applies,
 * keeps the NavController and starts observing the login flag. UI events enter through
 * handleCommonEventStates and are routed by key to state updates, the auto-renewal request or back
 * navigation. Each network call sets isLoading, clears it once a result or exception arrives, and
 * sends failures to parseErrorMessage, which fills the error sheet fields.
 */
package com.cysaria.parking.searchParking

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.dao.ActiveTicketFlow
import com.cysaria.common.dao.InitiatePurchase
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ReceiptKeys
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.dao.parking.AutoRenewalRequest
import com.cysaria.parking.dao.parking.CheckAutoPaymentRequest
import com.cysaria.parking.dao.parking.PaymentDetailsRequestMSCP
import com.cysaria.parking.dao.parking.PaymentDetailsResponseMSCP
import com.cysaria.parking.repository.ParkingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class PaymentReceiptViewModel @Inject constructor(
    private val parkingRepository: ParkingRepository,
    private val parkingRepositoryCommon: ParkingRepositoryCommon,
    private val rtaDataStore: RtaDataStore
) : ViewModel() {

    /**
     * Only this view model writes the state; the UI reads it through uiState.
     */
    private val _uiState: MutableStateFlow<PaymentReceiptState> =
        MutableStateFlow(PaymentReceiptState())
    val uiState: StateFlow<PaymentReceiptState>
        get() = _uiState

    /**
     * Assigned in saveInitiatePurchase; navigateToManageVehicle and onClickBack read it, so
     * calling them before that throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    fun saveInitiatePurchase(
        argument: InitiatePurchase, navController: NavController
    ) {
        // The purchase must be in state before paymentDetailsMSCP runs, because that method reads
        // the MSCP bundle from uiState rather than from the argument.
        _uiState.value = uiState.value.build {
            initiatePurchase = argument
            Log.e("Purchase","PurchaseSaved ="+initiatePurchase)
        }

        // Payment details are fetched only for multi-story parking; other filters show the receipt
        // from the purchase data alone.
        if (argument.parkingFilter == ParkingFilter.MultiStory) {
            paymentDetailsMSCP()
        }
          this.navController = navController
        initUserType()
    }

    private fun initUserType() {
        // Collection runs until viewModelScope is cancelled, copying every emitted login value
        // into state.
        val userLoggedInStateFlow = rtaDataStore.getIsUserLoggedin()
        viewModelScope.launch {
            userLoggedInStateFlow.collect { value ->
                _uiState.value = uiState.value.build {
                    isUserLoggedIn = value
                }
            }
        }
    }

    fun handleCommonEventStates(event: CommonEvent) {
        // Events are dispatched by type, then by key inside each handler.
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleComponentChangedEvent(event.key, event.value)
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleComponentFocusedEvent(event.key, event.focused)
            }

            is CommonEvent.ComponentClickedEvent -> {
                handleComponentClickedEvent(event.key)
            }

            else -> {
                TODO("Invalid State")
            }
        }
    }

    private fun handleComponentClickedEvent(key: String) {
        // Keys are compared with enum names; a key matching none is ignored.
        when (key) {
            ReceiptKeys.OnClickDoneButton.name -> {
                onClickBack()
            }

            ReceiptKeys.ConfirmAutoRenew.name -> {
                autoRenewal()
            }
        }
    }

    private fun handleComponentFocusedEvent(key: String, focused: Boolean) {
        when (key) {
            ReceiptKeys.SaveLocationCheckbox.name -> {
                // The checkbox state arrives in the focused flag of a focus event.
                _uiState.value = uiState.value.build {
                    isSaveLocation = !focused
                }
            }
            ReceiptKeys.AutoExtendHourSwitch.name -> {
                _uiState.value = uiState.value.build {
                    // The switch value is stored as received; autoRenewal later reads it to choose
                    // the request.
                    isAutoExtendParkingHour = focused
                }
            }
        }
    }

    private fun handleComponentChangedEvent(key: String, value: String) {
        when (key) {
            ReceiptKeys.SelectedHour.name -> {
                _uiState.value = uiState.value.build {
                    // The selected hour is kept as the raw string from the event.
                    extendHour = value
                }
            }
        }
    }
    private fun autoRenewal() {
        // The request carries the opposite of the current switch state, e.g. with
        // isAutoExtendParkingHour true it sends "false".
        val autoRenewalRequest = AutoRenewalRequest(
            autoRenewal = if (uiState.value.isAutoExtendParkingHour)  "false" else "true",
            vpId =  uiState.value.initiatePurchase.vpId
        )
        _uiState.value = uiState.value.build { isLoading = true }
        viewModelScope.launch {
            // Loading is cleared on each emitted result before the result is inspected.
            parkingRepository.autoRenewal(autoRenewalRequest).collect { result ->
                _uiState.value = uiState.value.build { isLoading = false }
                when (result) {
                    is NetworkResult.Success -> {
                        result.data?.let {
                            _uiState.value = uiState.value.build {
                                // The local flag is flipped only after the server accepts, so it
                                // matches the value just sent.
                                isAutoExtendParkingHour = !isAutoExtendParkingHour
                                // The description from the body is shown as the sheet message.
                                remoteErrorMessage = it.errorDescription ?: ""
                                isErrorSheetVisible = true
                                // isError false makes the sheet a confirmation rather than an
                                // error, both here and for NoContent.
                                isError = false
                            }
                            // Marks the vehicle list for reload, as auto-renewal changes vehicle
                            // data.
                            parkingRepository.setReloadVehiclesFlag(true)
                        }
                    }
                    is NetworkResult.NoContent -> {
                        // NoContent flips and shows the sheet as Success does but leaves
                        // remoteErrorMessage at its previous value.
                        _uiState.value = uiState.value.build {
                            isAutoExtendParkingHour = !isAutoExtendParkingHour
                            isErrorSheetVisible = true
                            isError = false
                        }
                        parkingRepository.setReloadVehiclesFlag(true)
                    }
                    else -> {
                        // Any other result is treated as a failure and its message is parsed for
                        // display.
                        parseErrorMessage(result.message)
                    }
                }
            }
        }
    }

    private fun paymentDetailsMSCP() {
        _uiState.value = uiState.value.build { isLoading = true }
        val paymentTxnId =uiState.value.initiatePurchase.mscpBundle.paymentTxnId
        val reqObj = PaymentDetailsRequestMSCP(
            uiState.value.initiatePurchase.mscpBundle.mscpVpid,paymentTxnId
        )
        viewModelScope.launch {
            try {
                // first() takes only the first emission, unlike autoRenewal, which collects every
                // emission.
                val result = parkingRepository.paymentDetailsMSCP(reqObj).first()
                _uiState.value = uiState.value.build {
                    isLoading = false
                }
                when (result) {
                    is NetworkResult.Success -> {
                        // A Success with null data only clears loading and leaves the details
                        // unchanged.
                        result.data?.let {

                            val paymentDetails = uiState.value.initiatePurchase.mscpBundle.feePaidResponse

                            // The first record is used when present; an empty list falls through
                            // to the bundle data.
                            if(it.firstOrNull()!=null){

                                _uiState.value = uiState.value.build {
                                    paymentDetailsMSCP = it.first()
                                }
                            }else{
                                // No record returned: fall back to the fee details carried in the purchase bundle
                                if (paymentDetails != null && !paymentDetails.amount.isNullOrEmpty()) {

                                    // toString on a null field yields the text "null", so fields
                                    // missing from the bundle still fill the response.
                                    val response = PaymentDetailsResponseMSCP(
                                        errorCode =paymentDetails.errorCode,
                                        errorDescription =paymentDetails.errorDescription,
                                        amount =paymentDetails.amount.toString(),
                                        buildingName = paymentDetails.buildingName.toString(),
                                        entryCaptureTime = paymentDetails.entryCaptureTime.toString(),
                                        entryClientTxnId = paymentDetails.entryClientTxnId.toString(),
                                        mscpTicketNumber = paymentDetails.mscpTicketNumber.toString(),
                                        mscpVpid = paymentDetails.mscpVpid.toString(),

                                        paymentChannel = paymentDetails.paymentChannel,

                                        paymentDatetTime = paymentDetails.paymentDatetTime.toString(),
                                        paymentStatus = paymentDetails.paymentStatus.toString(),
                                        plateCodeId =paymentDetails.plateCodeId.toString() ,
                                        plateCode = paymentDetails.plateCode.toString() ,
                                        plateNumber = paymentDetails.plateNumber.toString(),
                                        plateEmirateId = paymentDetails.plateEmirateId.toString(),
                                        plateCategoryId = paymentDetails.plateCategoryId.toString(),
                                    )
                                    _uiState.value = uiState.value.build {
                                        paymentDetailsMSCP = response
                                    }
                                }

                            }


                        }
                    }
                    else -> {
                        parseErrorMessage(result.message)
                    }
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.build { isLoading = false }
            }
        }
    }

        /**
         * Looks up whether automatic payment deduction is on for the vehicle in the stored MSCP
         * payment details.
         */
        private fun checkAutoPaymentStatus(){
            _uiState.value = uiState.value.build { isLoading = true }
            // The emirate, category and code ids must be numeric strings for toInt to succeed.
            val reqObj = CheckAutoPaymentRequest(
                uiState.value.paymentDetailsMSCP.plateNumber,
                uiState.value.paymentDetailsMSCP.plateEmirateId.toInt(),
                uiState.value.paymentDetailsMSCP.plateCategoryId.toInt(),
                uiState.value.paymentDetailsMSCP.plateCodeId.toInt()
            )

            viewModelScope.launch {
            try {
                val result = parkingRepository.checkAutoPaymentStatus(reqObj).first()
                _uiState.value = uiState.value.build { isLoading = false }
                when (result) {
                    is NetworkResult.Success -> {
                        result.data?.let {
                            _uiState.value = uiState.value.build {
                                // Only the first record is read; an empty list throws
                                // IndexOutOfBoundsException, which the catch below handles by
                                // clearing loading.
                                autoPaymentDeductionEnabledMSCP = it[0].autoPaymentDeductionEnabled
                            }
                        }
                    }
                    else -> {
                        Log.e("error",result.message.toString())
                        Log.e("error",result.toString())
                        parseErrorMessage(result.message)
                    }
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.build { isLoading = false }
            }
        }
    }
    fun navigateToManageVehicle() {
        // popUpTo with inclusive false removes entries above "dashboard" but keeps it, so back
        // from manage vehicle returns there.
        navController.navigate(ParkingDirection.manageVehicleNavCommand.destination) {
            popUpTo("dashboard") { inclusive = false }
        }
    }

    /**
     * Turns a raw error body into the sheet message: {"errorDescription":"X"} shows X, JSON
     * without that key shows "Internal server error", non-JSON shows an empty message, and a null
     * body changes nothing.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", networkResponse.toString())
        if (networkResponse != null) {
            try {
                val jsonObject = JSONObject(networkResponse)
                _uiState.value = uiState.value.build {
                    if (jsonObject.has("errorDescription")) {
                        val errorMessage = jsonObject.getString("errorDescription")
                        remoteErrorMessage = errorMessage ?: ""
                    } else {
                        remoteErrorMessage = "Internal server error"
                    }
                    isErrorSheetVisible = true
                    // isError true marks the sheet as a failure, unlike the confirmations in
                    // autoRenewal.
                    isError = true
                }
            } catch (e: JSONException) {
                _uiState.value = uiState.value.build {
                    remoteErrorMessage = ""
                    isErrorSheetVisible = true
                    isError = true
                }
            }
        }
    }

    fun resetErrorSheetState() {
        _uiState.value = uiState.value.build {
            // Visibility is set to null rather than false, so the flag has three states.
            isErrorSheetVisible = null
        }
    }
    fun onClickBack(){
        // A null ticketFlow matches neither name and takes the final branch.
        val ticketFlow: String? = uiState.value.initiatePurchase.ticketFlow
        if (ticketFlow.equals(ActiveTicketFlow.PurchaseTicketFromParking.name)) {
                // Both purchase-from-parking flows return to the dashboard and keep it on the
                // stack.
                navController.popBackStack("dashboard", false)
        } else  if (ticketFlow.equals(ActiveTicketFlow.PurchaseSprTicketFromParking.name)) {
            navController.popBackStack("dashboard", false)
        } else {
            // Other flows pop the payment summary route and remove it too.
            navController.popBackStack("paymentSummary/{argument}", true)
        }
        // Set on every back navigation so the dashboard reloads its active tickets.
        parkingRepositoryCommon.setDashboardActiveTicketRefreshFlag(true)
    }
}
