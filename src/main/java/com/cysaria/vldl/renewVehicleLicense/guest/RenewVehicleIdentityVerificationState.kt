/*
 * Holds, in one immutable value, everything a guest vehicle-license renewal screen shows while
 * identity is verified: the tabs offered, loading and error status, which bottom sheets are
 * visible, and the vehicle, license and basket data fetched so far.
 */
package com.cysaria.vldl.renewVehicleLicense.guest

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.common.LicenseServiceTabMethodType

/**
 * A fresh instance offers four tabs in the order Emirates ID, driver licence, plate, traffic file,
 * with every flag false and every response null. The flags are independent: nothing here stops two
 * sheets from being true at once, or ties errorEntity to isShowErrorBottomSheet.
 */
data class RenewVehicleIdentityVerificationState(
    val guestLicenseServiceTabsList: List<LicenseServiceTabMethodType> = listOf(
        LicenseServiceTabMethodType.EMIRATES_ID,
        LicenseServiceTabMethodType.DRIVER_LICENCE,
        LicenseServiceTabMethodType.PLATE,
        LicenseServiceTabMethodType.TRAFFIC_FILE
    ),
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val showPhoneVerificationSheet: Boolean = false,
    val showOtpVerificationSheet: Boolean = false,
    val showViolationSheet: Boolean = false,
    val showFinesDetails: Boolean = false,
    val vldlBottomSheetType: BottomSheetType = BottomSheetType.Info,
    val listBlockers: List<String> = emptyList(),
    val selectedVehicle: VehicleDetailsResponse? = null,
    val vehicleLicenseResponse: VehicleLicenseResponse? = null,
    val basketResponse: RenewVLBasketResponse? = null,
    val showCancelJourneyBottomSheet: Boolean = false,
    val renewVehicleExtra: RenewVehicleExtra = RenewVehicleExtra(),
)
