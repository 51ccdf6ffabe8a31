/*
 * Builds and sends the final request of a tag activation flow from the answers kept in a shared
 * activation ViewModel, then opens the success screen. The host must call setController first,
 * because every request builder reads the shared state through activeViewmodel. determineApiCall
 * then picks one of two repository calls: a full tag registration with OTP and profile data, or an
 * add-vehicle request. Both calls run in viewModelScope, take the first result from the repository
 * flow and set the loader and error flags in uiState. On success they build an
 * ActiveTagSuccessExtra and hand it to the injected navigation route.
 */
package com.cysaria.services.salik.activeTag.reviewDetails

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.happiness.HappinessMeterData
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.NetworkTimeClient
import com.cysaria.common.utils.getFormattedDate
import com.cysaria.navigation.servicesRoutes.ActiveTagSuccessExtra
import com.cysaria.navigation.servicesRoutes.ActiveTagSuccessNavRoute
import com.cysaria.services.dao.salik.activateTag.AddVehicleRequest
import com.cysaria.services.dao.salik.activateTag.HappinessMeter
import com.cysaria.services.dao.salik.activateTag.MobilePhone
import com.cysaria.services.dao.salik.activateTag.OfficePhone
import com.cysaria.services.dao.salik.activateTag.PlateDetails
import com.cysaria.services.dao.salik.activateTag.PlateInfo
import com.cysaria.services.dao.salik.activateTag.ProfileType
import com.cysaria.services.dao.salik.activateTag.RegisterAttachment
import com.cysaria.services.dao.salik.activateTag.TagRegisterRequest
import com.cysaria.services.dao.salik.activateTag.TagRegisterResponse
import com.cysaria.services.dao.salik.activateTag.TagValidateProfileRequest
import com.cysaria.services.dao.salik.activateTag.TrafficFileDetails
import com.cysaria.services.dao.salik.activateTag.VehicleDetails
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.salik.activeTag.ActiveTagSharedUiState
import com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The navigation route is injected as a dagger Lazy, so it is only created when navigateToSuccess
 * calls get().
 */
@HiltViewModel
class ReviewDetailVM @Inject constructor(
    private val tollRepository: SalikRepository,
    private val navRoute: Lazy<ActiveTagSuccessNavRoute>

) : ViewModel() {

    /**
     * This is lateinit, so reading it before setController has run throws
     * UninitializedPropertyAccessException; every request builder and navigateToSuccess depend on
     * it.
     */
    private lateinit var activeViewmodel: ActiveTagSharedViewModel
    /**
     * This is public and lateinit; navigateToSuccess checks isInitialized and skips navigation if
     * it was never set.
     */
    lateinit var navController: NavController

    /**
     * The helpers below write isLoading, errorEntity and isShowErrorMessage in this state for the
     * screen to read.
     */
    val uiState = ReviewDetailState()

    // region - Setters
    // =============================================================================================
    fun setController(
        controller: NavController,
        activeViewmodel: ActiveTagSharedViewModel
    ) {
        // Both references must be stored before determineApiCall, since the request builders read
        // the shared state with no null check.
        navController = controller
        this.activeViewmodel = activeViewmodel
    }
    // =============================================================================================
    // endregion

    // region - Individual and Company Data
    // =============================================================================================
    /**
     * Extracts profile-specific data (name, email, preferred language) based on the profile type
     */
    private fun extractProfileDataByType(): Triple<String, String, Boolean> {
        // For a company the name is the contact person's name; the company's own name is sent
        // separately as companyName. A missing profile object gives empty strings and false.
        return when (activeViewmodel.uiState.profileType) {
            ProfileType.Individual -> {
                val individualProfile = activeViewmodel.uiState.individualProfile
                Triple(
                    individualProfile?.name ?: "",
                    individualProfile?.email ?: "",
                    individualProfile?.preferLanguage ?: false
                )
            }

            ProfileType.Company -> {
                val companyProfile = activeViewmodel.uiState.companyProfile
                Triple(
                    companyProfile?.contactPersonName ?: "",
                    companyProfile?.email ?: "",
                    companyProfile?.preferLanguage ?: false
                )
            }

            else -> {
                // Any other profile type, or none, gives empty name and email and false for the
                // language flag.
                Triple("", "", false)
            }
        }
    }
    // =============================================================================================
    // endregion

    // region - Tag Register Service
    // =============================================================================================
    /**
     * Maps the uploaded attachments to register attachments
     */
    private fun populateTagRegisterAttachment(): List<RegisterAttachment> {
        // contentType is the extension without a leading dot, while fileExtension keeps it as it
        // is. For example, ".pdf" gives contentType "pdf" and fileExtension ".pdf". An empty
        // upload list gives an empty list.
        return activeViewmodel.uiState.uploadedAttachment.takeIf { it.isNotEmpty() }
            ?.map { attachment ->
                RegisterAttachment(
                    contentType = attachment.file.extension.removePrefix("."),
                    fileExtension = attachment.file.extension,
                    fileName = attachment.file.name,
                    referenceNumber = attachment.referenceNumber
                )
            } ?: emptyList()
    }

    /**
     * This request is used only when isContinueGuestFlow is true. It combines plate, traffic file,
     * vehicle, profile, OTP and attachment data.
     */
    private fun tagRegisterRequest(): TagRegisterRequest {
        val platInfo = PlateInfo(
            plateCategoryId = activeViewmodel.uiState.selectedCategoryItem?.id.toString(),
            plateCodeId = activeViewmodel.uiState.selectedPlateCodeItem?.id.toString(),
            plateCountryCode = activeViewmodel.uiState.selectedCountryItem?.code ?: "",
            plateEmirateId = activeViewmodel.uiState.selectedEmirateItem?.id.toString(),
            plateNumber = activeViewmodel.uiState.plateNumberTF
        )
        // Both flags are fixed to true for this flow, and createRequestData sends the same values.
        val trafficFileDetails = TrafficFileDetails(
            isCompanyAllowed = true,
            isTagActivationRequest = true,
            trafficFileNo = activeViewmodel.uiState.trafficCodeNumber
        )
        // Any vehicle dropdown with nothing selected is sent as id 0, and so is an unselected
        // year.
        val vehicleDetails = VehicleDetails(
            chassisNo = activeViewmodel.uiState.chassisNumber,
            vehicleCategoryId = activeViewmodel.uiState.selectedCategory?.vehicleCategoryId ?: 0,
            vehicleColorId = activeViewmodel.uiState.selectedVehicleColor?.vehicleColorId ?: 0,
            vehicleMakeId = activeViewmodel.uiState.selectedVehicleMake?.vehicleMakeId ?: 0,
            vehicleModelId = activeViewmodel.uiState.selectedVehicleModel?.vehicleModelId ?: 0,
            vehicleYear = activeViewmodel.uiState.selectedVehicleYear?.vehicleYear ?: 0
        )

        // Tag key and tag number are parsed to Int here. Text that is not a valid Int, such as
        // "12a" or a number beyond the Int range, is sent as 0.
        return TagRegisterRequest(
            attachments = populateTagRegisterAttachment(),
            otpCode = activeViewmodel.uiState.otpCode,
            otpGuid = activeViewmodel.uiState.otpGuide,
            plateInfo = platInfo,
            profileDetails = getTagValidateProfileRequest(),
            tagActivationKeyCode = activeViewmodel.uiState.tagKey.toIntOrNull() ?: 0,
            tagNumber = activeViewmodel.uiState.tagId.toIntOrNull() ?: 0,
            trafficFileDetails = trafficFileDetails,
            vehicleDetails = vehicleDetails
        )
    }

    /**
     * The account type, company name and office phone are chosen from the profile type. Individual
     * is handled separately, and every other value, null included, is treated the same way.
     */
    private fun getTagValidateProfileRequest(): TagValidateProfileRequest {
        // The values are unpacked from the Triple in the order name, email, language flag.
        val (name, email, preferArabic) = extractProfileDataByType()
        val phoneNumber = activeViewmodel.uiState.personalPhoneNumber
        // Only Individual maps to 1. Every other value, including an unset type, maps to 2, even
        // though extractProfileDataByType returns empty data for those cases.
        val profileType = when (activeViewmodel.uiState.profileType) {
            ProfileType.Individual -> {
                1
            }

            else -> {
                2
            }
        }
        // Individuals send a null company name. Other types send the company profile name, or an
        // empty string when the profile is missing.
        val companyName = when (activeViewmodel.uiState.profileType) {
            ProfileType.Individual -> {
                null
            }

            else -> {
                activeViewmodel.uiState.companyProfile?.name ?: ""
            }
        }
        // preferLanguage is taken as a preference for Arabic and negated, so true sends
        // isContactMethodEnglish = false. A missing profile gives false, which sends true. Missing
        // phone parts are sent as empty strings.
        return TagValidateProfileRequest(
            accountType = profileType,
            companyName = companyName,
            emailAddress = email,
            isContactMethodEnglish = !preferArabic,
            mobilePhone = MobilePhone(
                phoneCountryCode = phoneNumber?.countryCode ?: "",
                phoneNumber = phoneNumber?.phoneNumber ?: ""
            ),
            name = name,
            officePhone = when (activeViewmodel.uiState.profileType) {
                // Individuals send an OfficePhone built with its default arguments.
                ProfileType.Individual -> OfficePhone()
                else -> {
                    // Other profile types send the landline country code and work number, with
                    // empty strings when the landline is missing.
                    val landLineNumber = activeViewmodel.uiState.landLineNumber
                    OfficePhone(
                        phoneCountryCode = landLineNumber?.countryCode ?: "",
                        phoneNumber = landLineNumber?.workNumber ?: ""
                    )
                }
            }
        )
    }

    /**
     * When isContinueGuestFlow is true, the full registration request with OTP and profile is
     * sent. Otherwise the add-vehicle request is sent.
     */
    fun determineApiCall() {
        if (activeViewmodel.uiState.isContinueGuestFlow.value) {
            tagRegister()
        } else {
            addTagActivationVehicle()
        }
    }

    private fun tagRegister() {
        // The coroutine belongs to viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                updateLoaderState(true)
                // first() suspends until the flow emits once. If the flow completes without
                // emitting, first() throws NoSuchElementException, which the catch below handles.
                val result = tollRepository.registerTag(request = tagRegisterRequest()).first()
                if (result is NetworkResult.Success) {
                    // A safe cast is used, so data of another type still leads to navigation, with
                    // request id 0 and no happiness meter.
                    val response = result.data as? TagRegisterResponse
                    val tagActivationRequestId =
                        response?.result?.tagActivationResult?.tagActivationRequestId ?: 0
                    val happinessMeterData = response?.result?.happinessMeter
                    navigateToSuccess(
                        tagActivationRequestId = tagActivationRequestId,
                        happinessMeterData = happinessMeterData
                    )

                } else {
                    // A non-success result is turned into an ErrorEntity, and the error bottom
                    // sheet is shown.
                    updateErrorState(errorEntity = result.asErrorEntity(), true)
                }
            } catch (ex: Exception) {
                println(ex.message.orEmpty())
                updateErrorState(errorEntity = null, true)
            } finally {
                // The loader is cleared in finally, so it also stops after a failure or a caught
                // exception. An exception prints its message and shows an empty error state.
                updateLoaderState(false)
            }
        }
    }

    /**
     * This is suspend because the purchase date comes from a network time lookup.
     */
    private suspend fun createRequestData(): AddVehicleRequest {
        val vehiclePlateDetails = PlateDetails(
            plateCountryCode = activeViewmodel.uiState.selectedCountryItem?.code ?: "",
            plateEmirateId = activeViewmodel.uiState.selectedEmirateItem?.id.toString(),
            plateCategoryId = activeViewmodel.uiState.selectedCategoryItem?.id.toString(),
            plateNumber = activeViewmodel.uiState.plateNumberTF,
            plateCodeId = activeViewmodel.uiState.selectedPlateCodeItem?.id.toString()
        )

        val vehicleDetails = VehicleDetails(
            chassisNo = activeViewmodel.uiState.chassisNumber,
            vehicleCategoryId = activeViewmodel.uiState.selectedCategory?.vehicleCategoryId ?: 0,
            vehicleColorId = activeViewmodel.uiState.selectedVehicleColor?.vehicleColorId ?: 0,
            vehicleMakeId = activeViewmodel.uiState.selectedVehicleMake?.vehicleMakeId ?: 0,
            vehicleModelId = activeViewmodel.uiState.selectedVehicleModel?.vehicleModelId ?: 0,
            vehicleYear = activeViewmodel.uiState.selectedVehicleYear?.vehicleYear ?: 0
        )

        // Unlike tagRegisterRequest, the tag key and tag number are sent here as the raw text the
        // user entered, not as parsed integers.
        return AddVehicleRequest(
            plateDetails = vehiclePlateDetails,
            tagActivationKeyCode = activeViewmodel.uiState.tagKey,
            trafficFileNo = activeViewmodel.uiState.trafficCodeNumber,
            tagPurchaseDate = getCurrentDateTime(),
            isCompanyAllowed = true,
            isTagActivationRequest = true,
            vehicleDetails = vehicleDetails,
            tagNumber = activeViewmodel.uiState.tagId
        )
    }

    /**
     * Gets current network time in the specified format
     * @param format The desired date format pattern
     * @return Formatted date string or default value if network time is null
     */
    private suspend fun getCurrentDateTime(format: String = CURRENT_TIME_FORMAT): String {
        // If no network time is available, an empty string is returned, and tagPurchaseDate is
        // then sent empty.
        return NetworkTimeClient.getCurrentNetworkTime()?.let { getFormattedDate(it, format) } ?: ""
    }

    /**
     * This follows the same loader, error and finally pattern as tagRegister. It passes no request
     * id, so the success extra carries the default 0.
     */
    private fun addTagActivationVehicle() {
        viewModelScope.launch {
            try {
                updateLoaderState(true)
                val result = tollRepository
                    .addTagActivationVehicle(request = createRequestData()).first()
                if (result is NetworkResult.Success) {
                    val response = result.data as? TagRegisterResponse
                    val happinessMeterData = response?.result?.happinessMeter
                    navigateToSuccess(happinessMeterData = happinessMeterData)
                } else {
                    updateErrorState(errorEntity = result.asErrorEntity(), true)
                }
            } catch (ex: Exception) {
                println(ex.message.orEmpty())
                updateErrorState(errorEntity = null, true)
            } finally {
                // The loader is cleared here in every outcome, matching tagRegister.
                updateLoaderState(false)
            }
        }
    }
    // region - Helper
    // =============================================================================================
    private fun updateLoaderState(isLoading: Boolean) {
        // Called with true before each request and with false in its finally block.
        uiState.isLoading.value = isLoading
    }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        uiState.apply {
            // A null error is replaced by a default ErrorEntity, so errorEntity never holds null
            // after this call.
            this.errorEntity.value = errorEntity ?: ErrorEntity()
            this.isShowErrorMessage.value = isShowErrorBottomSheet
        }
    }

    /**
     * This hides the bottom sheet and keeps the last error entity.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(uiState.errorEntity.value, false)
    }
    // =============================================================================================
    // endregion

    // region - Navigation
    // =============================================================================================
    private fun navigateToSuccess(
        tagActivationRequestId: Int = 0,
        happinessMeterData: HappinessMeter? = null
    ) {
        // Check if navController is initialized
        if (!::navController.isInitialized) {
            // Returning here skips navigation without an error. The caller's finally block still
            // clears the loader.
            return
        }

        // Meter data is forwarded only when serviceCode is present. The code is converted to a
        // string, and a null enable flag becomes false.
        val happinessMeterNavData: HappinessMeterData? =
            if (happinessMeterData != null && happinessMeterData.serviceCode != null) {
                HappinessMeterData(
                    serviceCode = happinessMeterData.serviceCode.toString(),
                    serviceDescription = happinessMeterData.serviceDescription,
                    gessEnabled = happinessMeterData.enable ?: false
                )
            } else null
        // Unselected items fall back to an empty string or 0, so the success screen always gets
        // non-null values.
        val extra = ActiveTagSuccessExtra(
            plateNumber = activeViewmodel.uiState.plateNumberTF,
            chassisNumber = activeViewmodel.uiState.chassisNumber,
            vehicleType = activeViewmodel.uiState.selectedCategory?.vehicleCategory ?: "",
            tagId = activeViewmodel.uiState.tagId,
            selectedEmirateId = activeViewmodel.uiState.selectedEmirateItem?.id ?: 0,
            selectedCategoryId = activeViewmodel.uiState.selectedCategoryItem?.id ?: 0,
            selectedPlateCode = activeViewmodel.uiState.selectedPlateCodeItem?.description ?: "",
            vehicleModel = buildVehicleModelString(activeViewmodel.uiState),
            tagActivationRequestId = tagActivationRequestId,
            happinessMeterData = happinessMeterNavData
        )
        // get() creates the lazily injected route the first time it is called.
        navRoute.get().navigateTo(navController, extra)
    }

    /**
     * Make and model are joined with a space. For example, make "ABC" and model "X5" give
     * "ABC X5"; a missing or blank part is left out.
     */
    private fun buildVehicleModelString(uiState: ActiveTagSharedUiState): String {
        // When both parts are missing or blank, the result is an empty string.
        return listOf(
            uiState.selectedVehicleMake?.vehicleMake.orEmpty(),
            uiState.selectedVehicleModel?.vehicleModel.orEmpty()
        ).filter { it.isNotBlank() }.joinToString(" ")
    }

    // =======================================================================================
    // endregion
    companion object {
        /**
         * This pattern gives the time to the second, with no time zone part.
         */
        private const val CURRENT_TIME_FORMAT: String = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
