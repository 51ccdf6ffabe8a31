package com.cysaria.vldl.vehicleregistration.registrationsteps.selectcenter

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.place.CommonPlaceModel
import com.cysaria.common.dao.vldl.vehicleregistration.CenterRequest
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationSteps
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationMainStepsScreenRoute
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for managing the state of the Select Center screen.
 * Interacts with [VehicleRegistrationRepository] to fetch necessary data.
 */
@HiltViewModel
class SelectCenterViewModel @Inject constructor(
    private val vehicleRegistrationRepository: VehicleRegistrationRepository,
) : VLBaseViewModel() {
    /**
     * Holds centerList, the loader flag and error fields; screens read them only through uiState.
     */
    private val _uiState = MutableStateFlow(SelectCenterState())
    val uiState: StateFlow<SelectCenterState> = _uiState.asStateFlow()
    fun setController(
        controller: NavController,
        vehicleRegistrationExtra: VehicleRegistrationExtra,
    ) {
        // navController is used later by navigateToServiceCenterDetails, so this must run before
        // any center is set.
        navController = controller
        _uiState.update {
            it.copy(
                vehicleRegistrationExtra = vehicleRegistrationExtra
            )
        }
    }

    /**
     * Retrieves the list of available centers from the repository based on the selected basket reference number.
     * @param basketRef The basket reference number for which centers are to be fetched.
     * @return A [Flow] emitting [NetworkResult] representing the list of centers.
     */
    fun getCenterList(basketRef: String): Flow<NetworkResult<List<CentersResponse>>> {
        // Each call builds a new Flow from the repository, and nothing is stored until saveResult
        // is called.
        return vehicleRegistrationRepository.getCenters(basketRef)
    }

    /**
     * Saves the result of fetching the center list in the UI state.
     * @param centers The list of centers to be saved.
     */
    fun saveResult(centers: List<CentersResponse>) {
        // Replaces the whole list, and the selected center is later looked up in this list.
        _uiState.update {
            it.copy(
                centerList = centers
            )
        }
    }

    /**
     * Sets the selected center in vehicle registration data and performs necessary actions.
     * @param center The selected center as per [CommonPlaceModel].
     */
    fun setVehicleRegistrationCenter(
        center: CommonPlaceModel,
        vehicleRegistrationExtra: VehicleRegistrationExtra,
    ) {
        // The loader is raised before the request and lowered on the first emission, whether it is
        // a success or an error.
        updateLoader(true)
        Log.d("setVehicleRegistrationCenter", center.toString())
        val centerReq = CenterRequest(
            basketReferenceNo = vehicleRegistrationExtra.basketRefNo.orEmpty(),
            tradeLicenseNumber = center.id,
            corporateArabicName = center.corporateArabicName,
            corporateEnglishName = center.corporateEnglishName
        )
        // The launch is tied to the ViewModel scope, so clearing the ViewModel cancels collection
        // and navigation.
        viewModelScope.launch {
            // Every emission clears the loader and is handled, so a flow that emits more than once
            // can navigate or show errors more than once.
            vehicleRegistrationRepository.setCenter(centerReq).collect { it ->
                updateLoader(false)
                when (it) {
                    is NetworkResult.Success -> {
                        Log.d("setListCenters result", it.data.toString())
                        // selectedCenter is the last entry whose tradeLicenseNumber equals
                        // center.id, and it is null when centerList is null or has no match.
                        navigateToServiceCenterDetails(
                            vehicleRegistrationExtra = vehicleRegistrationExtra.copy(
                                selectedCenter = _uiState.value.centerList?.lastOrNull { list -> list.tradeLicenseNumber == center.id }
                            )
                        )
                    }
                    else -> {
                        // Any result other than Success is turned into an ErrorEntity and always
                        // opens the error bottom sheet.
                        updateErrorState(it.asErrorEntity(), true)
                    }
                }
            }
        }
    }

    /**
     * Updates the loading state in the UI state.
     * @param isLoading Boolean representing whether loading is currently in progress.
     */
    private fun updateLoader(isLoading : Boolean){
        _uiState.update {
            it.copy(
                isLoading = isLoading
            )
        }
    }

    /**
     * Updates the error state in the UI state.
     * @param errorEntity Error data to be set in the UI state.
     * @param isShowErrorBottomSheet Boolean indicating whether to show the error bottom sheet.
     */
    fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean
    ) {
        _uiState.update {
            it.copy(
                isShowErrorMessage = isShowErrorBottomSheet,
                errorEntity = errorEntity
            )
        }
    }

    /**
     * Navigates to the vehicle registration steps screen at the delivery center details step.
     */
    private fun navigateToServiceCenterDetails(
        vehicleRegistrationExtra: VehicleRegistrationExtra
    ) {
        // The step is always overwritten with DELIVERY_CENTER_DETAILS, whatever step the extra
        // carried.
        VehicleRegistrationMainStepsScreenRoute.navigateTo(navController = navController, extra = vehicleRegistrationExtra.copy(step = VehicleRegistrationSteps.DELIVERY_CENTER_DETAILS.step))
    }
}
