/*
 * Drives the plate step of a cancel-registration flow. It offers fixed option lists for what
 * happens to the plate, how long to reserve it and whether it is missing, keeps the user's picks
 * in one state flow, and sends them to the repository. The save methods must run before
 * selectDestinationReceiver or selectPlateActionPossession, because
 * createPayloadForSelectDestination reads the picks from the current state when it builds the
 * request. Every network method sets loader to true, reads the application reference number from
 * RtaDataStore, collects the repository flow and clears loader on each emission. Failed results go
 * through parseErrorMessage, which fills errorMsg and raises the remote error sheet until
 * resetRemoteErrorState clears the flag.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyPossessionRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectPlateActionRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.R
import com.cysaria.vldl.cancel_vehicle_registration.chooseDestination.ShippingMethodCancelRegistrationModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * Both dependencies come through constructor injection and are used inside viewModelScope
 * coroutines, so their work is cancelled when this ViewModel is cleared.
 */
class PlateSelectionForCancellationVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vldlCommonRepository: VLDLCommonRepository,
): ViewModel() {
    /**
     * The single source of screen state. Every change copies the current value with one field
     * replaced, and uiState exposes it read-only to the UI.
     */
    private val _uiState = MutableStateFlow(PlateSelectionForCancellationState())
    val uiState: StateFlow<PlateSelectionForCancellationState> = _uiState




    /**
     * Stores the chosen return option. Its id becomes plateSellerAction in the request, but only
     * when the vehicle info reports ownedPlate as false.
     */
    fun savePlateReturnType(it: ShippingMethodCancelRegistrationModel) {
        _uiState.value = uiState.value.copy(
            selectedPlateReturnType =  it
        )
    }




    fun savePlatePaymentTypeForReserve(it: ShippingMethodCancelRegistrationModel) {
        _uiState.value = uiState.value.copy(
            selectedPlatePaymentTypeForReserve =  it
        )
    }


    /**
     * Stores the Yes or No answer for a missing plate. The request later sets lostOrStolen to true
     * only if this entry's id is DUBAI_POLICE_NOC.
     */
    fun savePlateMissingType(it: ShippingMethodCancelRegistrationModel) {
        _uiState.value = uiState.value.copy(
            selectedPlateMissingType =  it
        )
    }

    /**
     * Builds a new list on each call, with titles and descriptions taken from the given context's
     * string resources. The request carries the ids RETURN_TO_RTA and RESERVE, not the localized
     * text.
     */
    fun getPlateReturnType(context: Context): List<ShippingMethodCancelRegistrationModel> {
        return ArrayList<ShippingMethodCancelRegistrationModel>().apply {
            add(
                ShippingMethodCancelRegistrationModel(
                    "RETURN_TO_RTA",
                    context.getString(R.string.spr_return_to_rta),
                    context.getString(R.string.spr_return_to_rta_desp)
                )
            )
            add(
                ShippingMethodCancelRegistrationModel(
                    "RESERVE",
                    context.getString(R.string.spr_reserve_for_future_use),
                    context.getString(R.string.spr_reserve_for_future_use_desp)
                )
            )
        }
    }


    /**
     * Builds three reservation choices afresh on each call, each with an empty description. The
     * payload reads only reservedMonthPlate from the chosen entry, so none of the ids given here
     * reaches the request.
     */
    fun getPlatePaymentTypeForReserve(context: Context): List<ShippingMethodCancelRegistrationModel> {
        return ArrayList<ShippingMethodCancelRegistrationModel>().apply {
            add(
                ShippingMethodCancelRegistrationModel(
                    "SELF",
                    context.getString(R.string.spr_3_months_aed_20),
                    "", 3
                )
            )

            add(
                ShippingMethodCancelRegistrationModel(
                    "TO_COMPANY",
                    context.getString(R.string.spr_6_months_aed_40),
                    "", 6
                )
            )

            add(
                ShippingMethodCancelRegistrationModel(
                    "TO_COMPANY",
                    context.getString(R.string.spr_12_months_aed_80),
                    "", 12
                )
            )

        }
    }


    fun getPlateMissingType(context: Context): List<ShippingMethodCancelRegistrationModel> {
        return ArrayList<ShippingMethodCancelRegistrationModel>().apply {
            // The "No" answer comes first and maps to OTHER_EMIRATES_CERTIFICATE. The payload
            // reads this id, not the chosen title.
            add(
                ShippingMethodCancelRegistrationModel(
                    "OTHER_EMIRATES_CERTIFICATE",
                    context.getString(R.string.spr_no),
                    ""
                )
            )

            add(
                ShippingMethodCancelRegistrationModel(
                    "DUBAI_POLICE_NOC",
                    context.getString(R.string.spr_yes),
                    context.getString(R.string.spr_dubai_police_report_will_be_desp)
                )
            )
        }
    }




    /**
     * Sends the current picks through selectPlateAction and routes each successful response with
     * data. The phase is checked first: INSURANCE or INSPECTION only raises the matching sheet.
     * Otherwise eligible false shows the first blocker or violation, while eligible true or null
     * hands the response to onSuccess. A success with null data changes nothing beyond clearing
     * the loader.
     */
    fun selectDestinationReceiver(
        extra: CancelVehicleRegistrationScreenExtra,
        onSuccess: ((r: ApplicationResponseCancelRegistration) -> Unit)
    ) {
        // Set before the coroutine starts, so the loader shows even while the data store read is
        // suspended.
        _uiState.value = uiState.value.copy(
            loader = true
        )
        viewModelScope.launch {
            // Only the first stored reference number is taken, so the coroutine does not keep
            // listening to the data store. The payload is built from uiState at this moment, after
            // the suspension, so picks saved before this point are included.
            rtaDataStore.getApplicationReferenceNumberForCancelRegistration().first().let { refNo ->
                createPayloadForSelectDestination(refNo, extra).let { payload ->
                    vldlCommonRepository.selectPlateAction(payload).collect {
                        // Runs on every emission, failures included, so the loader clears before
                        // any sheet or callback.
                        _uiState.value = uiState.value.copy(
                            loader = false
                        )
                        when(it){
                            is NetworkResult.Success -> {

                                it.data?.apply {

                                        if(activePhase == "INSURANCE") {
                                            _uiState.value = uiState.value.copy(
                                                isInsuranceSheetVisible = true
                                            )

                                        }else  if(activePhase == "INSPECTION" ){
                                            _uiState.value = uiState.value.copy(
                                                isInspectionSheetVisible = true
                                            )

                                        } else if(this.eligible != null){
                                              // If eligible is false, blockers is null or empty
                                              // and violations is null, no sheet is raised and
                                              // nothing is called. Only the cleared loader
                                              // changes.
                                              if(this.eligible == false){
                                                this.blockers?.takeIf { it.isNotEmpty() }?.let {
                                                    // Only the first entry's description is shown. An
                                                    // empty list falls through to violations, and a null
                                                    // description becomes the text "null" through
                                                    // toString().
                                                    _uiState.value = uiState.value.copy(
                                                        errorMsg = this.blockers?.get(0)?.description.toString()
                                                    )
                                                    _uiState.value = uiState.value.copy(
                                                        isRemoteErrorSheetVisible = true
                                                    )

                                                } ?: this.violations?.let {
                                                    _uiState.value = uiState.value.copy(
                                                        errorMsg = this.violations?.get(0)?.description.toString()
                                                    )
                                                    _uiState.value = uiState.value.copy(
                                                        isRemoteErrorSheetVisible = true
                                                    )
                                                }

                                        }else{
                                            onSuccess.invoke(this)
                                        }
                                    }else{
                                        // Reached when eligible is null, so such a response counts
                                        // as success, just like eligible true.
                                        onSuccess.invoke(this)
                                    }
                                }
                            }

                            else -> {
                                // Any non-Success result passes its message text to
                                // parseErrorMessage. A null message leaves the state untouched.
                                parseErrorMessage(it.message)
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * Follows the same flow as selectDestinationReceiver with the same payload, but calls
     * selectPlateActionPossession. For a success with data, INSURANCE or INSPECTION raises its
     * sheet. Otherwise eligible true or null calls onSuccess.
     */
    fun selectPlateActionPossession(
        extra: CancelVehicleRegistrationScreenExtra,
        onSuccess: ((r: ApplicationResponseCancelRegistration) -> Unit)
    ) {
        _uiState.value = uiState.value.copy(
            loader = true
        )
        viewModelScope.launch {

            rtaDataStore.getApplicationReferenceNumberForCancelRegistration().first().let { refNo ->
                createPayloadForSelectDestination(refNo, extra).let { payload ->
                    vldlCommonRepository.selectPlateActionPossession(payload).collect {
                        _uiState.value = uiState.value.copy(
                            loader = false
                        )
                        when(it){
                            is NetworkResult.Success -> {
                                it.data?.apply {

                                    if(activePhase == "INSURANCE") {
                                        _uiState.value = uiState.value.copy(
                                            isInsuranceSheetVisible = true
                                        )

                                    }else  if(activePhase == "INSPECTION" ){
                                        _uiState.value = uiState.value.copy(
                                            isInspectionSheetVisible = true
                                        )

                                    } else if(this.eligible != false){
                                        onSuccess.invoke(this)
                                    }

                                    // Unlike selectDestinationReceiver, this check runs after the
                                    // phase branch. A response outside INSURANCE or INSPECTION
                                    // calls onSuccess only when eligible is not false.
                                    if(this.eligible == false){
                                            // Because this check runs after the phase branch, a
                                            // response in INSURANCE with eligible false ends with
                                            // both isInsuranceSheetVisible and
                                            // isRemoteErrorSheetVisible set to true. The same
                                            // holds for INSPECTION.
                                            this.blockers?.takeIf { it.isNotEmpty() }?.let {
                                                _uiState.value = uiState.value.copy(
                                                    errorMsg = this.blockers?.get(0)?.description.toString()
                                                )
                                                _uiState.value = uiState.value.copy(
                                                    isRemoteErrorSheetVisible = true
                                                )

                                            }?: this.violations?.let {
                                                _uiState.value = uiState.value.copy(
                                                    errorMsg = this.violations?.get(0)?.description.toString()
                                                )
                                                _uiState.value = uiState.value.copy(
                                                    isRemoteErrorSheetVisible = true
                                                )
                                            }

                                        }

                                }
                            }

                            else -> {
                                parseErrorMessage(it.message)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Reads the basket number and then the reference number, each as the first value from the data
     * store, and sends both in one CancelJourneyRequest. onSuccess runs only for a Success
     * carrying non-null data. A Success with null data just clears the loader.
     */
    fun cancelJourneyForCancelRegistration(
        onSuccess: (() -> Unit)
    ) {
        _uiState.value = uiState.value.copy(
            loader = true
        )
        viewModelScope.launch {
            val applicationBasketNo = rtaDataStore.applicationBasketNoForCancelRegistration.first()
            val refNo =
                rtaDataStore.getApplicationReferenceNumberForCancelRegistration().first()
            CancelJourneyRequest(applicationBasketNo, refNo).let { payload ->
                vldlCommonRepository.cancelJourneyForCancelRegistration(payload).collect {
                    _uiState.value = uiState.value.copy(
                        loader = false
                    )
                    when(it){
                        is NetworkResult.Success -> {

                            // The callback receives nothing from the response body. It only
                            // signals that a non-null body arrived.
                            it.data?.let {
                                onSuccess.invoke()

                            }
                        }

                        else -> {
                            parseErrorMessage(it.message)
                        }
                    }
                }
            }
        }
    }


    /**
     * The possession variant. The request carries only the reference number, and the loader,
     * success and error handling match cancelJourneyForCancelRegistration.
     */
    fun cancelJourneyForPossessionCancelRegistration(
        onSuccess: (() -> Unit)
    ) {
        _uiState.value = uiState.value.copy(
            loader = true
        )
        viewModelScope.launch {
            val refNo =rtaDataStore.getApplicationReferenceNumberForCancelRegistration().first()
            CancelJourneyPossessionRequest(refNo).let { payload ->
                vldlCommonRepository.cancelJourneyForPossessionCancelRegistration(payload).collect {
                    _uiState.value = uiState.value.copy(
                        loader = false
                    )
                    when(it){
                        is NetworkResult.Success -> {

                            it.data?.let {
                                onSuccess.invoke()
                            }
                        }

                        else -> {
                            parseErrorMessage(it.message)
                        }
                    }
                }
            }
        }
    }


    /**
     * Assembles the request from the stored picks at call time. Example: with ownedPlate false,
     * RESERVE picked and the second reserve entry chosen, plateSellerAction is RESERVE and
     * reservationPeriod is that entry's reservedMonthPlate. lostOrStolen stays false unless the
     * Yes missing option was saved.
     */
    private fun createPayloadForSelectDestination(
        refNo: String,
        extra: CancelVehicleRegistrationScreenExtra
    ) = SelectPlateActionRequest(
        applicationReferenceNo = refNo,
        plateSellerAction = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.ownedPlate.let {
          // The chain above ends in a plain let, so a null anywhere in it, or ownedPlate true,
          // goes to the else branch and sends RETURN_TO_RTA. Only an explicit false uses the
          // user's pick, which is null if nothing was saved.
          if(it == false){
              uiState.value.selectedPlateReturnType?.let {
                  it.id
              }
          }else
          "RETURN_TO_RTA"
      },
        lostOrStolen = uiState.value.selectedPlateMissingType?.id == "DUBAI_POLICE_NOC",
        reservationPeriod = uiState.value.selectedPlatePaymentTypeForReserve?.let {
            // Sent whenever a reserve option was saved, whatever plateSellerAction turns out to
            // be. With no pick the period is null.
            it.reservedMonthPlate
        }
    )



    /**
     * Reads an error body as JSON and shows its text in the remote error sheet. A null input does
     * nothing. Text that is not valid JSON, or a violation without a description, throws
     * JSONException and shows the sheet with an empty message.
     */
    internal fun parseErrorMessage(jsonObjectToBeParsed: String?) {
        jsonObjectToBeParsed?.let {
            try {
                JSONObject(it).apply {
                    if (has("violations")) {
                        getJSONArray("violations").apply {
                            // Each pass overwrites errorMsg, so the last violation wins:
                            // descriptions A then B leave B on screen. An empty array sets nothing
                            // and leaves the sheet flag as it was.
                            for (i in 0 until this.length()) {
                                val description = getJSONObject(i).getString("description")
                                _uiState.value = uiState.value.copy(
                                    errorMsg = description ?: ""
                                )
                                _uiState.value = uiState.value.copy(
                                    isRemoteErrorSheetVisible = true
                                )
                            }
                        }
                    } else if (has("errorDescription")) {
                        // Used only when the body has no violations key. A body with neither key
                        // still raises the sheet, with an empty message.
                        _uiState.value = uiState.value.copy(
                            errorMsg = getString("errorDescription") ?: ""
                        )
                        _uiState.value = uiState.value.copy(
                            isRemoteErrorSheetVisible = true
                        )
                    } else {
                        _uiState.value = uiState.value.copy(
                            errorMsg = ""
                        )
                        _uiState.value = uiState.value.copy(
                            isRemoteErrorSheetVisible = true
                        )
                    }
                }



                // Prints whatever message the branches above left in state to standard output.
                println(uiState.value.errorMsg)


            } catch (e: JSONException) {
                _uiState.value = uiState.value.copy(
                    errorMsg = ""
                )
                _uiState.value = uiState.value.copy(
                    isRemoteErrorSheetVisible = true
                )
            }
        }
    }

    /**
     * Sets the flag to null rather than false and leaves errorMsg as it was. The next error
     * overwrites the message before raising the sheet again.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.copy(
            isRemoteErrorSheetVisible = null
        )
    }

}
