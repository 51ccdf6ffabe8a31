/*
 * Holds the user's choices for what happens to the old plate in a vehicle ownership transfer and
 * submits them. The screen builds its option lists from string resources and stores each pick
 * through the save methods into one StateFlow. selectOldActionPlateForChangeVehicle reads the
 * saved application reference, turns those picks into a request and collects the repository
 * result. A loader flag brackets the call; success passes the response to a callback, and any
 * other result is parsed for an error text that raises the remote error sheet, which
 * resetRemoteErrorState clears.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SelectPlateActionForSellVehicleRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateDetailChangeOwnershipViewScreenExtra
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class PlateDetailChangeOwnerShipVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vldlCommonRepository: VLDLCommonRepository
) : ViewModel() {
    /**
     * Must be assigned through setController before it is read, since reading an unassigned
     * lateinit property throws.
     */
    lateinit var navController: NavController
    fun setController(controller: NavController) {
        navController = controller

    }

    /**
     * Every update copies the current state, so fields not named in the copy keep their values.
     */
    private val _uiState =
        MutableStateFlow(PlateDetailChangeOwnerShipViewState())
    val uiState: StateFlow<PlateDetailChangeOwnerShipViewState> = _uiState


    /**
     * Each save method replaces only its own selected field, so a later pick overwrites an earlier
     * one.
     */
    fun savePlateReturnType(it:ShippingMethodChangeOwnerShip) {
        _uiState.value = uiState.value.copy(selectedPlateReturnType = it)
    }

    fun savePlatePaymentTypeForReserve(it:ShippingMethodChangeOwnerShip) {
        _uiState.value = uiState.value.copy(selectedPlatePaymentTypeForReserve = it)
    }

    fun savePlateMissingType(it:ShippingMethodChangeOwnerShip) {
        _uiState.value = uiState.value.copy(selectedPlateMissingType = it)

    }


    /**
     * Builds a new list on each call; these ids are what the submit sends as the action when the
     * plate is not owned.
     */
    fun getPlateReturnType(context:Context):MutableList<ShippingMethodChangeOwnerShip>{
        val temList = mutableListOf<ShippingMethodChangeOwnerShip>()
        temList.add(ShippingMethodChangeOwnerShip("RETURN_TO_RTA",context.getString(com.cysaria.common.R.string.spr_return_to_rta),context.getString(com.cysaria.common.R.string.spr_return_to_rta_desp)))
        temList.add(ShippingMethodChangeOwnerShip("RESERVE",context.getString(com.cysaria.common.R.string.spr_reserve_for_future_use),context.getString(com.cysaria.common.R.string.spr_reserve_for_future_use_desp)))
        return temList
    }

    /**
     * The fourth argument is the month count, read later as reservedMonthPlate; the 6 and 12 month
     * entries share one id, so only that count tells them apart in the request.
     */
    fun getPlatePaymentTypeForReserve(context:Context):MutableList<ShippingMethodChangeOwnerShip>{
        val temList = mutableListOf<ShippingMethodChangeOwnerShip>()
        temList.add(ShippingMethodChangeOwnerShip("SELF",context.getString(com.cysaria.common.R.string.spr_3_months_aed_20),"",3))
        temList.add(ShippingMethodChangeOwnerShip("TO_COMPANY",context.getString(com.cysaria.common.R.string.spr_6_months_aed_40),"",6))
        temList.add(ShippingMethodChangeOwnerShip("TO_COMPANY",context.getString(com.cysaria.common.R.string.spr_12_months_aed_80),"",12))
        return temList
    }

    /**
     * Only the id of the yes entry is compared in the submit; the no entry leads to false.
     */
    fun getPlateMissingType(context:Context):MutableList<ShippingMethodChangeOwnerShip>{
        val temList = mutableListOf<ShippingMethodChangeOwnerShip>()
       temList.add(ShippingMethodChangeOwnerShip("OTHER_EMIRATES_CERTIFICATE",context.getString(com.cysaria.common.R.string.spr_no),""))
        temList.add(ShippingMethodChangeOwnerShip("DUBAI_POLICE_NOC",context.getString(com.cysaria.common.R.string.spr_yes),context.getString(com.cysaria.common.R.string.spr_dubai_police_report_will_be_desp)))
        return temList
    }


    fun selectOldActionPlateForChangeVehicle(
        extra: PlateDetailChangeOwnershipViewScreenExtra,
        onClick: (JourneyInfoForVehicleOwnershipTransferResponse) -> Unit
    ) {
        viewModelScope.launch {
            _uiState.value = uiState.value.copy(loader = true)
            // first() suspends until the store emits, then takes that single value and stops
            // listening.
            val applicationId = rtaDataStore.applicationReferenceNumberForChangeVehicleOwnerShip.first()
            // Matches the id of the selected option against the yes option's id, so it is
            // true only when the yes option is chosen; with no selection it is false.
            val plateMissingType = uiState.value.selectedPlateMissingType?.id=="DUBAI_POLICE_NOC"

            // Only an explicit true forces the return action; false or null use the picked return
            // type, which is null if nothing was chosen.
            val action:String? = if (extra.ownedPlate == true){
                "RETURN_TO_RTA"
            }else{
                uiState.value.selectedPlateReturnType?.id
            }
            // Null when no reserve period was picked; choosing the 6 month entry sends 6.
            val reserveForMonths = uiState.value.selectedPlatePaymentTypeForReserve?.reservedMonthPlate
          val request = SelectPlateActionForSellVehicleRequest(applicationId,action,plateMissingType,reserveForMonths)
            vldlCommonRepository.selectOldActionPlateForChangeVehicle(request).collect{
                // Cleared on every emission before branching, so failures and a success with null
                // data also stop the loader.
                _uiState.value = uiState.value.copy(loader = false)
                when(it){
                    is NetworkResult.Success -> {
                        val data = it.data
                        if (data != null){
                            // A success carrying null data calls nothing, leaving the screen as it
                            // was.
                            onClick(data)
                        }
                    }
                    else -> {
                        Log.e("parseErrorMessage",it.message.toString())
                        parseErrorMessage(it.message)
                    }
                }
            }

        }
    }

    /**
     * A null message changes nothing and shows no sheet. Malformed JSON or a body without the key
     * still shows the sheet, with an empty message. For example, {"errorDescription":"Expired"}
     * sets errorMsg to "Expired" and the flag to true.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        if (networkResponse!=null){
            try {
                val jsonObject = JSONObject(networkResponse)
                if (jsonObject.has("errorDescription")){
                    _uiState.value = uiState.value.copy(errorMsg = jsonObject.getString("errorDescription") ?: "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                }else{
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
     * Sets the flag to null rather than false; only parseErrorMessage sets it true again.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)
    }

}
