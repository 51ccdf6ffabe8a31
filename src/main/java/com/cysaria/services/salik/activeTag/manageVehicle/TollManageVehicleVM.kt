/*
 * Drives a screen that lists the user's toll-tag vehicles page by page and removes one after an
 * OTP step. When created, it loads the financial summary to show the account number.
 * `setController` must run first: it supplies the navigator and the shared filter model, resets
 * paging and loads page one. `fetchVehicles` then adds later pages, using the shared filter when
 * one is applied. `confirmVehicleDeletion` loads the profile phone number and raises the OTP flag.
 * The UI then calls `deleteVehicles`, which on success drops the vehicle from the list and may
 * restart paging. The paging counters live in the companion, so every instance of this class
 * shares them.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.happiness.HappinessMeterData
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.navigation.servicesRoutes.TollPrerequisiteNavRoute
import com.cysaria.services.dao.salik.activateTag.DeleteManageVehicleRequest
import com.cysaria.services.dao.salik.activateTag.GetTollManageVehicleRequest
import com.cysaria.services.dao.salik.activateTag.Vehicle
import com.cysaria.services.navigation.tag_activation.ManageVehicleFilterRoute
import com.cysaria.services.repository.SalikRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class TollManageVehicleVM @Inject constructor(
    private val tollRepository: SalikRepository,
    private val tollCommonRepository: SalikCommonRepository,
    private val tollPrerequisiteNavRoute: Lazy<TollPrerequisiteNavRoute>
) : ViewModel() {

    /**
     * These companion values belong to the class, not to one screen, so a second instance sees the
     * page and total left by the first until `setController` resets them.
     */
    companion object {
        private const val DEFAULT_PAGE_SIZE = 20
        private var currentPageID = 1
        var totalUserVehicle = 0
    }

    val uiState = TollManageVehicleState()
    private lateinit var sharedViewModel: ManageVehicleAndFilterSharedViewModel
    lateinit var navController: NavController

    /**
     * Loading of the account number starts when the view model is created, independent of
     * `setController`.
     */
    init {
        getFinancialSummary()
    }

    /**
     * Precondition for the other calls: `sharedViewModel` is lateinit and is read each time a
     * filter request is built.
     */
    fun setController(controller: NavController, sharedViewModel: ManageVehicleAndFilterSharedViewModel) {
        this.navController = controller
        this.sharedViewModel = sharedViewModel
        currentPageID = 1
        uiState.vehicleList.value = emptyList()
        totalUserVehicle = 0
        fetchVehicles()
    }

    private fun getFinancialSummary() {
        updateLoaderState(true)
        viewModelScope.launch {
            // Only the first emission of the flow is used. A failed result leaves
            // `tollAccountNumber` unchanged.
            tollCommonRepository.getFinancialSummary().first().let {
                updateLoaderState(false)
                when (it) {
                    is NetworkResult.Success -> {
                        uiState.tollAccountNumber.value = it.data?.accountId.orEmpty()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun getDefaultVehicleFilterRequest(): GetTollManageVehicleRequest {
        return GetTollManageVehicleRequest(
            pageId = currentPageID,
            pageSize = DEFAULT_PAGE_SIZE,
            searchType = ActivateTagFilterCriteria.ALL.value,
        )
    }

    private fun getVehicleFilterRequest(): GetTollManageVehicleRequest {
        // The stored filter is used only when it exists and `isFilterApplied` is true. Each
        // missing field becomes an empty string. In all other cases the request asks for the ALL
        // criteria.
        return sharedViewModel.cachedData?.takeIf { it.isFilterApplied }?.let {
            GetTollManageVehicleRequest(
                pageId = currentPageID,
                pageSize = DEFAULT_PAGE_SIZE,
                searchType = it.userSelectedFilterType?.value.orEmpty(),
                tagNumber = it.tagNumberTextField.orEmpty(),
                plateNumber = it.plateNumberTextField.orEmpty(),
                emirateCode = it.selectedEmirateItem?.id?.toString().orEmpty(),
                plateCategoryId = it.selectedCategoryItem?.id?.toString().orEmpty(),
                plateCodeId = it.selectedPlateCodeItem?.id?.toString().orEmpty(),
                countryCode = it.selectedCountryItem?.code.orEmpty()
            )
        } ?: getDefaultVehicleFilterRequest()
    }

    fun fetchVehicles() {
        // Every vehicle of the user is already loaded
        if (uiState.vehicleList.value.isNotEmpty() && uiState.vehicleList.value.size == totalUserVehicle) return
        updateLoaderState(true)
        uiState.errorAndRetry.value = false
        viewModelScope.launch {
            try {
                // The request is built at launch time, so it carries whatever `currentPageID` and
                // filter hold then.
                tollRepository.getTollManageVehicles(getVehicleFilterRequest()).first().let {
                    updateLoaderState(false)
                    when (it) {
                        is NetworkResult.Success -> {
                            val vehicleList = it.data?.vehicles.orEmpty()
                            // A missing or non-numeric `totalCount` is treated as 0.
                            totalUserVehicle = it.data?.totalCount?.toIntOrNull() ?: 0
                            val currentList = uiState.vehicleList.value.toMutableList()
                            currentList.addAll(vehicleList)
                            uiState.vehicleList.value = currentList
                            // The page number advances only while more remain. With 45 vehicles,
                            // two calls reach 40 and page 3. A third call reaches 45 and keeps
                            // page 3. A fourth call returns early at the check above.
                            if (uiState.vehicleList.value.size < totalUserVehicle) {
                                currentPageID++
                            }
                        }
                        else -> {
                            uiState.errorAndRetry.value = true
                        }
                    }
                }
            } catch (ex: Exception) {
                updateLoaderState(false)
                uiState.errorAndRetry.value = true
            }
        }
    }

    private fun getUserDetailsFromVehicle() {
        updateLoaderState(true)
        viewModelScope.launch {
            try {
                tollRepository.getTollProfile().first().let {
                    updateLoaderState(false)
                    when (it) {
                        is NetworkResult.Success -> {
                            // The OTP step is requested only when the profile has a contact list.
                            // The default number is preferred over the first one, and a single
                            // leading zero is removed.
                            if (it.data?.contactNumbers != null) {
                                val contact =
                                    it.data?.contactNumbers?.find { number -> number?.isDefault == true }
                                        ?: it.data?.contactNumbers?.firstOrNull()

                                contact?.let { number ->
                                    uiState.phoneNumberByRegisteredVehicle.value =
                                        number.phoneNumber.orEmpty().removePrefix("0")
                                }

                                uiState.isRequiredOtpValidation.value = true
                            }
                        }

                        else -> updateErrorState(it.asErrorEntity(), true)
                    }
                }
            } catch (ex: Exception) {
                // Exceptions here only hide the loader; no error sheet is shown.
                updateLoaderState(false)
            }
        }
    }

    fun deleteVehicles(otpGuide: String, otpCode: String) {
        updateLoaderState(true)

        // The request is built from `vehicleToDelete`, which `confirmVehicleDeletion` set before
        // the OTP step.
        val request = DeleteManageVehicleRequest(
            otpCode = otpCode,
            otpGuid = otpGuide,
            vehicleId = uiState.vehicleToDelete.value?.vehicleId.toString(),
            vehicleSignature = uiState.vehicleToDelete.value?.vehicleSignature.toString()
        )

        viewModelScope.launch {
            try {
                tollRepository.deleteTollVehicle(request).first().let { result ->
                    updateLoaderState(false)
                    when (result) {
                        is NetworkResult.Success -> {
                            uiState.isVehicleRemoved.value = true
                            // Meter data is stored only when a meter is present and `serviceCode`
                            // parses as an Int. A code that does not parse throws, and the catch
                            // below then only hides the loader, so the list removal is skipped.
                            result.data?.happinessMeter?.let { meter ->
                                meter.serviceCode?.toInt()?.let { code ->
                                    uiState.happinessMeterData.value = HappinessMeterData(
                                        serviceCode = code.toString(),
                                        serviceDescription = meter.serviceDescription,
                                        gessEnabled = meter.enable ?: false
                                    )
                                }
                            }
                            removeVehicleFromList()
                        }

                        else -> {
                            updateErrorState(result.asErrorEntity(), true)
                        }
                    }
                }
            } catch (e: Exception) {
                updateLoaderState(false)
            }
        }
    }

    /**
     * Calling without an argument hides the loader.
     */
    private fun updateLoaderState(isLoading: Boolean = false) {
        uiState.isLoading.value = isLoading
    }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        // A null error is replaced with a default `ErrorEntity`, so observers never read null.
        uiState.errorEntity.value = errorEntity ?: ErrorEntity()
        uiState.isShowErrorMessage.value = isShowErrorBottomSheet
    }

    fun resetErrorState() {
        updateErrorState(null, false)
    }

    fun resetRequiredOtpValidation() {
        uiState.isRequiredOtpValidation.value = false
    }

    /**
     * Run after the UI has handled a removal. It clears the selection and shows the happiness
     * meter.
     */
    fun resetVehicleRemovedStatus() {
        uiState.isVehicleRemoved.value = false
        uiState.vehicleToDelete.value = null
        uiState.isVisibleHappinessMeter.value = true
    }

    /** The top bar's feedback icon: shows the happiness meter of the last removal, once its data has come. */
    fun showHappinessMeter() {
        uiState.isVisibleHappinessMeter.value = true
    }

    /**
     * Clears the meter data and hides the meter, so the feedback icon has nothing to show until
     * the next removal.
     */
    fun resetHappinessMeterData() {
        uiState.happinessMeterData.value = null
        uiState.isVisibleHappinessMeter.value = false
    }

    /**
     * Only prepares the deletion. The delete request is sent later, when the UI calls
     * `deleteVehicles` with the OTP values.
     */
    fun confirmVehicleDeletion(it: Vehicle) {
        uiState.vehicleToDelete.value = it
        getUserDetailsFromVehicle()
    }

    private fun removeVehicleFromList() {
        uiState.vehicleList.value = uiState.vehicleList.value.toMutableList().apply {
            // Removes the first element equal to the selected vehicle. If none matches, the list
            // is unchanged, but the total still drops.
            remove(uiState.vehicleToDelete.value)
        }
        // Example: with 40 of 45 loaded, removal leaves 39 of 44, so paging restarts from page 1.
        // With all 45 loaded, 44 of 44 keeps the list as it is.
        totalUserVehicle--
        // With pages still to load, the server's page offsets have moved, so paging restarts.
        if (uiState.vehicleList.value.size < totalUserVehicle) {
            currentPageID = 1
            uiState.vehicleList.value = emptyList()
            totalUserVehicle = 0
            fetchVehicles()
        }
    }

    fun navigateToFilter() {
        // Returns quietly when `setController` has not run yet. `navigateToAddVehicle` has no such
        // check.
        if (!::navController.isInitialized) return
        ManageVehicleFilterRoute.navigateTo(navController)
    }

    fun navigateToAddVehicle() {
        // The route is resolved through `Lazy` only on first use, so it is not built unless the
        // user adds a vehicle.
        tollPrerequisiteNavRoute.get().navigateTo(navController)
    }
}
