/*
 * Drives the screen for choosing replacement metal plates during a vehicle licence renewal. On
 * creation it loads the customer's owned or reserved plates and the available plate designs into
 * one immutable state flow. Each user choice (plate, design, front and rear size, what to do with
 * the current plate, tab) copies a new state and then re-evaluates whether the proceed button is
 * enabled. selectPlates turns the final choices into a ChangePlateRequest and either shows
 * violation blockers or navigates to the delivery-method step. Every network call shares the
 * single isLoading flag and reports any non-success result through the error bottom sheet.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.vldlsheets.PlateData
import com.cysaria.common.dao.vldl.MetalPlateDetails
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLViolation
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleSteps
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.vldl.RenewVLPhases
import com.cysaria.vldl.dao.vehicle.ChangePlateRequest
import com.cysaria.vldl.dao.vehicle.NewPlateInfo
import com.cysaria.vldl.dao.vehicleregistration.AllowedPlateDetails
import com.cysaria.vldl.dao.vehicleregistration.MetalPlate
import com.cysaria.vldl.dao.vehicleregistration.OwnedPlateCategories
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseAllCategoriesRoutes
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleMainStepsScreenRoute
import com.cysaria.vldl.repository.VehicleLicenseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds every selection in ReplaceLostPlatesState, so the UI only reads uiState and calls these
 * methods.
 */
@HiltViewModel
class ReplaceLostPlatesVM @Inject constructor(
    private val vehicleLicenseRepository: VehicleLicenseRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(ReplaceLostPlatesState())
    val uiState: StateFlow<ReplaceLostPlatesState> = _uiState

    /**
     * Both loads start at once and share one isLoading flag, so the first response to arrive
     * clears the loader even while the other is pending.
     */
    init {
        getCustomerPlate()
        getPlateSpecifications()
    }
    private fun getPlateSpecifications() {
        updateLoader(isLoading = true)
        viewModelScope.launch {
            // Every emission clears the loader; a Success replaces the design list, and any other
            // result goes to the error sheet.
            vehicleLicenseRepository.getPlateDesignSpecifications(IdentityVerificationManager.getInstance().licensingAuth).collect {
                updateLoader(isLoading = false)
                when (it) {
                    is NetworkResult.Success -> {
                        Log.e("getPlateSpecifications", "${it.data}")
                        setPlateDesignList(it.data)
                    }

                    else -> {
                        updateErrorState(errorEntity = it.asErrorEntity(), isShowErrorBottomSheet = true)
                    }
                }
            }
        }
    }

    private fun getCustomerPlate() {
        updateLoader(isLoading = true)
        viewModelScope.launch {
            vehicleLicenseRepository.getRenewVLOwnedReservedPlates(IdentityVerificationManager.getInstance().licensingAuth).collect {
                updateLoader(isLoading = false)
                when (it) {
                    is NetworkResult.Success -> {
                        setOwnedReservedListValues(it.data)
                    }

                    else -> {
                        updateErrorState(errorEntity = it.asErrorEntity(), isShowErrorBottomSheet = true)
                    }
                }
            }
        }
    }

    /**
     * A null list becomes empty, and the proceed button is re-evaluated because the design options
     * changed.
     */
    fun setPlateDesignList(data: List<MetalPlate>?) {
        _uiState.update {
            it.copy(plateDesignList = data.orEmpty())
        }
        proceedBtnState()
    }

    /**
     * Builds the picker rows from the plate code's code field, and preselects the first row and
     * its category; a null or empty input leaves both selections null.
     */
    fun setOwnedReservedListValues(plateCategories: List<OwnedPlateCategories>?) {
        val plateData = mutableListOf<PlateData>()
        plateCategories?.forEach {
            plateData.add(
                PlateData(
                    it.plateId,
                    it.plateCategory.name,
                    it.plateCode?.code.orEmpty(),
                    it.plateNumber.orEmpty()
                )
            )
        }
        _uiState.update {
            it.copy(
                plateData = plateData,
                selectedPlateData = plateData.firstOrNull(),
                ownedPlates = plateCategories.orEmpty().toMutableList(),
                selectedPlate = plateCategories?.firstOrNull()
            )
        }
        proceedBtnState()
    }

    /**
     * A null value changes nothing. The design list is taken from the owned plate with the same
     * plateId, and a matching pre-reserved plate then overrides it; with no match the list becomes
     * empty. Size pickers are enabled only if a design was already chosen.
     */
    fun setPlateDesignValues(value: OwnedPlateCategories?) {
        value?.let {
            var plateDesignValues = listOf<MetalPlate>()
            // The loop does not stop early, so if several owned plates share the id the last one
            // wins.
            uiState.value.ownedPlates.forEach { ownedPlate ->
                if (ownedPlate.plateId == value.plateId) {
                    plateDesignValues = ownedPlate.plateCategory.metalPlates
                }
            }
            // Runs after the owned search, which gives pre-reserved plates precedence.
            if (uiState.value.preReservedPlates.isNotEmpty()) {
                uiState.value.preReservedPlates.forEach { reservedPlate ->
                    if (reservedPlate.plateId == value.plateId) {
                        plateDesignValues = reservedPlate.plateCategory.metalPlates
                    }
                }
            }
            _uiState.update {
                it.copy(
                    selectedPlateData = getPlateData(value),
                    selectedFrontPlateEnabled = uiState.value.selectedLogoOriginal != null,
                    selectedPlate = value,
                    selectedRearPlateEnabled = uiState.value.selectedLogoOriginal != null,
                    selectLogoOriginalEnabled = true,
                    plateDesignList = plateDesignValues,
                )
            }
            proceedBtnState()
        }
    }

    /**
     * Looks up the chosen design by metalInfo.code across every owned category's designs; the last
     * match supplies the allowed sizes, and no match leaves both size lists empty. Earlier size
     * picks are cleared because they may not be allowed for the new design.
     */
    fun onSelectPlateDesign(plate: MetalPlate) {
        var metalPlateFront = emptyList<AllowedPlateDetails>()
        var metalPlateBack = emptyList<AllowedPlateDetails>()
        uiState.value.ownedPlates.forEach { ownedPlate ->
            ownedPlate.plateCategory.metalPlates.forEach { metalPlate ->
                if (plate.metalInfo.code==metalPlate.metalInfo.code){
                    metalPlateFront=metalPlate.metalInfo.allowedFrontPlateDetails
                    metalPlateBack=metalPlate.metalInfo.allowedBackPlateDetails
                }
            }
        }
        _uiState.update {
            it.copy(
                selectedLogoOriginal = plate,
                selectedFrontPlateSize = null,
                selectedRearPlateSize = null,
                selectedFrontPlateEnabled = true,
                selectedRearPlateEnabled = true,
                frontPlateSizeList = metalPlateFront,
                rearPlateSize = metalPlateBack
            )
        }
        proceedBtnState()
    }
    /**
     * Same as onSelectPlateDesign, but searches the flat plateDesignList instead of the owned
     * categories' designs.
     */
    fun onSelectPlateDesignRandom(plate: MetalPlate) {
        var metalPlateFront = emptyList<AllowedPlateDetails>()
        var metalPlateBack = emptyList<AllowedPlateDetails>()
        uiState.value.plateDesignList.forEach { ownedPlate ->
                if (plate.metalInfo.code==ownedPlate.metalInfo.code){
                    metalPlateFront=ownedPlate.metalInfo.allowedFrontPlateDetails
                    metalPlateBack=ownedPlate.metalInfo.allowedBackPlateDetails
                }
        }
        _uiState.update {
            it.copy(
                selectedLogoOriginal = plate,
                selectedFrontPlateSize = null,
                selectedRearPlateSize = null,
                selectedFrontPlateEnabled = true,
                selectedRearPlateEnabled = true,
                frontPlateSizeList = metalPlateFront,
                rearPlateSize = metalPlateBack
            )
        }
        proceedBtnState()
    }

    /**
     * Passing null clears the front size, which turns the proceed button off.
     */
    fun onSelectFrontPlate(value: AllowedPlateDetails?) {
        _uiState.update {
            it.copy(
                selectedFrontPlateSize = value,
            )
        }
        proceedBtnState()
    }

    /**
     * Passing null clears the rear size, which turns the proceed button off.
     */
    fun onSelectRearPlate(value: AllowedPlateDetails?) {
        _uiState.update {
            it.copy(selectedRearPlateSize = value,)
        }
        proceedBtnState()
    }

    /**
     * The tab-0 branch runs even when the page is unchanged, so reselecting tab 0 still clears the
     * design and both sizes.
     */
    fun switchTab(currentPage: Int) {
        if (uiState.value.currentTab != currentPage) {
            _uiState.update {
                it.copy(currentTab = currentPage)
            }
        }
        if (uiState.value.currentTab == 0) {
            _uiState.update {
                it.copy(
                    proceedPlateBtn = false,
                    selectedLogoOriginal = null,
                    selectedFrontPlateSize = null,
                    selectedRearPlateSize = null,
                    selectedFrontPlateEnabled = uiState.value.selectedLogoOriginal!=null,
                    selectedRearPlateEnabled = uiState.value.selectedLogoOriginal!=null,
                )
            }
        } else {
            // Any tab other than 0 is treated as the random-plate tab.
            setRandomPlates()
        }
    }

    /**
     * Each loop pass overwrites both lists, so the result is the sizes of the last design in the
     * last category of plateCategories; an empty list gives no sizes. isOwned is set false, so the
     * proceed button then no longer needs a design choice.
     */
    private fun setRandomPlates() {
        var metalPlateFront = emptyList<AllowedPlateDetails>()
        var metalPlateBack = emptyList<AllowedPlateDetails>()

        uiState.value.plateCategories.forEach { plates ->
            plates.plateCategory.metalPlates.forEach { plateDesign ->
                metalPlateBack=plateDesign.metalInfo.allowedBackPlateDetails
                metalPlateFront=plateDesign.metalInfo.allowedFrontPlateDetails
            }
        }
        _uiState.update {
            it.copy(
                proceedPlateBtn = false,
                isOwned = false,
                selectedLogoOriginal = null,
                selectedFrontPlateSize = null,
                selectedRearPlateSize = null,
                selectedFrontPlateEnabled = true,
                selectedRearPlateEnabled = true,
                frontPlateSizeList = metalPlateFront,
                rearPlateSize = metalPlateBack
            )
        }
    }

    /**
     * State 1 means keep the current plate reserved; any other value, 0 for example, means return
     * it. Either way isReserveSelected becomes true, which proceedBtnState requires.
     */
    fun onOptionSelected(state: Int) {
        _uiState.update {
            it.copy(
                reserveCurrentPlate = if (state == 1) "RESERVE" else "RETURN_TO_RTA",
                isReserveSelected = true
            )
        }
        proceedBtnState()
    }

    /**
     * Reads the selections at call time, and any missing design or size is sent as a null code.
     * With isOwned true the selected plate's id goes with PRESERVED; otherwise plateId is null and
     * the action is FREE_PLATE.
     */
    fun selectPlates(navController: NavController, renewVehicleExtra: RenewVehicleExtra){
        updateLoader(isLoading = true)
        Log.e("processPlate",renewVehicleExtra.currentApplication?.applicationRefNo.toString())
        val appReference = renewVehicleExtra.applicationReference
        val basketRefNo = renewVehicleExtra.basketRefNo
        val lost = renewVehicleExtra.lost
        val request= ChangePlateRequest(
            applicationReferenceNo = appReference,
            basketRefNo = basketRefNo,
            newPlateInfo = NewPlateInfo(
                metalPlateDetails = MetalPlateDetails(
                    plateLogoType = uiState.value.selectedLogoOriginal?.metalInfo?.code,
                    frontPlateSize = uiState.value.selectedFrontPlateSize?.code,
                    backPlateSize = uiState.value.selectedRearPlateSize?.code,
                )
            ),
            plateId = if (uiState.value.isOwned) uiState.value.selectedPlate?.plateId else null,
            newPlateAction = if (uiState.value.isOwned) "PRESERVED" else "FREE_PLATE",
            oldPlateAction = uiState.value.reserveCurrentPlate,
            lost = lost
        )
        viewModelScope.launch {
            // On success the returned basket decides the path: a violation phase shows blockers,
            // and anything else moves to the delivery-method step with the first application's
            // references.
            vehicleLicenseRepository.renewVLProcessPlate(IdentityVerificationManager.getInstance().licensingAuth,request).collect {
                updateLoader(isLoading = false)
                when (it) {
                    is NetworkResult.Success -> {
                        val applications = it.data
                        // A violation phase stops navigation and shows the first application's
                        // violations in the error sheet. An empty applications list gives null
                        // application fields here rather than failing.
                        if (applications?.activePhase==RenewVLPhases.APPLICATION_VIOLATION.name){
                            parseViolationsBlockers(applications?.applications?.firstOrNull()?.violations)
                        }else{
                            RenewVehicleMainStepsScreenRoute.navigateTo(
                                navController = navController,
                                extra = renewVehicleExtra.copy(
                                    step = RenewVehicleSteps.DELIVERY_METHOD.step,
                                    currentApplication = applications?.applications?.firstOrNull(),
                                    basket = applications,
                                    basketRefNo = applications?.applications?.firstOrNull()?.basketRefNo,
                                    transactionID = applications?.applications?.firstOrNull()?.applicationCriteria?.trafficTransactionId
                                )
                            )
                        }
                    }

                    else -> {
                        updateErrorState(errorEntity = it.asErrorEntity(), isShowErrorBottomSheet = true)
                    }
                }
            }
        }
    }

    /**
     * A null category returns a default PlateData. Unlike setOwnedReservedListValues this uses the
     * plate code's name, and it also passes the expiry date and whether one is present; a null or
     * empty expiry gives false.
     */
    fun getPlateData(value: OwnedPlateCategories?): PlateData {
        var plate=PlateData()
        value?.let {
            plate= PlateData(
                it.plateId,
                it.plateCategory.name,
                it.plateCode?.name.orEmpty(),
                it.plateNumber.orEmpty(),
                it.expiryDate.orEmpty(),
                !it.expiryDate.isNullOrEmpty(),
            )
        }
        Log.e("getPlateData","$value $plate")
        return plate
    }

    /**
     * Only navigates and changes no state here.
     */
    fun purchaseNewPlates(navController: NavController) {
        PlatePurchaseAllCategoriesRoutes.navigateTo(navController)
    }
    /**
     * Keeps only each violation's description; a null list still opens the error sheet, with no
     * blockers in it.
     */
    fun parseViolationsBlockers(blockers: List<RenewVLViolation>?) {
        Log.e("parseViolationsBlockers","$blockers")
        val mappedBlockers = blockers.orEmpty().map { it.description }
        _uiState.update {
            it.copy(
                stringBlockersList = mappedBlockers,
                isShowErrorBottomSheet = true
            )
        }
    }
    fun updateLoader(isLoading: Boolean) {
        _uiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * With owned plates proceeding needs a design, both sizes and a current-plate option;
     * otherwise the design is not checked. Example: isOwned false with both sizes chosen stays
     * disabled until onOptionSelected sets isReserveSelected.
     */
    private fun proceedBtnState() {
        Log.e("proceed","${uiState.value.isOwned} ${uiState.value.selectedFrontPlateSize} ${uiState.value.selectedRearPlateSize}${uiState.value.isReserveSelected}")
        if (uiState.value.isOwned) {
            _uiState.update {
                it.copy(
                    proceedPlateBtn = it.selectedLogoOriginal != null
                            && it.selectedFrontPlateSize != null && it.selectedRearPlateSize != null
                            && it.isReserveSelected
                )
            }
        } else {
            _uiState.update {
                it.copy(
                    proceedPlateBtn = it.selectedFrontPlateSize != null && it.selectedRearPlateSize != null
                            && it.isReserveSelected
                )
            }
        }
    }

    /**
     * Sets the error and the sheet visibility in one update, so the UI never sees one without the
     * other.
     */
    fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean
    ) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet,
            )
        }
    }
}
