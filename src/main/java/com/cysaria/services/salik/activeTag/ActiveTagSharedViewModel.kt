/*
 * Holds the state shared across the screens of a tag activation flow in one ActiveTagSharedUiState
 * object, exposed as uiState. On creation it starts collecting login status, traffic file number
 * and user profile from RtaDataStore into that state. Screens pass plate, vehicle, profile, OTP
 * and upload details to the cache methods, which overwrite the matching uiState fields.
 * needsOtpRevalidation compares a phone number with the last recorded verification, and
 * removeAllCached resets the plate, vehicle and profile fields.
 */
package com.cysaria.services.salik.activeTag

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import com.cysaria.services.dao.salik.activateTag.CompanyProfile
import com.cysaria.services.dao.salik.activateTag.FileUploadInfo
import com.cysaria.services.dao.salik.activateTag.IndividualProfile
import com.cysaria.services.dao.salik.activateTag.LandlineNumber
import com.cysaria.services.dao.salik.activateTag.PhoneNumber
import com.cysaria.services.dao.salik.activateTag.PhoneVerificationStatus
import com.cysaria.services.dao.salik.activateTag.ProfileType
import com.cysaria.services.dao.salik.activateTag.UploadedAttachment
import com.cysaria.services.dao.salik.activateTag.ValidateTFNAndPlateDetailsResponse
import com.cysaria.services.dao.salik.activateTag.VehicleCategoryResponse
import com.cysaria.services.dao.salik.activateTag.VehicleColorResponse
import com.cysaria.services.dao.salik.activateTag.VehicleMakeResponse
import com.cysaria.services.dao.salik.activateTag.VehicleModelResponse
import com.cysaria.services.dao.salik.activateTag.VehicleYearResponse
import com.cysaria.services.navigation.tag_activation.TollPrerequisiteScreenRoute

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class ActiveTagSharedViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
) : ViewModel() {


    /**
     * A single mutable object that every cache method writes into directly, so entered values live
     * as long as this view model.
     */
    val uiState = ActiveTagSharedUiState()

    init {
        // Collection starts on construction and runs until viewModelScope is cleared, so the
        // fields follow later data store changes.
        getCurrentUserStatus()
    }

    private fun getCurrentUserStatus() {
        // Each flow gets its own coroutine because collect suspends until its flow ends; with one
        // coroutine, the second collect would never start while the first flow stays open.
        viewModelScope.launch {
            rtaDataStore.getIsUserLoggedin().collect {
                // isUserLogin is set through .value, while trafficFileNumber below is assigned as
                // a plain field.
                uiState.isUserLogin.value = it
            }
        }

        viewModelScope.launch {
            rtaDataStore.getTFN().collect { trs ->
                uiState.trafficFileNumber = trs
            }
        }

        getUserProfile()
    }

    private fun getUserProfile() {
        // The flag is true only when a profile is present and its isLinkedToSalik() returns true;
        // a null profile gives false.
        rtaDataStore.getUserProfile().let {
            viewModelScope.launch {
                it.collect { userProfile ->
                    uiState.isLinkedToSalik.value = userProfile?.isLinkedToSalik() == true
                }
            }
        }
    }


    /**
     * Passing null clears any earlier response.
     */
    internal fun storeValidatePlateDetail(data: ValidateTFNAndPlateDetailsResponse?) {
        uiState.plateDetailsResponse = data
    }

    internal fun cacheUserPlateInfo(
        selectedCountryItem: CodeDescriptionModel,
        selectedEmirateItem: SalikIdDescriptionModel,
        selectedCategoryItem: SalikPlate,
        selectedPlateCodeItem: SalikPlate,
        plateNumberTF: String,
        trafficCodeNumber: String,
        tagId: String,
        tagKey: String,
    ) {
        // All eight fields are replaced together, so a later call overwrites every earlier value.
        uiState.selectedCountryItem = selectedCountryItem
        uiState.selectedEmirateItem = selectedEmirateItem
        uiState.selectedCategoryItem = selectedCategoryItem
        uiState.selectedPlateCodeItem = selectedPlateCodeItem
        uiState.plateNumberTF = plateNumberTF
        uiState.trafficCodeNumber = trafficCodeNumber
        uiState.tagId = tagId
        uiState.tagKey = tagKey
    }

    internal fun cacheVehicleInformation(
        selectedVehicleMake: VehicleMakeResponse?,
        selectedVehicleYear: VehicleYearResponse?,
        selectedVehicleColor: VehicleColorResponse?,
        selectedCategory: VehicleCategoryResponse?,
        selectedVehicleModel: VehicleModelResponse?,
        chassisNumber: String,
    ) {
        // Nullable selections are stored as given, so a null argument clears an earlier choice.
        uiState.selectedVehicleMake = selectedVehicleMake
        uiState.selectedVehicleYear = selectedVehicleYear
        uiState.selectedVehicleColor = selectedVehicleColor
        uiState.selectedCategory = selectedCategory
        uiState.selectedVehicleModel = selectedVehicleModel
        uiState.chassisNumber = chassisNumber
    }

    internal fun cacheProfileInformation(
        landlineNumber: LandlineNumber,
        mobileNumber: PhoneNumber,
        individualProfile: IndividualProfile,
        companyProfile: CompanyProfile,
        profileType: ProfileType
    ) {
        uiState.landLineNumber = landlineNumber
        uiState.personalPhoneNumber = mobileNumber
        uiState.individualProfile = individualProfile
        uiState.companyProfile = companyProfile
        uiState.profileType = profileType
    }

    internal fun cacheOtpInformation(
        otpGuide: String,
        otpCode: String
    ) {
        uiState.otpGuide = otpGuide
        uiState.otpCode = otpCode
    }

    internal fun cacheLastVerifiedNumber(phoneNumber: String, isVerified: Boolean) {
        // Replaces any earlier record; only the most recent number is remembered.
        uiState.lastPhoneVerificationStatus = PhoneVerificationStatus(phoneNumber, isVerified)
    }

    internal fun needsOtpRevalidation(newPhoneNumber: String): Boolean {
        val last = uiState.lastPhoneVerificationStatus
        // Revalidation is needed when nothing is recorded, the last check failed, or the number
        // changed. For example, with ("0501", true) stored, "0501" gives false and "0502" gives
        // true.
        return last == null || !last.isVerified || last.phoneNumber != newPhoneNumber
    }

    internal fun quiteTagActivation(navController: NavController) {
        // Leaves the flow by popping the back stack through TollPrerequisiteScreenRoute's helper.
        TollPrerequisiteScreenRoute.popBackStackToInclusive(navController)
    }

    internal fun uploadFilesInfo(uploadInfo: List<FileUploadInfo>) {
        // Replaces the whole list rather than appending to it.
        uiState.uploadFilesInfo = uploadInfo
    }

    internal fun cacheUploadedAttachments(
        uploadedAttachment: List<UploadedAttachment>,
        cacheAttachmentPreviewList: List<AttachmentInfo>
    ) {
        // The uploaded attachments and the preview list are stored as a pair in one call.
        uiState.uploadedAttachment = uploadedAttachment
        uiState.cacheAttachmentPreviewList = cacheAttachmentPreviewList
    }

    internal fun removeAllCached() {
        // Resets plate, vehicle and profile data only. The OTP fields,
        // lastPhoneVerificationStatus, the upload lists and the collected data store fields stay
        // as they are, so needsOtpRevalidation still sees the earlier verification.
        uiState.plateDetailsResponse = null
        uiState.selectedCountryItem = null
        uiState.selectedEmirateItem = null
        uiState.selectedCategoryItem = null
        uiState.selectedPlateCodeItem = null
        // Text fields go back to empty strings rather than null.
        uiState.plateNumberTF = ""
        uiState.trafficCodeNumber = ""
        uiState.tagId = ""
        uiState.tagKey = ""
        uiState.selectedVehicleMake = null
        uiState.selectedVehicleYear = null
        uiState.selectedVehicleColor = null
        uiState.selectedCategory = null
        uiState.selectedVehicleModel = null
        uiState.chassisNumber = ""
        uiState.landLineNumber = null
        uiState.personalPhoneNumber = null
        uiState.individualProfile = null
        uiState.companyProfile = null
        // The profile type resets to ProfileType.None rather than null.
        uiState.profileType = ProfileType.None
    }


}
