/*
 * Collects every value gathered while activating a tag: traffic file and plate details, vehicle
 * choices, contact numbers, the individual or company profile, OTP text and attachment lists. Most
 * fields are plain vars that start empty, null or ProfileType.Individual, so assigning them does
 * not by itself trigger recomposition in Compose. Only isLinkedToSalik and isUserLogin are
 * snapshot states, and isContinueGuestFlow is derived from them. Because the class is a data class
 * with mutable vars, its equals and hashCode follow whatever the fields hold at the moment of the
 * call.
 */
package com.cysaria.services.salik.activeTag

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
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
import com.cysaria.services.dao.salik.activateTag.VehiclePlateLengthResponse
import com.cysaria.services.dao.salik.activateTag.VehicleYearResponse

/***
 * Activate tag, holds all the property during tag activation
 *
 ***/
data class ActiveTagSharedUiState(
    var trafficFileNumber: String = "",
    val isLinkedToSalik: MutableState<Boolean> = mutableStateOf(false),
    val isUserLogin: MutableState<Boolean> = mutableStateOf(false),
    var plateDetailsResponse: ValidateTFNAndPlateDetailsResponse? = null,
    var selectedCountryItem: CodeDescriptionModel? = null,
    var selectedEmirateItem: SalikIdDescriptionModel? = null,
    var selectedCategoryItem: SalikPlate? = null,
    var selectedPlateCodeItem: SalikPlate? = null,
    var plateNumberTF: String = "",
    var trafficCodeNumber: String = "",
    var tagId: String = "",
    var tagKey: String = "",
    var selectedPlateLength: VehiclePlateLengthResponse? = null,
    var selectedVehicleMake: VehicleMakeResponse? = null,
    var selectedVehicleYear: VehicleYearResponse? = null,
    var selectedVehicleColor: VehicleColorResponse? = null,
    var selectedCategory: VehicleCategoryResponse? = null,
    var selectedVehicleModel: VehicleModelResponse? = null,
    var chassisNumber: String = "",
    var personalPhoneNumber: PhoneNumber? = null,
    var landLineNumber: LandlineNumber? = null,
    var individualProfile: IndividualProfile? = null,
    var companyProfile: CompanyProfile? = null,
    var profileType: ProfileType = ProfileType.Individual,
    var otpGuide: String = "",
    var otpCode: String = "",
    var lastPhoneVerificationStatus: PhoneVerificationStatus? = null,
    var uploadFilesInfo: List<FileUploadInfo> = emptyList(),
    var uploadedAttachment: List<UploadedAttachment> = emptyList(),
    var cacheAttachmentPreviewList: List<AttachmentInfo> = emptyList(),

    ) {
    // Declared in the body, so equals, hashCode and copy ignore it. copy builds a fresh derived
    // state, but the copy shares the same login and link states as the source. Both are snapshot
    // states, so the derived value follows them once the data store's values come in (a screen
    // that read it before then is recomposed).
    val isContinueGuestFlow: State<Boolean> = derivedStateOf {
        // Reading both .value calls inside derivedStateOf records them as dependencies, so a
        // change to either state recomputes the result and readers see the update. The result is
        // false only when the user is both linked and logged in. With the defaults (false, false)
        // it is true. Linked but not logged in (true, false) also gives true. Only (true, true)
        // gives false and ends the guest flow.
        !isLinkedToSalik.value || !isUserLogin.value
    }
}
