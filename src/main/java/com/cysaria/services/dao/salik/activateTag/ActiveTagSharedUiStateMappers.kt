/*
 * Extension functions turn the shared activate-tag UI state into registration, vehicle and profile
 * detail objects. The profile mapping gets its name, email and language flag from
 * toExtractProfileDataByType, which picks one of three private extractors. Each extractor returns
 * a Triple and fills missing data with "" or false.
 */
package com.cysaria.services.dao.salik.activateTag

import com.cysaria.services.salik.activeTag.ActiveTagSharedUiState

import kotlin.Triple

 fun  ActiveTagSharedUiState.toRegistrationDetailsImp():RegistrationDetailsImp{
   return RegistrationDetailsImp(
       selectedCountryItem =  selectedCountryItem,
       selectedEmirateItem= selectedEmirateItem,
       selectedCategoryItem= selectedCategoryItem,
       selectedPlateCodeItem= selectedPlateCodeItem,
       plateNumberTF=plateNumberTF,
       trafficCodeNumber= trafficCodeNumber,
       tagId=tagId
   )
}
/**
 * Arguments are passed by position, so they depend on the parameter order of the VehicleDetailsImp
 * constructor.
 */
fun  ActiveTagSharedUiState.toVehicleDetailsImp():VehicleDetailsImp{
    return VehicleDetailsImp(
        selectedVehicleMake,
        selectedVehicleYear,
        selectedVehicleColor,
        selectedCategory,
        selectedVehicleModel,
        chassisNumber
    )
}
 fun  ActiveTagSharedUiState.toProfileDetailsImp():ProfileDetailsImp{
     // The Triple is unpacked in order: name, email, preferred-language flag.
     val (name, email, isPreferredLanguageEnglish) = toExtractProfileDataByType()
     // Only Individual profiles use personalPhoneNumber as the mobile number; any other
     // profileType puts landLineNumber in both phone fields.
     return ProfileDetailsImp(
        isPreferLangEnglish = isPreferredLanguageEnglish,
        customerName =name ,
        email = email,
        landlineNumber = landLineNumber,
        mobileNumber =if (profileType == ProfileType.Individual) personalPhoneNumber else  landLineNumber
    )

}
// Guest flow takes the entered profile; otherwise the customer details from the plate lookup are used.
  fun ActiveTagSharedUiState.toExtractProfileDataByType(): Triple<String, String, Boolean> {
    return if (isContinueGuestFlow.value) {
        // In guest flow, a profileType other than Individual or Company still falls back to the
        // plate lookup details.
        when (profileType) {
            ProfileType.Individual -> extractIndividualProfileData()
            ProfileType.Company -> extractCompanyProfileData()
            else -> extractCustomerDetailsData()
        }
    } else {
        extractCustomerDetailsData()
    }
}

private fun ActiveTagSharedUiState.extractIndividualProfileData(): Triple<String, String, Boolean> {
    // let is called without ?. so the block also runs for a null profile, which yields ("", "",
    // false).
    return individualProfile.let {
        Triple(
            it?.name?:"",
            it?.email?:"",
            it?.preferLanguage?:false
        )
    }
}

private fun ActiveTagSharedUiState.extractCompanyProfileData(): Triple<String, String, Boolean> {
    return companyProfile.let {
        Triple(
            it?.contactPersonName?:"",
            it?.email?:"",
            it?.preferLanguage?:false
        )
    }
}
private fun ActiveTagSharedUiState.extractCustomerDetailsData(): Triple<String, String, Boolean> {
    // Found customer details always set the language flag to true, for example ("Name", "", true)
    // when email is null; absent details yield ("", "", false).
    return plateDetailsResponse?.result?.customerDetails.let { customerDetails ->
        when (customerDetails) {
            null -> Triple("", "", false)
            else -> Triple(
                customerDetails.customerName ?: "",
                customerDetails.email ?: "",
                true
            )
        }
    }
}
