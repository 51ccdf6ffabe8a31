/*
 * Drives the plate-change step of vehicle license renewal through one ChangePlateState flow that
 * every method updates by copy. initState stores the renewal extra and title, and it must run
 * before getPlateSpecifications, because setPlateDesignList reads the stored extra to preselect
 * the current logo and plate sizes from the design list the repository loads. onSelectOption,
 * onSelectPlateDesign, onSelectFrontPlate and onSelectRearPlate each change one choice and then
 * call proceedBtnState, which recomputes confirmButtonState. processPlate turns the choices into a
 * ChangePlateRequest, then either shows violation blockers or navigates to the delivery method
 * step.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.MetalPlateDetails
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLViolation
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.vldl.RenewVLPhases
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleSteps
import com.cysaria.vldl.dao.VehicleRenewStatus
import com.cysaria.vldl.dao.vehicle.ChangePlateRequest
import com.cysaria.vldl.dao.vehicle.NewPlateInfo
import com.cysaria.vldl.dao.vehicleregistration.AllowedPlateDetails
import com.cysaria.vldl.dao.vehicleregistration.MetalPlate
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleMainStepsScreenRoute
import com.cysaria.vldl.repository.VehicleLicenseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ChangePlateVM @Inject constructor(private val vehicleLicenseRepository: VehicleLicenseRepository) :
    ViewModel() {
    /**
     * All writes go through update with copy, so each change replaces the whole state object;
     * uiState exposes the same flow read-only.
     */
    private val _uiState = MutableStateFlow(ChangePlateState())
    val uiState: StateFlow<ChangePlateState> = _uiState

    fun initState(renewVehicleExtra: RenewVehicleExtra) {
        Log.e("initState",renewVehicleExtra.vehicleRenewStatus.toString())
        _uiState.update {
            it.copy(
                renewVehicleExtra = renewVehicleExtra,
                screenTitle = VehicleRenewStatus.entries.find { it.name==renewVehicleExtra.vehicleRenewStatus }?.changeTitle
            )
        }
    }

    fun getPlateSpecifications() {
        updateLoaderState(isLoading = true)
        // The loader is switched off on every emission the repository flow sends, for success and
        // for errors alike.
        viewModelScope.launch {
            vehicleLicenseRepository.getPlateDesignSpecifications(IdentityVerificationManager.getInstance().licensingAuth)
                .collect { result ->
                    updateLoaderState(false)
                    when (result) {
                        is NetworkResult.Success -> {
                            Log.e("getPlateSpecifications",result.data.toString())
                            // A null list becomes an empty plateDesignList in setPlateDesignList.
                            setPlateDesignList(result.data)
                        }

                        else -> {
                            updateErrorState(result.asErrorEntity(), true)
                        }
                    }
                }
        }
    }

    /**
     * Preselects the design that matches the application's current plateLogoType code;
     * selectedLogoOriginal is null when no loaded design has that code.
     */
    private fun setPlateDesignList(data: List<MetalPlate>?) {
        val metal =
            uiState.value.renewVehicleExtra.currentApplication?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.metalPlateDetails
        val selectedDesign =
            metal?.plateLogoType
        val frontPlate =metal?.frontPlateSize
        val backPlate = metal?.backPlateSize
        val selDesign =
            data?.find { it.metalInfo.code == selectedDesign }

        _uiState.update {
            it.copy(
                plateDesignList = data ?: listOf(),
                selectedLogoOriginal = selDesign
            )
        }
            // This runs only when the application already has a logo type. Otherwise the size
            // lists stay as they were and proceedBtnState is not called from here.
            metal?.plateLogoType?.let { setPlateRearFront(it, frontPlate,backPlate) }

    }

    /**
     * Fills both size lists from the design whose code matches and preselects the application's
     * existing sizes. If no design matches, both lists stay empty, both selections become null,
     * and selectedLogoOriginal is reset to null.
     */
    private fun setPlateRearFront(
        selectedDesign: String, frontPlate: String?,backPlate:String?
    ) {

        var frontList = listOf<AllowedPlateDetails>()
        var rearList = listOf<AllowedPlateDetails>()
        var selectedMetalPlat: MetalPlate? = null
        // map is used only to loop and its result is dropped; if several designs share a code, the
        // last one wins.
        uiState.value.plateDesignList.map {
            if (selectedDesign == it.metalInfo.code) {
                frontList = it.metalInfo.allowedFrontPlateDetails
                rearList = it.metalInfo.allowedBackPlateDetails
                selectedMetalPlat=it
            }
        }
        // An existing size is preselected only if its code is in the allowed list of the matched
        // design. For example, a front code missing from allowedFrontPlateDetails leaves
        // selectedFrontPlateSize null.
        val frontSize =
            frontList.firstOrNull {
                it.code == frontPlate
            }
        val rearSize =
            rearList.firstOrNull {
                it.code == backPlate
            }
        _uiState.update {
            it.copy(
                frontPlateSizeList = frontList,
                rearPlateSize = rearList,
                selectedFrontPlateSize = frontSize,
                selectedRearPlateSize = rearSize,
                selectedLogoOriginal = selectedMetalPlat
            )
        }
        proceedBtnState()
    }


    /**
     * Changing the design clears both size selections because each design has its own allowed
     * sizes. The lists are taken from the stored entry with the same code, not from the passed
     * plate.
     */
    fun onSelectPlateDesign(plate: MetalPlate) {
        var frontList = listOf<AllowedPlateDetails>()
        var rearList = listOf<AllowedPlateDetails>()
        uiState.value.plateDesignList.map {
            if (plate.metalInfo.code == it.metalInfo.code) {
                frontList = it.metalInfo.allowedFrontPlateDetails
                rearList = it.metalInfo.allowedBackPlateDetails
            }
        }
        _uiState.update {
            it.copy(
                selectedLogoOriginal = plate,
                selectedFrontPlateSize = null,
                selectedRearPlateSize = null,
                frontPlateSizeList = frontList,
                rearPlateSize = rearList
            )
        }
        proceedBtnState()
    }

    /**
     * Passing null clears the front choice, which turns confirm off for statuses that need a front
     * size.
     */
    fun onSelectFrontPlate(value: AllowedPlateDetails?) {
        _uiState.update { it.copy(selectedFrontPlateSize = value) }
        proceedBtnState()
    }

    fun onSelectRearPlate(value: AllowedPlateDetails?) {
        _uiState.update { it.copy(selectedRearPlateSize = value) }
        proceedBtnState()
    }

    /**
     * Sizes the user did not pick fall back to the application's existing size codes, but the logo
     * type has no fallback and is sent as null when no design is selected.
     */
    fun processPlate(navController: NavController, renewVehicleExtra: RenewVehicleExtra) {
        updateLoaderState(true)
        val frontPlate =    renewVehicleExtra.currentApplication?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.metalPlateDetails?.frontPlateSize
        Log.e("processPlate",frontPlate.toString())

        val rearPlate =    renewVehicleExtra.currentApplication?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.metalPlateDetails?.backPlateSize
        Log.e("processPlate",rearPlate.toString())

        val frontPlateSize = renewVehicleExtra.currentApplication?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.metalPlateDetails?.frontPlateSize
        val backPlateSize = renewVehicleExtra.currentApplication?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.metalPlateDetails?.backPlateSize

        val applicationReference =renewVehicleExtra.applicationReference
        val basketRefNo =renewVehicleExtra.basketRefNo
        // The YES/NO choice is sent as plateCustomized; lost and damaged are copied unchanged from
        // the inspection info.
        val isIsYesChangeSelected = uiState.value.isYesChangeSelected
        val lost =renewVehicleExtra.currentApplication?.applicationCriteria?.inspectionInfo?.lost
        val damaged =renewVehicleExtra.currentApplication?.applicationCriteria?.inspectionInfo?.damaged
        val plateLogoType :String?= uiState.value.selectedLogoOriginal?.metalInfo?.code
        // Example: in a front-only status the user picks only a front size, so the rear code is
        // taken from the existing backPlateSize.
        val frontPlateSizeCode = uiState.value.selectedFrontPlateSize?.code ?: frontPlateSize
        val rearPlateSizeCode = uiState.value.selectedRearPlateSize?.code ?: backPlateSize

        val metalPlateDetails = MetalPlateDetails(
            plateLogoType = plateLogoType,
            frontPlateSize = frontPlateSizeCode,
            backPlateSize = rearPlateSizeCode
        )
        val body = ChangePlateRequest(
            newPlateInfo = NewPlateInfo(
                metalPlateDetails = metalPlateDetails
            ),
            applicationReferenceNo = applicationReference,
            basketRefNo = basketRefNo,
            plateCustomized = isIsYesChangeSelected,
            lost =lost,
            damaged = damaged
        )
        viewModelScope.launch {
            vehicleLicenseRepository.renewVLProcessPlate(
                IdentityVerificationManager.getInstance().licensingAuth, body
            ).collect { result ->
                updateLoaderState(false)

                when (result) {
                    is NetworkResult.Success -> {

                        // A violation phase blocks progress: the first application's violations go
                        // to the error sheet and no navigation happens. An empty applications
                        // list gives null application fields here rather than failing.
                        if (result.data?.activePhase == RenewVLPhases.APPLICATION_VIOLATION.name) {
                            parseViolationsBlockers(result.data?.applications?.firstOrNull()?.violations)
                        } else {
                            // Navigation carries the first application from the response as the
                            // new currentApplication, along with its basket reference and traffic
                            // transaction id and the whole response as basket.
                            RenewVehicleMainStepsScreenRoute.navigateTo(
                                navController, extra = renewVehicleExtra.copy(
                                    step = RenewVehicleSteps.DELIVERY_METHOD.step,
                                    currentApplication = result.data?.applications?.firstOrNull(),
                                    basketRefNo = result.data?.applications?.firstOrNull()?.basketRefNo,
                                    transactionID = result.data?.applications?.firstOrNull()?.applicationCriteria?.trafficTransactionId,
                                    basket = result.data
                                )
                            )
                        }
                    }

                    else -> {
                        // Any non-success result is turned into an ErrorEntity and shown in the
                        // error bottom sheet.
                        updateErrorState(result.asErrorEntity(), true)
                    }
                }
            }
        }
    }

    /**
     * Starts as enabled, so when NO is selected confirm is always on. With YES, the status name
     * decides which choices are required.
     */
    private fun proceedBtnState() {
        var btnEnable = true

        if (uiState.value.isYesChangeSelected) {
            val vehicleRenewState = uiState.value.renewVehicleExtra.vehicleRenewStatus
            Log.e("process",vehicleRenewState.toString())

            btnEnable = when (vehicleRenewState) {

                // These statuses need the logo and both sizes; a missing rear size keeps confirm
                // off.
                VehicleRenewStatus.GENERAL.name,
                VehicleRenewStatus.INSPECTION_DESIGN.name,
                VehicleRenewStatus.NOC_LOST_BACK_PLATE_DESIGN.name,
                VehicleRenewStatus.INSPECTION_DAMAGED_PLATES.name,
                VehicleRenewStatus.NOC_LOST_FRONT_PLATE_DESIGN.name -> !(uiState.value.selectedFrontPlateSize == null || uiState.value.selectedRearPlateSize == null || uiState.value.selectedLogoOriginal == null)

                // These statuses need only the logo and a front size. Example: in
                // NOC_LOST_FRONT_PLATE, a chosen logo and front size with no rear size enables
                // confirm.
                VehicleRenewStatus.INSPECTION_DAMAGED_FRONT_PLATE.name,
                VehicleRenewStatus.NOC_LOST_FRONT_PLATE.name -> !(uiState.value.selectedFrontPlateSize == null || uiState.value.selectedLogoOriginal == null)

                // These statuses need only the logo and a rear size; any status not listed
                // disables confirm.
                VehicleRenewStatus.INSPECTION_DAMAGED_BACK_PLATE.name,
                VehicleRenewStatus.NOC_LOST_BACK_PLATE.name -> !(uiState.value.selectedRearPlateSize == null || uiState.value.selectedLogoOriginal == null)

                else -> false
            }
            Log.e("process",btnEnable.toString())

        }

            // The flag is written on every call, even when its value has not changed.
            _uiState.update {
                it.copy(
                    confirmButtonState = btnEnable

                )
            }

    }

    fun onSelectOption(value: String) {
        Log.d("onSelectOption", value)
        // Any value other than exactly "YES" is stored as "NO" with isYesChangeSelected false.
        _uiState.update { it.copy(changePlate = if (value == "YES") "YES" else "NO", isYesChangeSelected = value == "YES") }
        proceedBtnState()

    }

    private fun updateLoaderState(isLoading: Boolean) {
        _uiState.update { it.copy(isLoading = isLoading) }
    }

    /**
     * Sets the error and the sheet flag together in one update, so the two never disagree.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }

    /**
     * Collects violation descriptions for the error sheet and drops null descriptions. A null list
     * still opens the sheet, with an empty blockers list.
     */
    private fun parseViolationsBlockers(violations: List<RenewVLViolation>?) {
        Log.e("parseViolationsBlockers",violations.toString())

        val blockers: MutableList<String?> = mutableListOf()
        violations?.map { blockers.add(it.description) }
        _uiState.update {
            it.copy(
                isShowErrorBottomSheet = true, stringBlockersList = blockers.filterNotNull()
            )
        }
    }
}
