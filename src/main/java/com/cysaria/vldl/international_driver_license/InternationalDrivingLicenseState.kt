/*
 * Holds the observable UI state of the international driving licence flow in one object: step
 * counters and the current step, personal and contact form fields, sheet and button visibility
 * flags, loading and error flags, and the responses and lists loaded for the journey. Every
 * property is a Compose MutableState with a default, so a composable that reads .value recomposes
 * when that value is written. Screens and logic that share one instance see each other's writes.
 * Nothing here enforces an order of updates or keeps the step fields consistent with one another.
 */
package com.cysaria.vldl.international_driver_license

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.dao.vldl.CustomerInfo
import com.cysaria.common.dao.vldl.DrivingLicenseInfo
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.ResponseStartJourney
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.utils.vldl.InternationalLicenseServiceStep
import com.cysaria.vldl.R
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.dao.internationalDriver.applicationInfo.GetApplicationInfoResponse
import com.cysaria.vldl.dao.internationalDriver.centre.ResponseCollectionCentreItem
import com.cysaria.vldl.dao.internationalDriver.submit.PlaceOfBirth
import com.cysaria.vldl.utils.InternationDrivingLicenseStep

/**
 * Because this is a data class, copy() is shallow: the copy holds the same MutableState objects,
 * so writing .value through it also changes the original. Change state through .value. Most
 * properties are var, so assigning a new MutableState replaces the holder, and readers still
 * holding the old one will not see the change. The licence step starts at PersonalInformation,
 * with IdentityVerification as the next step and numberOfSteps at 2. Nullable list fields start as
 * empty lists, not null. No error is shown as null in apiError but as an empty string in errorApi.
 */
data class InternationalDrivingLicenseState (
     var currentLicenceServiceStep  : MutableState<Int> = mutableIntStateOf(InternationalLicenseServiceStep.PersonalInformation.step),
     var licenseServiceNextStepString: MutableState<Int> = mutableIntStateOf(InternationalLicenseServiceStep.IdentityVerification.step),
     var currentServiceStep         : MutableState<InternationDrivingLicenseStep> = mutableStateOf(InternationDrivingLicenseStep.PersonalInformation),
     var numberOfSteps : MutableState<Int> = mutableIntStateOf(2),
     var loggedInDropDownList: MutableState<List<Int>> = mutableStateOf(listOf()),
     var selectedReplaceReason: MutableState<String> = mutableStateOf(""),
     var selectedReplaceReasonEnum: MutableState<String> = mutableStateOf(""),
     var continueButton: MutableState<Boolean> = mutableStateOf(false),
     var loader: MutableState<Boolean> = mutableStateOf(false),
     var vldlBottomSheetType: MutableState<BottomSheetType?> = mutableStateOf(null),
     var showViolationSheet: MutableState<Boolean> = mutableStateOf(false),
     var apiError: MutableState<String?>  = mutableStateOf(null) ,
     var showPaymentSummaryTermsConditions : MutableState<Boolean> = mutableStateOf(false) ,
     var acceptPaymentSummaryTermsAndConditions : MutableState<Boolean> = mutableStateOf(false) ,
     var showPhoneVerificationSheet: MutableState<Boolean> = mutableStateOf(false),
     var showOtpVerificationSheet: MutableState<Boolean> = mutableStateOf(false),
     var surname: MutableState<String> = mutableStateOf(""),
    var isLoading: MutableState<Boolean> = mutableStateOf(false),
    var firstName: MutableState<String> = mutableStateOf(""),
    var placeOfBirth: MutableState<String> = mutableStateOf(""),
    var phoneCode: MutableState<String> = mutableStateOf(""),
    var errorApi: MutableState<String> = mutableStateOf(""),
    var searchCountryCode: MutableState<String> = mutableStateOf(""),
    var selectedPhotoOption : MutableState<PhotoOption> = mutableStateOf(PhotoOption.NONE),
    var customerInfo: MutableState<CustomerInfo?> = mutableStateOf(null),
    var drivingLicenseInfo : MutableState<DrivingLicenseInfo?> = mutableStateOf(null),
    var businessAction: MutableState<String?> = mutableStateOf(null),
    val searchNationality: MutableState<String> = mutableStateOf(""),
    val currentNationality: MutableState<String> = mutableStateOf(""),
    var applicationInfo : MutableState<GetApplicationInfoResponse?> = mutableStateOf(null),
    var violationInfoResponse: MutableState<ViolationsInfo?> = mutableStateOf(null) ,
    var selectedDeliveryOption:  MutableState<String> = mutableStateOf(""),
    var centresList: MutableState<List<ResponseCollectionCentreItem>?> = mutableStateOf(listOf()),
    var guestTabItemsList: MutableState<List<LicenseServiceTabMethodType>?> = mutableStateOf(listOf()),
    var defaultImage: MutableState<String> = mutableStateOf(""),
    var invoiceSummaryResponse: MutableState<DrivingLicenseInvoiceSummaryResponse?> = mutableStateOf(null),
    var maxPhotoSize: MutableState<String> = mutableStateOf(""),
    var countryList :  MutableState<List<PlaceOfBirth>?> = mutableStateOf(listOf()),
    var startJourneyResponse : MutableState<ResponseStartJourney?> = mutableStateOf(null),
    var centreSelected: MutableState<ResponseCollectionCentreItem?> = mutableStateOf(null),
    var selectedImageState: MutableState<String> = mutableStateOf(""),
    var currentStep: MutableState<Int> = mutableStateOf(InternationalLicenseServiceStep.PersonalInformation.step),
    val internationalServiceNextStepString : MutableState<Int> = mutableIntStateOf(R.string.book_inspection_step_service_type),
    val allowedExtensions: MutableState< String> = mutableStateOf(""),
    val documentList: MutableState<List<AttachmentInfo>?> = mutableStateOf(listOf()),
    val isUserDataFetched: MutableState<Boolean> = mutableStateOf(false)

)
