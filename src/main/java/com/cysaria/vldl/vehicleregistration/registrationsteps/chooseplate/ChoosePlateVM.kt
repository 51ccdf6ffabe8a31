/*
 * Runs the plate-choice step of vehicle registration. It loads the customer's plates for a basket
 * and lets the user pick either one of their own or reserved plates (tab 0) or a free plate from
 * stock (any other tab), along with a plate design and front and rear sizes. All screen data lives
 * in one ChoosePlateState inside a StateFlow, and every handler updates it by copy; the plate,
 * design and size handlers then recompute whether the proceed button is enabled. setController
 * must be called first, because it stores the NavController used for navigation and starts the
 * load. Submitting sends one application plate, reloads the basket, and navigates to the
 * delivery-method step.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.vldlsheets.PlateData
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationSteps
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.vehicleregistration.AllowedPlateDetails
import com.cysaria.vldl.dao.vehicleregistration.ApplicationPlate
import com.cysaria.vldl.dao.vehicleregistration.MetalPlate
import com.cysaria.vldl.dao.vehicleregistration.OwnedPlateCategories
import com.cysaria.vldl.dao.vehicleregistration.SelectPlateRequest
import com.cysaria.vldl.dao.vehicleregistration.VehicleRegistrationApplication
import com.cysaria.vldl.dao.vehicleregistration.VehicleRegistrationPlateCategories
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationMainStepsScreenRoute
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.registrationsteps.VehicleRegistrationStepsVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt injects the repository. navController is assigned in setController and read only when
 * navigating to the delivery step.
 */
@HiltViewModel
class ChoosePlateVM @Inject constructor(private val vehicleRegistrationRepository: VehicleRegistrationRepository) :VehicleRegistrationStepsVM() {
    var currentPage = 0

    /**
     * Only this class writes the state; the UI sees it through the read-only view below.
     */
    private val _choosePlateUiState = MutableStateFlow(ChoosePlateState())
    val choosePlateUiState: StateFlow<ChoosePlateState> = _choosePlateUiState

    fun setController(controller: NavController, vehicleRegistrationExtra: VehicleRegistrationExtra){
        navController = controller
        getCustomerPlate(vehicleRegistrationExtra.basketRefNo)
    }

    /**
     * The loader is switched on before the coroutine starts. Each emission from the repository
     * flow switches it off again, and on success fills the owned and reserved lists as well as the
     * stock categories from the same applications.
     */
    private fun getCustomerPlate(basketRefNo: String?) {
        updateLoader(true)
        viewModelScope.launch {
            if (basketRefNo != null) {
                vehicleRegistrationRepository.getCustomerPlates(basketRefNo).collect { result ->
                    updateLoader(false)
                    when(result){
                        is NetworkResult.Success -> {
                            setOwnedReservedListValues(result.data?.applications)
                            setRandomListValues(result.data?.applications)
                        }

                        else -> updateErrorState(result.asErrorEntity(), true)
                    }
                }
            }
        }
    }

    /**
     * Owned and reserved plates from every application go into one list, and each plate is also
     * turned into a PlateData row, with reserved rows marked isReserved and carrying their expiry.
     * Only the last application survives as selectedVehicleRegistrationApplication. If
     * applications is null or empty, a default VehicleRegistrationApplication is stored, so that
     * field is non-null afterwards.
     */
    private fun setOwnedReservedListValues(applications: List<VehicleRegistrationApplication>?) {
        var vehicleRegistrationApplication = VehicleRegistrationApplication()
        val ownedPlateCategoriesList: MutableList<OwnedPlateCategories> = mutableListOf()
        val plateDataList = mutableListOf<PlateData>()
        if (applications != null) {
            for (applicationDetails in applications) {
                vehicleRegistrationApplication = applicationDetails
                ownedPlateCategoriesList.addAll(applicationDetails.ownedPlates)

                for (ownedPlate in applicationDetails.ownedPlates) {
                    val plate = PlateData(
                        plateId = ownedPlate.plateId,
                        plateCategory = ownedPlate.plateCategory.code,
                        plateCode = ownedPlate.plateCode?.code ?: "",
                        plateNumber = ownedPlate.plateNumber ?: ""
                    )
                    plateDataList.add(plate)
                }
                if (!applicationDetails.preservedPlates.isNullOrEmpty()) {
                    ownedPlateCategoriesList.addAll(applicationDetails.preservedPlates)
                    /*update values to get reserved list*/
                    for (preserved in applicationDetails.preservedPlates) {
                        val preservedPlateData =
                            PlateData(
                                plateId = preserved.plateId,
                                plateCategory = preserved.plateCategory.code,
                                plateCode = preserved.plateCode?.code ?: "",
                                plateNumber = preserved.plateNumber ?: "",
                                expiryDate = preserved.expiryDate,
                                isReserved = true
                            )

                        plateDataList.add(preservedPlateData)
                    }
                }

            }
        }

        // A plate is preselected only when exactly one exists across all applications. For
        // example, one owned and zero reserved gives size 1 and selects it, while one owned and
        // one reserved gives size 2 and selects nothing, leaving isOwned false.
        val preReserved = if (ownedPlateCategoriesList.size == 1) ownedPlateCategoriesList[0] else null

        _choosePlateUiState.update {
            it.copy(
                ownedPlates = ownedPlateCategoriesList,
                selectedVehicleRegistrationApplication = vehicleRegistrationApplication,
                isOwned = preReserved != null,
                selectedPlate = preReserved,
                plateData = plateDataList,
            )
        }

        // Runs after the state update above, so it searches the ownedPlates list just built here.
        preReserved?.let { setPlateDesignValues(it) }
    }
    /**
     * Each application overwrites the previous one, so the stock categories come from the last
     * application only. An empty or null list stores an empty category list.
     */
    private fun setRandomListValues(applications: List<VehicleRegistrationApplication>?){
        var plateCategoryStockList: List<VehicleRegistrationPlateCategories> = emptyList()
        var vehicleRegistrationApplication = VehicleRegistrationApplication()
        if (applications != null) {
            for (applicationDetails in applications) {
                vehicleRegistrationApplication = applicationDetails
                plateCategoryStockList = applicationDetails.plateCategories
            }
        }
        _choosePlateUiState.update {
            it.copy(
                selectedVehicleRegistrationApplication = vehicleRegistrationApplication,
                plateCategories = plateCategoryStockList.toMutableList()
            )
        }
    }

    /**
     * Looks up the metal designs for the chosen plate by plateId, first in ownedPlates and then in
     * preReservedPlates. A match in the second list overrides one in the first, and if neither
     * list matches, the design list is empty. Null input does nothing.
     */
    fun setPlateDesignValues(value: OwnedPlateCategories?) {
        if (value != null) {
            var metalPlate: List<MetalPlate> = emptyList()
            for (plate in choosePlateUiState.value.ownedPlates) {
                if (plate.plateId == value.plateId) {
                    metalPlate = plate.plateCategory.metalPlates
                }

            }

            if (choosePlateUiState.value.preReservedPlates.isNotEmpty()) {
                for (plate in choosePlateUiState.value.preReservedPlates) {
                    if (plate.plateId == value.plateId) {
                        metalPlate = plate.plateCategory.metalPlates
                    }
                }
            }

            _choosePlateUiState.update {
                it.copy(
                    isOwned = true,
                    selectedPlate = value,
                    plateDesignList = metalPlate,
                    selectLogoOriginalEnabled = true,
                    selectedFrontPlateEnabled = if(choosePlateUiState.value.selectedLogoOriginal != null){
                    true}else{false},
                    selectedRearPlateEnabled = if(choosePlateUiState.value.selectedLogoOriginal != null){
                        true}else{false} ,

                )
            }

            proceedBtnState()
        }
    }
    /**
     * Finds the allowed sizes by matching the design's metalInfo.code across every owned plate's
     * designs, with the last match winning; if nothing matches, both lists are empty. Earlier size
     * choices are cleared because they may not be allowed for the new design, which also leaves
     * proceed disabled until both sizes are picked again.
     */
    fun onSelectPlateDesign( plate: MetalPlate){
        var allowedFrontPlateSize: List<AllowedPlateDetails> = emptyList()
        var allowedBackPlateSize: List<AllowedPlateDetails> = emptyList()
        for (metalPlate in choosePlateUiState.value.ownedPlates) {
           for (p in metalPlate.plateCategory.metalPlates) {
                if (plate.metalInfo.code == p.metalInfo.code) {
                    allowedFrontPlateSize = p.metalInfo.allowedFrontPlateDetails
                    allowedBackPlateSize = p.metalInfo.allowedBackPlateDetails
                }
            }
        }
        _choosePlateUiState.update {
            it.copy(
                selectedLogoOriginal = plate,
                selectedFrontPlateEnabled = true,
                selectedRearPlateEnabled = true,
                selectLogoOriginalEnabled = true,
                frontPlateSizeList = allowedFrontPlateSize,
                rearPlateSize = allowedBackPlateSize,
                selectedFrontPlateSize = null,
                selectedRearPlateSize = null
            )
        }
        proceedBtnState()

    }
    /**
     * Null clears the front size, which disables proceed.
     */
    fun onSelectFrontPlate( value: AllowedPlateDetails?){
        _choosePlateUiState.update {
            it.copy(selectedFrontPlateSize = value)
        }
        proceedBtnState()
    }
    fun onSelectRearPlate( value: AllowedPlateDetails?){
        _choosePlateUiState.update {
            it.copy(selectedRearPlateSize = value)
        }
        proceedBtnState()
    }
    /**
     * The parameter shadows the class field currentPage, so only state.currentTab is changed here.
     * Tab 0 is the owned-plate tab, and any other index switches to free stock plates.
     */
    fun switchTab(currentPage: Int){
        if (choosePlateUiState.value.currentTab != currentPage) {
            _choosePlateUiState.update {
                it.copy(currentTab = currentPage)
            }
        }

        // Returning to the owned tab clears the design and both sizes but keeps selectedPlate, so
        // isOwned is true again when a plate was picked before. The enabled flags below read the
        // state from before this copy, so they reflect the previously chosen design rather than
        // the null being set.
        if (choosePlateUiState.value.currentTab == 0) {
            _choosePlateUiState.update {
                it.copy(
                    selectedLogoOriginal = null,
                    selectedFrontPlateSize = null,
                    selectedRearPlateSize = null,
                    isOwned = it.selectedPlate != null,
                    selectLogoOriginalEnabled = true,
                    selectedRearPlateEnabled = if(choosePlateUiState.value.selectedLogoOriginal != null){
                        true}else{false} ,
                    selectedFrontPlateEnabled = if(choosePlateUiState.value.selectedLogoOriginal != null){
                        true}else{false},
                    proceedPlateBtn = false,)
            }
        } else {
            setRandomPlates()
        }
    }
    /**
     * Every category and design is visited, but each pass overwrites the lists, so the sizes
     * offered are those of the last design in the last category. For example, with categories [A
     * with designs a1, a2] and [B with design b1], only b1's sizes remain.
     */
    private fun setRandomPlates(){
        var frontPlateSizes = emptyList<AllowedPlateDetails>()
        var rearPlateSizes = emptyList<AllowedPlateDetails>()
        for (plateCategory in choosePlateUiState.value.plateCategories) {
            for (plateDesign in plateCategory.plateCategory.metalPlates) {
                rearPlateSizes = plateDesign.metalInfo.allowedBackPlateDetails
                frontPlateSizes = plateDesign.metalInfo.allowedFrontPlateDetails
            }
        }
        _choosePlateUiState.update {
            it.copy(
                selectedLogoOriginal = null,
                selectedFrontPlateSize = null,
                selectedRearPlateSize = null,
                selectedFrontPlateEnabled = true,
                isOwned = false,
                selectLogoOriginalEnabled = false,
                selectedRearPlateEnabled = true,
                rearPlateSize = rearPlateSizes,
                frontPlateSizeList = frontPlateSizes,
                proceedPlateBtn = false
            )
        }
    }

    fun navigateToDeliveryMethodScreen(vehicleRegistrationExtra: VehicleRegistrationExtra){
        selectPlates(vehicleRegistrationExtra)
    }

    /**
     * The request goes out only when the state holds a selectedApplicationPlate. It carries
     * exactly one ApplicationPlate built from the current selections, and a null basket reference
     * is sent as an empty string.
     */
    private fun selectPlates(vehicleRegistrationExtra: VehicleRegistrationExtra){
        updateLoader(true)
        viewModelScope.launch {
            Log.d("selectPlates", "${choosePlateUiState.value.selectedVehicleRegistrationApplication}")
            Log.d("selectAppPlates", "${choosePlateUiState.value.selectedApplicationPlate}")

            if(choosePlateUiState.value.selectedApplicationPlate != null){

                val selectPlateRequest = SelectPlateRequest(
                    basketReferenceNo = vehicleRegistrationExtra.basketRefNo ?: "",
                    applicationPlates = arrayListOf(setApplicationPlate())
                )
                Log.d("selectAppPlates", "$selectPlateRequest")
                vehicleRegistrationRepository.selectPlates(selectPlateRequest).collect { results ->
                    updateLoader(false)
                    when(results){
                        is NetworkResult.Success ->{

                            Log.d("selectPlates result", "${results.data}")
                            // The basket is reloaded after the selection succeeds, so the next
                            // step receives the updated basket in loadBasketResponse.
                            loadBasketByReferenceNumber(vehicleRegistrationExtra.basketRefNo, vehicleRegistrationExtra)
                        }
                        else -> updateErrorState(results.asErrorEntity(), true)
                    }

                }
            } }
    }

    /**
     * A null reference does nothing. On success it navigates to the main steps route with the step
     * set to DELIVERY_METHOD, keeping the other extras unchanged.
     */
    private fun loadBasketByReferenceNumber(ref: String?, vehicleRegistrationExtra: VehicleRegistrationExtra) {
        if (ref != null) {
            updateLoader(true)
            viewModelScope.launch {
                vehicleRegistrationRepository.loadBasketByReferenceNumber(ref).collect { result ->
                    updateLoader(false)
                    when(result){
                        is NetworkResult.Success -> {
                            Log.d("LoadBasketByReferenceNumber", "${result.data?.activePhase}")
                            VehicleRegistrationMainStepsScreenRoute.navigateTo(
                                navController,
                                vehicleRegistrationExtra.copy(
                                    step = VehicleRegistrationSteps.DELIVERY_METHOD.step,
                                    loadBasketResponse = result.data
                                )
                            )
                        }
                        else -> {
                            Log.d("LoadBasketByReferenceNumber", "error ${result.message}")
                            updateErrorState(result.asErrorEntity(), true)
                        }
                    }
                }
            }
        }
    }
    /**
     * isOwned decides the plate source: OWNED uses the picked plate and design, while FREE uses
     * stock defaults.
     */
    private fun setApplicationPlate(): ApplicationPlate {
        return if(choosePlateUiState.value.isOwned) setApplicationOwnedPlate() else setApplicationRandomPlate()
    }

    /**
     * Takes the first category of the selected application and that category's first metal design,
     * ignoring any design picked on screen; only the two sizes and the extra-plate flag come from
     * the user. The ?. operators guard only against null, so an empty category or design list
     * would make get(0) throw.
     */
    private fun setApplicationRandomPlate(): ApplicationPlate {
        val applicationRefNumber = choosePlateUiState.value.selectedVehicleRegistrationApplication?.applicationRefNo
        val plateCategoryCode = choosePlateUiState.value.selectedVehicleRegistrationApplication?.plateCategories?.get(0)?.plateCategory?.code
        val metalPlateCode = choosePlateUiState.value.selectedVehicleRegistrationApplication?.plateCategories?.get(0)?.plateCategory?.metalPlates?.get(0)?.metalInfo?.code
        return ApplicationPlate(
            applicationRefNo = applicationRefNumber,
            plateSource = "FREE",
            plateCategory = plateCategoryCode,
            metalPlateDesign = metalPlateCode,
            frontPlateSize = choosePlateUiState.value.selectedFrontPlateSize?.code,
            backPlateSize = choosePlateUiState.value.selectedRearPlateSize?.code,
            withExtraPlate = choosePlateUiState.value.checkedAdditionalPlate
        )
    }

    /**
     * Plate number, plate code and category come from selectedPlate, and the design from
     * selectedLogoOriginal. Any of them is null if the matching selection is missing.
     */
    private fun setApplicationOwnedPlate(): ApplicationPlate {
        val applicationRefNumber = choosePlateUiState.value.selectedVehicleRegistrationApplication?.applicationRefNo
        val plateNumber = choosePlateUiState.value.selectedPlate?.plateNumber
        val plateCode = choosePlateUiState.value.selectedPlate?.plateCode?.code
        val plateCategoryCode = choosePlateUiState.value.selectedPlate?.plateCategory?.code
        val metalPlateCode = choosePlateUiState.value.selectedLogoOriginal?.metalInfo?.code
        return ApplicationPlate(
            applicationRefNo = applicationRefNumber,
            plateSource = "OWNED",
            plateNumber = plateNumber,
            plateCode = plateCode,
            plateCategory = plateCategoryCode,
            metalPlateDesign = metalPlateCode,
            frontPlateSize = choosePlateUiState.value.selectedFrontPlateSize?.code,
            backPlateSize = choosePlateUiState.value.selectedRearPlateSize?.code,
            withExtraPlate = choosePlateUiState.value.checkedAdditionalPlate
            )
    }


    /**
     * The checkbox feeds withExtraPlate in the submitted plate but does not affect whether proceed
     * is enabled.
     */
    fun updateAdditionalPlateCheckBox(checked: Boolean){
        _choosePlateUiState.update {
            it.copy(
                checkedAdditionalPlate = checked
            )
        }

    }
    /**
     * Builds a display row for a single plate; null input gives a default PlateData. Unlike the
     * list rows built during load, the plate code here uses its name, and a reserved status is
     * inferred from the expiry date, so a null expiryDate gives isReserved false.
     */
    fun getPlateData(value: OwnedPlateCategories?): PlateData {
        val plate = value?.let {
            PlateData(
                plateId = it.plateId,
                plateCategory = value.plateCategory.code,
                plateCode = value.plateCode?.name ?: "",
                plateNumber = value.plateNumber ?: "",
                expiryDate = value.expiryDate ?: "",
                isReserved = !value.expiryDate.isNullOrEmpty()
            )
        } ?: PlateData()

        Log.d("getPlateData","$value $plate")
        return plate
    }
    /**
     * Every network call sets this to true before collecting and back to false on each emission.
     */
    private fun updateLoader(isLoading: Boolean) {
        _choosePlateUiState.update {
            it.copy(isLoading = isLoading)
        }
    }
    /**
     * Owned plates need an application, a design and both sizes before proceed is enabled; free
     * plates need only both sizes. For example, an owned plate with a design and a front size but
     * no rear size leaves the button disabled.
     */
    private fun proceedBtnState(){
        Log.d("proceed", "${choosePlateUiState.value.isOwned} ${_choosePlateUiState.value.selectedFrontPlateSize} ${_choosePlateUiState.value.selectedRearPlateSize}")

        if(_choosePlateUiState.value.isOwned){
            _choosePlateUiState.update {
                it.copy(
                    proceedPlateBtn = _choosePlateUiState.value.selectedVehicleRegistrationApplication != null && _choosePlateUiState.value.selectedLogoOriginal != null
                            && _choosePlateUiState.value.selectedFrontPlateSize != null && _choosePlateUiState.value.selectedRearPlateSize != null
                )
            }
        }else{
            _choosePlateUiState.update {
                it.copy(
                    proceedPlateBtn = _choosePlateUiState.value.selectedFrontPlateSize !=null && _choosePlateUiState.value.selectedRearPlateSize != null
                )
            }
        }
    }


}
