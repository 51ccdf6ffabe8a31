package com.cysaria.common.utils.vldl

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.bottomsheet.vldlsheets.LicenseViolationSteps
import com.cysaria.common.dao.vldl.DrivingLicenseStatus
import com.cysaria.common.dao.vldl.InsuranceSummaryInfo
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.ViolationBottomSheetData
import com.cysaria.common.dao.vldl.driverinfo.BlockerFineResponse
import com.cysaria.common.dao.vldl.driverinfo.CustomerEyeTest
import com.cysaria.common.manager.vldlmanagers.DriverManager
import com.cysaria.common.utils.isDateExpired
import org.json.JSONException
import org.json.JSONObject

// Picks the bottom sheet to show for a driving licence, depending on its expiry and the service type
fun checkExpiredLicense(
    expiryDate : String? = null,
    // Variable for Fines in case of Renew and Replace
    fines: List<BlockerFineResponse>? = null,
    // Variable for Blockers in case of Renew and Replace
    blockers: List<BlockerFineResponse>? = null,
    // Variable for Eye Checkup in case of Renew Driving license
    eyeTest: CustomerEyeTest? = null,
    serviceType: LicenceServiceType,
) : BottomSheetType? {
    return if(isDateExpired(expiryDate))
    {
        // Recorded before choosing the sheet, so the expired status is set for both Replace and
        // Renew.
        DriverManager.getInstance().drivingLicenseStatus = DrivingLicenseStatus.EXPIRED.name
        // Replace on an expired licence stops at ExpiredLicense without checking fines or
        // blockers.
        if(serviceType == LicenceServiceType.Replace) BottomSheetType.ExpiredLicense  else checkRenewViolations(fines,blockers,eyeTest)
    }else if(serviceType == LicenceServiceType.Replace) checkReplaceViolations(fines,blockers) else BottomSheetType.NotExpiredDriverLicense
}

fun checkExpiredVehicleLicense(response: VehicleLicenseResponse?) : BottomSheetType? {
    val expiryDate = response?.licenseSummary?.expiryDate
    // An expired vehicle licence gives a sheet; any other result, including a missing response,
    // gives null.
    return if(isDateExpired(expiryDate))
        BottomSheetType.ExpiredVehicleLicense else null
}

// Check for violations in case of Replace
private fun checkReplaceViolations(
    // Variable for Fines in case of Renew and Replace
    fines: List<BlockerFineResponse>? = null,
    // Variable for Blockers in case of Renew and Replace
    blockers: List<BlockerFineResponse>? = null,
) : BottomSheetType? {
    // Null and empty lists are treated alike; nothing to clear means no sheet.
    if(fines.isNullOrEmpty() && blockers.isNullOrEmpty()) return null
    val steps = arrayListOf<LicenseViolationSteps>()
    if(!fines.isNullOrEmpty()) steps.add(LicenseViolationSteps.Fines)
    if(!blockers.isNullOrEmpty()) steps.add(LicenseViolationSteps.Violations)
    // The chosen steps and lists are stored on the DriverManager singleton, which is where the
    // Violation sheet reads them from, so this must be set before returning Violation.
    DriverManager.getInstance().violationBottomSheetData = ViolationBottomSheetData(licenseViolationSteps = steps, fines = fines, blockers = blockers)
    return BottomSheetType.Violation
}

// Check for violations in case of Renew
fun checkRenewViolations(
// Variable for Fines in case of Renew and Replace
    fines: List<BlockerFineResponse>? = null,
// Variable for Blockers in case of Renew and Replace
    blockers: List<BlockerFineResponse>? = null,
// Variable for Eye Checkup in case of Renew Driving license
    eyeTest: CustomerEyeTest? = null
): BottomSheetType? {
    // Unlike Replace, no eye test on record still yields the Violation sheet, even with no fines
    // or blockers.
    if(fines.isNullOrEmpty() && blockers.isNullOrEmpty() && eyeTest != null) return null
    val steps = arrayListOf<LicenseViolationSteps>()
    if (!fines.isNullOrEmpty()) steps.add(LicenseViolationSteps.Fines)
    if (!blockers.isNullOrEmpty()) steps.add(LicenseViolationSteps.Violations)
    // EyeTest is added last, after Fines and Violations, so it is the final step in the sheet.
    if (eyeTest == null) steps.add(LicenseViolationSteps.EyeTest)
    DriverManager.getInstance().violationBottomSheetData = ViolationBottomSheetData(
        licenseViolationSteps = steps,
        fines = fines,
        blockers = blockers,
        eyeTest = eyeTest
    )
    return BottomSheetType.Violation
}

fun getStepStatus(value : ArrayList<LicenseViolationSteps>, 
                  fines: List<BlockerFineResponse>? = null,
                  blockers: List<BlockerFineResponse>? = null,
                  vehicleInsurance: InsuranceSummaryInfo? = null,
                   vehicleInspection: Boolean? = false
                  )
                : ArrayList<LicenseViolationSteps> {
    val orderList = arrayListOf<Boolean>()
    val orderedStep = arrayListOf<LicenseViolationSteps>()
    value.forEach { step ->
        when(step){
            LicenseViolationSteps.Fines -> orderList.add(!fines.isNullOrEmpty())
            LicenseViolationSteps.Violations -> orderList.add(!blockers.isNullOrEmpty())
            LicenseViolationSteps.VehicleInsurance -> orderList.add(vehicleInsurance != null)
            // This flag is true when vehicleInspection is false, so a null inspection flag counts
            // as false here.
            LicenseViolationSteps.VehicleInspection -> orderList.add(vehicleInspection == false)
            else -> {}
        }
    }
    // Steps flagged true come first, keeping their relative order
    val result = (linkedMapOf(LicenseViolationSteps.Violations to orderList[0], LicenseViolationSteps.VehicleInspection to orderList[1], LicenseViolationSteps.VehicleInsurance to orderList[2], LicenseViolationSteps.Fines to orderList[3])).toList().sortedWith { o1, o2 -> (!o1.second) compareTo !o2.second }
    result.forEach { it ->
        orderedStep.add(it.first)
    }
    return orderedStep
}

fun checkUnlinkTrafficFile(data : String) : BottomSheetType? {
    return try {
        val errorCode = JSONObject(data)
        // Only this exact error code maps to a sheet; other codes, a missing key or unparsable
        // data give null.
        if(errorCode.has("errorCode") && errorCode.getString("errorCode") == "TRAFFIC_FILE_DOES_NOT_EXISTS") BottomSheetType.UnlinkedTrafficFile else null
    }catch (_: JSONException){
        null
    }
}
