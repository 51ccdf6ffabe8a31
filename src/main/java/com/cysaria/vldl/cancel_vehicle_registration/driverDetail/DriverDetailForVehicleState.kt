/*
 * Holds the state for entering a driver's details when cancelling a vehicle registration, and
 * derives whether that input is complete.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetLicenseDetailCancelRegistrationResponse
import com.cysaria.vldl.cancel_vehicle_registration.common.DriverTypeModel

data class DriverDetailForVehicleState(
    val loader:Boolean = false,
    var isRemoteErrorSheetVisible: Boolean? = null,
    val errorMsg:String = "",

    val selectedDriverType : DriverTypeModel? = null,

    var searchCountryCode : String = "",
    var phoneCode : String = "+971",
    var phoneNumber : String ="",

    val driverLicenseNumber :String = "",
    val driverLicenseResponse: GetLicenseDetailCancelRegistrationResponse?= null,

    val plateSourceList : List<GetFinePlateSource> = emptyList(),
    var selectedEmirate : GetFinePlateSource? = null,
    val emirate : String = "",
){
    val isValidate : Boolean
        get(){
            // Choosing MY_SELF skips every field check, so the state is valid even with empty
            // fields.
            if(selectedDriverType?.id == "MY_SELF"){
                return true
            }
            else {
                // Any other or null driver type needs a licence number of at least 5 characters, a
                // phone number of at least 7, and a non-empty emirate; "12345" passes, "1234"
                // fails.
                return driverLicenseNumber.length > 4 && emirate != "" && phoneNumber.length > 6
            }
        }
}
