/*
 * Builds the sub-service lists for parking, vehicle, driver license, fines, plates, Salik, POD and
 * nol as lists of SubServices. Each entry has a string id, a title string resource, optional isNew
 * and isPodService flags and, in most entries, a click action. The action is a trailing lambda
 * that either navigates with the given NavController or forwards to a callback the caller passes
 * in, so building a list runs nothing. Every call returns a new list, and ids restart at "1" in
 * each list, so they are unique only within one list. Entries written without a trailing lambda
 * rely on the default action of SubServices.
 */
@file:JvmName("ServicesHelperKt")

package com.cysaria.services.utils

import androidx.navigation.NavController
import com.cysaria.common.cache.UserType
import com.cysaria.common.dao.SeasonalParkingArguments
import com.cysaria.common.dao.SeasonalParkingSwitchPlatesArguments
import com.cysaria.common.dao.ServicesFineMainScreenArguments
import com.cysaria.navigation.ParkingDirection
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.ui.TransactionHistoryDirection
import com.cysaria.services.R
import com.cysaria.services.data.SubServices

/**
 * Each action captures navController, so the controller must still be usable when the entry is
 * clicked, not only when this list is built.
 */
fun getParkingSubList(navController: NavController) = listOf(
    SubServices(id = "1", title = R.string.services_sub_parking_pay_fee) {
        navController.navigate(ParkingDirection.parkingMainSearch.destination)
    },
    SubServices(id = "2", title = R.string.services_sub_parking_seasonal_permit,
        isNew = true, isPodService = false) {
        // A new default SeasonalParkingArguments is built on each click, so no argument state is
        // shared between clicks.
        navController.navigate(ParkingDirection.navigateSeasonalParkingMainScreen(
            SeasonalParkingArguments()
        ).destination)
    },
    SubServices(id = "3", title = com.cysaria.common.R.string.services_sub_parking_pay_topup,
        isNew = true, isPodService = true) {
        navController.navigate(ParkingDirection.parkingRecharge.destination)
    },
    SubServices(id = "4", title = com.cysaria.common.R.string.services_sub_parking_pod_seasonal_permit,
        isNew = true, isPodService = true) {
        // As with entry "2", a fresh default SeasonalParkingSwitchPlatesArguments is created per
        // click.
        navController.navigate(ParkingDirection.navigateSeasonalParkingSwitchVehiclesPlateScreen(
            SeasonalParkingSwitchPlatesArguments()).destination)
    },
    SubServices(id = "5", title = com.cysaria.common.R.string.services_sub_parking_my_transactions,
        isNew = true, isPodService = true) {
        navController.navigate(TransactionHistoryDirection.navigateToTransactionHistory(0).destination)
    }
)

/**
 * Only the first two callbacks have no-op defaults, so a caller may omit them and those entries
 * then do nothing when clicked; the other five must be supplied. List order, not the ids, fixes
 * position: id "2" comes first and id "1" second.
 */
fun getVehicleSubList(
    vehicleLicenseRenew: () -> Unit = {},
    vehicleLostLicense : () -> Unit = {},
    vehicleInspection: () -> Unit,
    vehicleReport: () -> Unit,
    vehicleLicenseCertificate: () -> Unit,
    vehicleRegistration: () -> Unit,
    cancelVehicleRegistration: () -> Unit,
    ) = listOf(
        SubServices(id = "2", title = com.cysaria.common.R.string.services_sub_vehicle_renew_registration) {
        vehicleLicenseRenew()
    },
    SubServices(id = "1", title = R.string.services_sub_vehicle_replace_registration_card) {
        vehicleLostLicense()
    },
    SubServices(id = "3", title = R.string.services_vl_inspec_title) {
        vehicleInspection()
    },
    SubServices(id = "4", title = com.cysaria.common.R.string.vlts_screen_header_title,
        isNew = true) {
        vehicleReport()
    },
    SubServices(id = "5", title = com.cysaria.common.R.string.vl_certificates_screen_header_title,
        isNew = false) {
        vehicleLicenseCertificate()
    },
    SubServices(id = "6", title = com.cysaria.common.R.string.services_sub_vehicle_license_vr_title,
        isNew = true) {
        vehicleRegistration()
    },
    SubServices(id = "7", title = com.cysaria.common.R.string.spr_cancel_vehicle_registration_title,
        isNew = true) {
        cancelVehicleRegistration()
    },
)

/**
 * Each of the nine entries forwards to exactly one required callback, in parameter order, with ids
 * "1" to "9"; only the international license entry sets isPodService to true, and none sets isNew
 * to true.
 */
fun getDriverLicenseSubList(
    renewDrivingLicense: () -> Unit,
    replaceDrivingLicense: () -> Unit,
    driverTheoryTest: () -> Unit,
    electricScooterPermit: () -> Unit,
    onDriverExperienceCertificateOptionClicked:() -> Unit,
    internationDriverLicense: () -> Unit,
    onDrivingLearningPermitOptionClicked: () -> Unit,
    bookOrChangeDrivingTest: () -> Unit,
    onTransferringDrivingProfileOptionClicked : () -> Unit
) = listOf(
    SubServices(id = "1", title = R.string.services_sub_driving_renew_license,
        isNew = false) {
        renewDrivingLicense()
    },
    SubServices(id = "2", title = R.string.services_sub_driving_replace_license) {
        replaceDrivingLicense()
    },
    SubServices(id = "3", title = R.string.theory_test_label) {
        driverTheoryTest()
    },
    SubServices(id = "4", title = com.cysaria.common.R.string.electrical_scooter_driving_permit) {
        electricScooterPermit()
    },
    SubServices(id = "5", title = com.cysaria.common.R.string.title_driver_experience_certificate) {
        onDriverExperienceCertificateOptionClicked()
    },
    SubServices(id = "6", title = com.cysaria.common.R.string.apply_international_driving_license_label,
        isNew = false, isPodService = true) {
        internationDriverLicense()
    },
    SubServices(id = "7", title = com.cysaria.common.R.string.title_renew_learning_permit) {
        onDrivingLearningPermitOptionClicked()
    },
    SubServices(id = "8", title = com.cysaria.common.R.string.dta_book_title,
        isNew = false) {
        bookOrChangeDrivingTest()
    },
    SubServices(id = "9", title = com.cysaria.common.R.string.title_apply_for_transferring_driving_profile,
        isPodService = false) {
        onTransferringDrivingProfileOptionClicked()
    }
)

/**
 * userType is compared by exact string equality with UserType.LOGGED_IN.name, so any other value,
 * including an empty string or a different case, takes the guest path for both the title and the
 * first entry's action.
 */
fun getFineSubList(navController: NavController, userType:String): List<SubServices> {
    // Example: a logged-in user gets the inquiry-and-pay title on the first entry; anyone else
    // gets the same pay-another-fines title as the second entry, so guests see two entries with
    // one title that open the same guest screen.
    val title = if (userType == UserType.LOGGED_IN.name){ R.string.services_sub_fines_inquiry_pay_fines }else{ R.string.services_sub_fines_pay_another_fines }

    return listOf(
        SubServices(id = "1", title = title,
            isNew = false) {
            // The same test is repeated inside the lambda against the captured userType, so the
            // action always matches the title picked above.
            if(userType == UserType.LOGGED_IN.name){
                // This path hands the controller itself and fresh default arguments to
                // ServicesDirection.navigateToFinesMainScreen instead of calling navigate here.
                ServicesDirection.navigateToFinesMainScreen(navController,
                    ServicesFineMainScreenArguments()
                )
            } else{
                navController.navigate(ServicesDirection.fineGuestModeScreenDestination.destination)
            }
        },
        SubServices(id = "2", title = R.string.services_sub_fines_pay_another_fines,
            isPodService = userType == UserType.LOGGED_IN.name) {
            // isPodService on this entry is true exactly when the user is logged in, while its
            // action opens the guest screen in both cases.
            navController.navigate(ServicesDirection.fineGuestModeScreenDestination.destination)
        }
    )
}

/**
 * The three entries call the purchase, transfer and auction callbacks in that order, which differs
 * from the parameter order; every parameter defaults to a no-op.
 */
fun getPlateSubList(
    onClickPurshasePlate: () -> Unit = {},
    onClickParticipateAuction: () -> Unit = {},
    onClickPlateNumberTransfer: () -> Unit = {},
    onClickManagePlate: () -> Unit = {}
) = listOf(
    SubServices(id = "1", title = R.string.services_sub_purchase_special_plate,
        isNew = true) {
        onClickPurshasePlate()
    },
    SubServices(id = "2", title = R.string.services_sub_plate_number_transfer,
        isNew = true) {
        onClickPlateNumberTransfer()
    },
    SubServices(id = "3", title = R.string.services_sub_participate_plate_auctions,
        isNew = true) {
        onClickParticipateAuction()
    },
)

/**
 * The two Booleans set isPodService only on the link and recharge-another-account entries; the
 * first two entries keep the SubServices default and the history entry is always true. Example:
 * isLinkedToSalik = true with rechargeAnotherAccount = false marks entry "3" but not entry "4".
 */
fun getSalikSubList(
    isLinkedToSalik: Boolean,
    rechargeAnotherAccount: Boolean,
    onClickRechargeSalik: () -> Unit = {},
    onClickCheckBalance: () -> Unit = {},
    onClickLinkSalik: () -> Unit = {},
    onClickRechargeAnotherAccount: () -> Unit = {},
    onClickSalikHistory: () -> Unit = {}
    ) = listOf(
    SubServices(id = "1", title = R.string.services_sub_salik_topup) {
        onClickRechargeSalik()
    },
    SubServices(id = "2", title = R.string.services_sub_salik_check_balance) {
        onClickCheckBalance()
    },
    SubServices(id = "3", title = R.string.services_sub_salik_link_my_account,
        isNew = true, isPodService = isLinkedToSalik) {
        onClickLinkSalik()
    },
    SubServices(id = "4", title = R.string.sevices_sub_salik_rechage_another_account,
        isNew = true, isPodService = rechargeAnotherAccount) {
        onClickRechargeAnotherAccount()
    },
    SubServices(id = "5", title = R.string.services_sub_salik_my_transactions,
        isNew = true, isPodService = true) {
        onClickSalikHistory()
    }
)

/**
 * Neither entry passes an action, so both use the SubServices default, and the function needs no
 * parameters or controller.
 */
fun podSubList() = listOf(
    SubServices(id = "1", title = R.string.services_sub_pod_parking_senior_emirati),
    SubServices(id = "2", title = R.string.services_sub_pod_parking_for_people_of_determination)
)

/**
 * Only the balance and top-up entries, ids "2" and "3", forward to callbacks, and both are flagged
 * isPodService; ids "1", "4", "5" and "6" pass no action and use the SubServices default.
 */
fun getNolSubList(
    checkNolBalance: () -> Unit = {},
    topUpNolCard: () -> Unit = {}
    ) = listOf(
    SubServices(id = "1", title = R.string.services_sub_nol_view_past_transactions,
        isNew = true, isPodService = false),
    SubServices(id = "2", title = R.string.services_sub_nol_check_balace,
        isNew = false, isPodService = true) {
        checkNolBalance()
    },
    SubServices(id = "3", title = R.string.services_sub_nol_topup,
        isNew = false, isPodService = true) {
        topUpNolCard()
    },
    SubServices(id = "4", title = R.string.services_sub_nol_apply_personal_card,
        isPodService = false),
    SubServices(id = "5", title = R.string.services_sub_nol_reset_pin,
        isPodService = false),
    SubServices(id = "6", title = R.string.services_sub_nol_my_cards,
        isNew = true, isPodService = false)
)
