/*
 * Backs a screen for choosing a service center to receive replacement plates: it fetches the
 * center list from the repository, submits the chosen center as the delivery choice, then asks the
 * plate service helper for the active journey and navigates to a review screen. All outcomes reach
 * the UI through one state flow holding the route extra, a loading flag and an error with its
 * bottom-sheet flag. The shared view model supplies the journey reference and chassis number and
 * receives the journey response. setInitialData must run before a center is selected, because the
 * nav controller and route extra are late-initialized and read after the network calls.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.serviceCenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.place.CommonPlaceModel
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.dao.plates.plateReplacement.PlateReplacementSelectDeliveryRequest
import com.cysaria.vldl.dao.plates.plateReplacement.ServiceCenterResponse
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.RPlateReplacementServiceCenterScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewPaymentSummaryScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewPaymentSummaryScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewSummaryScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewSummaryScreenRouteExtra
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateServiceHelper
import com.cysaria.vldl.plates.vehiclePlateReplacement.ResultState
import com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.DeliveryType
import com.cysaria.vldl.repository.PlatesRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PlateReplacementSelectServiceCenterViewModel @Inject constructor(
    private val plateRepository: PlatesRepository,
    private val plateServiceHelper: Lazy<PlateServiceHelper>,
) : ViewModel() {

    /**
     * Only this class writes the mutable flow, and every change goes through update with copy so
     * the other fields keep their values.
     */
    private val _uiState =
        MutableStateFlow(PlateReplacementSelectServiceCenterUiState())
    val uiState: StateFlow<PlateReplacementSelectServiceCenterUiState> = _uiState
    /**
     * Reading this or the next property before setInitialData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    private lateinit var placeReplacementExtra: RPlateReplacementServiceCenterScreenRouteExtra
    /**
     * When this is null, the request uses the caller's reference number and the chassis number
     * becomes an empty string.
     */
    private var shareViewModel: PlateReplacementSharedViewModel? = null
    internal fun setInitialData(
        controller: NavController,
        placeReplacementExtra: RPlateReplacementServiceCenterScreenRouteExtra,
        sharedViewModel: PlateReplacementSharedViewModel
    ) {
        navController = controller
        shareViewModel = sharedViewModel
        this.placeReplacementExtra = placeReplacementExtra
        // The extra is stored twice: plateReplacementSelectDelivery reads the journey type from
        // uiState, while the success handler reads the property directly.
        _uiState.update { it.copy(placeReplacementExtra = placeReplacementExtra) }
    }

    /**
     * Returns the repository flow without collecting it, so the loader and error state are not
     * touched here and the caller handles every result.
     */
    internal fun getCenterList(basketRef: String, journeyType: PlateManagementJourneyType): Flow<NetworkResult<List<ServiceCenterResponse>>> {
        return plateRepository.getServiceCenter(
            applicationRefNo = basketRef,
            journeyType = journeyType
        )
    }

    internal fun onSelectPlaceClicked(commonPlaceModel: CommonPlaceModel, applicationRefNo: String?) {
        // The reference from the shared view model wins over the argument, and the place id is
        // sent as the trade license number.
        val request = PlateReplacementSelectDeliveryRequest(
            journeyReferenceNo = shareViewModel?.applicationReferenceNo ?: applicationRefNo.orEmpty(),
            plateDeliveryType = DeliveryType.SERVICE_CENTER,
            tradeLicenseNumber = commonPlaceModel.id,
            corporateArabicName = commonPlaceModel.corporateArabicName,
            corporateEnglishName = commonPlaceModel.corporateEnglishName,
        )
        plateReplacementSelectDelivery(request,shareViewModel?.chassisNumber.orEmpty(),commonPlaceModel)
    }

    private fun plateReplacementSelectDelivery(
        request: PlateReplacementSelectDeliveryRequest,
        chassisNumber: String,
        commonPlaceModel: CommonPlaceModel
    ) {
        // The loader is set before the coroutine starts, so it shows at once on the calling
        // thread.
        updateLoader(true)
        viewModelScope.launch {
            // The request is sent only when uiState holds an extra with a journey type; otherwise
            // the coroutine ends at the elvis return.
            val responseData =plateRepository.plateReplacementSelectDelivery(
                request, uiState.value.placeReplacementExtra?.journeyType ?: return@launch
            )
            updateLoader(false)
            when (responseData) {
                is NetworkResult.Success -> {
                    // A success with null data leads nowhere: no journey lookup, no navigation and
                    // no error.
                    responseData.data?.let {
                        getActiveJourneyPlateReplacementFlow(chassisNumber, commonPlaceModel)
                    }
                }
                else -> {
                    // Any result that is not Success is converted to an ErrorEntity and shown with
                    // the bottom sheet.
                    updateErrorState(responseData.asErrorEntity(),true)
                }
            }
        }
    }

    /**
     * Suspends inside the launched coroutine until the helper's flow completes. Loading emissions
     * drive the loader, errors open the bottom sheet, and each success runs the navigation
     * handler.
     */
    private suspend fun getActiveJourneyPlateReplacementFlow(chassisNumber: String, commonPlaceModel: CommonPlaceModel) {
        plateServiceHelper.get().getActiveJourneyPlateReplacementFlow(chassisNumber,
            journeyType = placeReplacementExtra.journeyType).collect { it ->
            when(it) {
                is ResultState.Error -> updateErrorState(errorEntity = it.error,
                    isShowErrorBottomSheet = true)
                is ResultState.Loading -> updateLoader(isLoading = it.isLoading)
                is ResultState.Success -> handleSuccessState(it.data, commonPlaceModel)
            }

        }
    }

    private fun handleSuccessState(data: CreateJourneyPlateReplacementResponse?,
                                   commonPlaceModel: CommonPlaceModel) {
        data?.let {
            // The journey response is stored in the shared view model before any navigation
            // happens.
            shareViewModel?.saveCurrentJourneyResponse(it)
            // ADD_THIRD_PLATE_NUMBER goes to the payment summary, which gets no place. Every other
            // journey type goes to the review summary with the chosen place and the extra's
            // isShowPlateNumber flag.
            if (uiState.value.placeReplacementExtra?.journeyType == PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER){
                ReviewPaymentSummaryScreenRoute.navigateTo(navController,
                    ReviewPaymentSummaryScreenRouteExtra(
                        journeyType =  placeReplacementExtra.journeyType,
                        applicationRefNo = placeReplacementExtra.applicationRefNo.orEmpty(),
                    )
                )
            }else {
                ReviewSummaryScreenRoute.navigateTo(navController,
                    ReviewSummaryScreenRouteExtra(
                        journeyType =  placeReplacementExtra.journeyType,
                        applicationRefNo = placeReplacementExtra.applicationRefNo.orEmpty(),
                        commonPlaceModel = commonPlaceModel,
                        isShowPlateNumber = placeReplacementExtra.isShowPlateNumber
                    )
                )
            }
        }
    }
    private fun updateLoader(isLoading: Boolean) {
        _uiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * Each call sets both the error and the sheet flag together, so passing a null error with true
     * would show the sheet with no error.
     */
    internal fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(errorEntity = errorEntity, isShowErrorMessage = isShowErrorBottomSheet)
        }
    }
    /**
     * Clears the error and hides the sheet in a single state update.
     */
    internal fun resetIsShowErrorBottomSheet() {
        updateErrorState(null,false)
    }
}
