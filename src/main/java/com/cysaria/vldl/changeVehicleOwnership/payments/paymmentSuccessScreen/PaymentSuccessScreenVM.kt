/*
 * Backs the payment success screen of a vehicle ownership change. setController stores the
 * NavController and at once loads the customer journey for the stored application reference
 * number. The two receipt methods fetch a seller or buyer receipt for the same reference number
 * and pass it to shareAndSavePdf. Each request reports progress through one
 * PaymentSuccessScreenViewState flow: loader is raised before the request and cleared on each
 * emitted result, and failures go through parseErrorMessage to show the remote error sheet.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments.paymmentSuccessScreen

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PaymentSuccessScreenViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SalePurchaseAgreementScreenViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SalePurchaseAgreementScreenViewRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class PaymentSuccessScreenVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vldlCommonRepository: VLDLCommonRepository,
) : ViewModel() {

    /**
     * Lateinit, so reading it before setController throws; only the journey load reads it, and
     * setController starts that load after assigning it.
     */
    lateinit var navController: NavController


    private val _uiState = MutableStateFlow(PaymentSuccessScreenViewState())
    /**
     * Read-only view for the screen; every write goes through _uiState by copying the current
     * value.
     */
    val uiState: StateFlow<PaymentSuccessScreenViewState> = _uiState


    fun setController(
        controller: NavController,
        extra: PaymentSuccessScreenViewExtra
    ) {
        this.navController = controller

        loadCustomerJourneyForChangeVehicle(extra.userType)
    }

    fun getSellerReceiptForChangeVehicle(context: Context) {
        viewModelScope.launch() {
            // The loader is raised inside the coroutine, before the reference number is read from
            // the data store.
            _uiState.value = uiState.value.copy(loader = true)
            // first() reads the current reference number once rather than following later changes
            // in the store.
            vldlCommonRepository.getSellerReceiptForChangeVehicle(
                rtaDataStore.getApplicationReferenceNumberForChangeVehicleOwnerShip().first()
            ).collect {
                // Each emission clears the loader, whether it succeeded or failed.
                _uiState.value = uiState.value.copy(loader = false)
                if (it is NetworkResult.Success) {
                    // A success with null data does nothing; a null receipt is passed on as an
                    // empty string.
                    it.data?.let { resp ->
                        shareAndSavePdf(resp.receipt ?: "", context)
                    }

                } else {
                    Log.e("parseErrorMessage", it.message.toString())
                    parseErrorMessage(it.message)
                }
            }
        }
    }
    /**
     * Same steps as the seller receipt, but calls the buyer receipt endpoint.
     */
    fun getBuyerReceiptForChangeVehicle(context: Context) {
        viewModelScope.launch() {
            _uiState.value = uiState.value.copy(loader = true)
            vldlCommonRepository.getBuyerReceiptForChangeVehicle(
                rtaDataStore.getApplicationReferenceNumberForChangeVehicleOwnerShip().first()
            ).collect {
                _uiState.value = uiState.value.copy(loader = false)
                if (it is NetworkResult.Success) {
                    it.data?.let { resp ->
                        shareAndSavePdf(resp.receipt ?: "", context)
                    }

                } else {
                    Log.e("parseErrorMessage", it.message.toString())
                    parseErrorMessage(it.message)
                }
            }
        }
    }


    /**
     * A null message is ignored and the sheet stays hidden. Otherwise the sheet is always shown,
     * with errorMsg taken from errorDescription when that field exists. It is empty when the field
     * is missing or the text is not a JSON object; for example, {"errorDescription":"Expired"}
     * gives Expired.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                val errorJsonObject = JSONObject(it)
                if (errorJsonObject.has("errorDescription")) {
                    // errorMsg is written before the visibility flag, so the message is already in
                    // place when the sheet becomes visible.
                    _uiState.value =
                        uiState.value.copy(errorMsg = errorJsonObject.getString("errorDescription") ?: "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)

                } else {
                    _uiState.value =
                        uiState.value.copy(errorMsg = "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(uiState.value.errorMsg)
            } catch (e: JSONException) {
                _uiState.value =
                    uiState.value.copy(errorMsg = "")
                _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
        }
    }


    fun resetRemoteErrorState() {
        // Clears the sheet flag by setting it to null rather than false.
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)
    }


    private fun loadCustomerJourneyForChangeVehicle(userType: String) {

        // Unlike the receipt methods, the loader is raised synchronously, before the coroutine
        // starts.
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            vldlCommonRepository.loadCustomerJourneyForChangeVehicleUseReferenceNo(
                rtaDataStore.getApplicationReferenceNumberForChangeVehicleOwnerShip().first()
            ).collect {
                _uiState.value = uiState.value.copy(loader = false)
                if (it is NetworkResult.Success) {

                    // The active phase is stored on every success, whether or not navigation
                    // follows.
                    _uiState.value = uiState.value.copy(activePhaseFromLoadJourney = it.data?.activePhase)
                    // Once the application awaits registration, continue to the sale purchase agreement
                    if (it.data?.activePhase.toString() == "WAITING_FOR_REGISTRATION") {
                        // toString() on a null chain gives the text null, so these values are
                        // never Kotlin null; ownerName holds the manufacturer name and is passed
                        // as make.
                        val ownerName = it.data?.manufacturer?.name.toString()
                        val vehicleName = it.data?.manufacturer?.model?.name.toString()
                        val vehicleYear = it.data?.manufacturer?.model?.year.toString()
                        val color = it.data?.color.toString()
                        // The agreement screen receives the chassis number.
                        val referenceNo = it.data?.journeyInfo?.chassisNumber.toString()
                        val activePhase = it.data?.activePhase.toString()
                        // The payment references stay nullable, while a missing vehicle status
                        // becomes an empty string.
                        val SellerReference= it.data?.journeyInfo?.sellerPaymentRefNo
                        val BuyerReference= it.data?.journeyInfo?.buyerPaymentRefNo
                        val vehicleStatus= it.data?.journeyInfo?.vehicleStatus ?:""


                        // The last three arguments are positional, so their order must match the
                        // extra's constructor.
                        SalePurchaseAgreementScreenViewRoute.navigateTo(
                            navController, SalePurchaseAgreementScreenViewExtra(
                                userType = userType,
                                activePhase = activePhase,
                                make = ownerName,
                                model = vehicleName,
                                year = vehicleYear,
                                color = color,
                                chassisNumber = referenceNo,
                                SellerReference, BuyerReference,vehicleStatus
                            )
                        )
                    }
                } else {
                    // Unlike the receipt methods, failures here are not logged before parsing.
                    parseErrorMessage(it.message)
                }
            }
        }
    }
}
