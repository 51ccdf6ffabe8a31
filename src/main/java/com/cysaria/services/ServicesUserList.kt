/*
 * Builds the grouped services catalogue and publishes it to _users in a single assignment at the
 * end. buildServicesUserList lays out the categories in a fixed order; each is made by category
 * from a title, a description, an icon and its rows. Each row comes from sub, which takes its id
 * from an InfoSheetType and pairs it with a no-argument click function. Most rows use a small
 * action class that holds this view model and reads navController or uiState only when invoked; a
 * few rows navigate through an inline lambda instead.
 */
package com.cysaria.services

import com.cysaria.common.R as CommonR
import com.cysaria.common.dao.SeasonalParkingArguments
import com.cysaria.common.dao.SeasonalParkingSwitchPlatesArguments
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.navigation.ParkingDirection
import com.cysaria.navigation.ui.TransactionHistoryDirection
import com.cysaria.services.data.AllServiceModel
import com.cysaria.services.data.ExpandedListItem
import com.cysaria.services.data.SubServices

/**
 * Fills the services list: each category with its click actions. A row's id is the service id
 * (InfoSheetType.parentValue) that openRespectiveScreens hands to performServicesRedirection;
 * screen holds the row's own action. Built in setController, since the scooter permit needs the
 * context.
 */
internal fun ServicesViewModel.buildServicesUserList() {
    // Rows keep the order written here inside each category, and categories keep list order. Each
    // action object is built once per call of this function, not once per tap, and keeps a
    // reference to this view model, so a tap sees the view model's state at that moment. The
    // parking history row passes 0 to navigateToTransactionHistory, while
    // SalikTransactionHistoryAction passes 1. Both seasonal parking rows start from
    // default-constructed argument objects. The RetrieveSalikPin row has no action class; it calls
    // openRespectiveScreens with its own id. ElectricScooterPermitAction is the only action that
    // also takes context.
    val categories = listOf(
        category(
            CommonR.string.services_service_parking_title, CommonR.string.services_service_parking_desc,
            CommonR.drawable.parking_service_icon,
            sub(InfoSheetType.ParkingPayPublicFees, CommonR.string.services_sub_parking_pay_fee) { navController.navigate(ParkingDirection.parkingMainSearch.destination) },
            sub(InfoSheetType.SeasonalParking, CommonR.string.services_sub_parking_seasonal_permit) { navController.navigate(ParkingDirection.navigateSeasonalParkingMainScreen(SeasonalParkingArguments()).destination) },
            sub(InfoSheetType.ParkingTopUp, CommonR.string.services_sub_parking_pay_topup) { navController.navigate(ParkingDirection.parkingRecharge.destination) },
            sub(InfoSheetType.ParkingPermitForPOD, CommonR.string.services_sub_parking_pod_seasonal_permit) { navController.navigate(ParkingDirection.navigateSeasonalParkingSwitchVehiclesPlateScreen(SeasonalParkingSwitchPlatesArguments()).destination) },
            sub(InfoSheetType.ParkingTransactionHistory, CommonR.string.services_sub_parking_my_transactions) { navController.navigate(TransactionHistoryDirection.navigateToTransactionHistory(0).destination) },
        ),
        category(
            CommonR.string.services_serivce_vehicles_title, CommonR.string.services_service_vehicles_desc,
            CommonR.drawable.parking_manage_vehicle_icon,
            sub(InfoSheetType.RenewVehicleLicense, CommonR.string.services_sub_vehicle_renew_registration, VehicleLicenseRenewAction(this)),
            sub(InfoSheetType.ReplaceVehicleLicense, CommonR.string.services_sub_vehicle_replace_registration_card, ReplaceVehicleLicenseAction(this)),
            sub(InfoSheetType.VehicleInspectionAppointment, CommonR.string.services_vl_inspec_title, VehicleInspectionAppointmentAction(this)),
            sub(InfoSheetType.VehicleTechnicalStatusReport, CommonR.string.vlts_screen_header_title, VehicleTechnicalStatusReportAction(this)),
            sub(InfoSheetType.VehicleLicenseCertificate, CommonR.string.vl_certificates_screen_header_title, VehicleLicenseCertificateAction(this)),
            sub(InfoSheetType.VehicleRegistration, CommonR.string.services_sub_vehicle_license_vr_title, NavigateToVehicleRegistrationAction(this)),
            sub(InfoSheetType.CancelVehicleRegistration, CommonR.string.spr_cancel_vehicle_registration_title, NavigateToCancelVehicleRegistrationAction(this)),
            sub(InfoSheetType.ChangeVehicleOwnership, CommonR.string.change_vehicle_ownership_title, ChangeVehicleOwnershipOptionAction(this)),
        ),
        category(
            CommonR.string.services_service_drivers_and_licensing_title, CommonR.string.services_service_drivers_and_licensing_desc,
            CommonR.drawable.renew_drive_license_icon,
            sub(InfoSheetType.RenewDrivingLicense, CommonR.string.services_sub_driving_renew_license, RenewDrivingLicenseAction(this)),
            sub(InfoSheetType.ReplaceDrivingLicense, CommonR.string.services_sub_driving_replace_license, ReplaceDrivingLicenseAction(this)),
            sub(InfoSheetType.PracticeTheoryTest, CommonR.string.theory_test_label, DriverTheoryTestAction(this)),
            sub(InfoSheetType.ESCOOOTER, CommonR.string.electrical_scooter_driving_permit, ElectricScooterPermitAction(this, context)),
            sub(InfoSheetType.DriverExperienceCertificate, CommonR.string.title_driver_experience_certificate, DriverExperienceCertificateAction(this)),
            sub(InfoSheetType.InternationDrivingLicense, CommonR.string.apply_international_driving_license_label, InternationalDrivingLicenseAction(this)),
            sub(InfoSheetType.DriverLearningPermit, CommonR.string.title_renew_learning_permit, DriverLearningPermitAction(this)),
            sub(InfoSheetType.DrivingTestAppointment, CommonR.string.dta_book_title, DrivingTestAppointmentAction(this)),
            sub(InfoSheetType.TransferringDrivingProfile, CommonR.string.title_apply_for_transferring_driving_profile, TransferringDrivingProfileAction(this)),
        ),
        category(
            CommonR.string.services_service_fines_title, CommonR.string.services_service_fines_desc,
            CommonR.drawable.pay_fine_icon,
            sub(InfoSheetType.Fines, CommonR.string.services_sub_fines_inquiry_pay_fines, FinesInquiryAction(this)),
            // Paying for others has an id of its own (its availability key), so a signed-in user's tap opens it too.
            sub(InfoSheetType.PayVehicleFines, CommonR.string.services_sub_fines_pay_another_fines, PayFinesForOthersAction(this)),
        ),
        category(
            CommonR.string.services_service_salik_title, CommonR.string.services_service_salik_desc,
            CommonR.drawable.salik_balance_icon,
            sub(InfoSheetType.RechargeSalik, CommonR.string.services_sub_salik_topup, RechargeSalikAction(this)),
            sub(InfoSheetType.CheckSalikBalance, CommonR.string.services_sub_salik_check_balance, CheckSalikBalanceAction(this)),
            sub(InfoSheetType.LinkSalikAccount, CommonR.string.services_sub_salik_link_my_account, LinkSalikAccountAction(this)),
            sub(InfoSheetType.RechargeAnotherSalikAccount, CommonR.string.sevices_sub_salik_rechage_another_account, RechargeAnotherSalikAccountAction(this)),
            sub(InfoSheetType.SalikTransactionHistory, CommonR.string.services_sub_salik_my_transactions, SalikTransactionHistoryAction(this)),
            sub(InfoSheetType.SalikTrips, CommonR.string.services_sub_salik_trips, SalikTripsAction(this)),
            sub(InfoSheetType.SalikViolations, CommonR.string.sv_Title, SalikViolationsAction(this)),
            sub(InfoSheetType.SalikTag, CommonR.string.sta_activate_tag, ActivateSalikTagAction(this)),
            sub(InfoSheetType.ManageSalikVehicles, CommonR.string.salik_manage_veh, ManageSalikVehiclesAction(this)),
            sub(InfoSheetType.RetrieveSalikPin, CommonR.string.title_salik_retrieve_account_and_pin) { openRespectiveScreens(InfoSheetType.RetrieveSalikPin.parentValue) },
        ),
        category(
            CommonR.string.services_service_nol_title, CommonR.string.services_service_nol_desc,
            CommonR.drawable.nol_icon,
            sub(InfoSheetType.CheckNolBalance, CommonR.string.services_sub_nol_check_balace, CheckNolBalanceAction(this)),
            sub(InfoSheetType.TopUpNolCard, CommonR.string.services_sub_nol_topup, TopUpNolCardAction(this)),
        ),
        category(
            CommonR.string.services_service_plates_title, CommonR.string.services_service_plates_desc,
            CommonR.drawable.plates_service_icon,
            sub(InfoSheetType.BuyNewPlateNumber, CommonR.string.services_sub_purchase_special_plate, BuyNewPlateNumberAction(this)),
            sub(InfoSheetType.SubscribeToAuctionPlate, CommonR.string.services_sub_participate_plate_auctions, SubscribeToAuctionPlateAction(this)),
            sub(InfoSheetType.TransferPlate, CommonR.string.services_sub_plate_number_transfer, TransferPlateAction(this)),
            sub(InfoSheetType.ReplaceLostOrDamagePlate, CommonR.string.pr_toolbar_title, ReplaceLostOrDamagePlateAction(this)),
            sub(InfoSheetType.VehiclePlateManagement, CommonR.string.services_sub_manage_plate, VehiclePlateManagementAction(this)),
            sub(InfoSheetType.ThirdPlate, CommonR.string.manage_plate_adding_a_third_plate_number, AddThirdPlateAction(this)),
            sub(InfoSheetType.ChangePlate, CommonR.string.services_sub_change_vehicle_plate_number, ChangePlateAction(this)),
        ),
    )
    // Each category is copied with an id equal to its 1-based position as a string, while index
    // stays 0-based. For example, parking at position 0 gets id "1" and index 0, and the plates
    // category at position 6 gets id "7" and index 6. Reordering the categories list therefore
    // renumbers every category id. Setting the whole list in one assignment gives observers of
    // _users a single update.
    _users.value = categories.mapIndexed { index, data ->
        ExpandedListItem(data = data.copy(id = (index + 1).toString()), index = index)
    }
}

/**
 * The vararg lets each category list its rows inline, and toList turns them into a List in the
 * order they were passed. The description is stored as desc and the icon as icon. All three Int
 * arguments are passed on as given, without any check here.
 */
private fun category(title: Int, desc: Int, icon: Int, vararg subServices: SubServices) =
    AllServiceModel(title = title, icon = icon, desc = desc, subServices = subServices.toList())

/**
 * The row id is type.parentValue, so two rows built from the same InfoSheetType would share an id.
 * The screen function is stored as given, and sub itself never calls it.
 */
private fun sub(type: InfoSheetType, title: Int, screen: () -> Unit) =
    SubServices(id = type.parentValue, title = title, screen = screen)
