/*
 * Builds the lists of SubServices entries for the service groups: parking, vehicle, driver
 * licence, fines, plates, Salik, POD parking and Nol. Each builder fills in id, label resource and
 * flags, and most wrap the caller's callback in a click listener that first asks the lazily
 * created ServicesAvailabilityManager whether the service may proceed. The suspend builders also
 * await the manager's isNewFeature answer for each badge while the list is being built, one call
 * after another. The availability check runs in a coroutine on the scope handed to
 * setCoroutineScope, so that scope must be set before any checked listener fires; building the
 * lists does not need it.
 */
package com.cysaria.services.utils

import androidx.navigation.NavController
import com.cysaria.common.cache.UserType
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.services.R
import com.cysaria.services.data.SubServices
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no list state of its own: each builder call makes a fresh list, so callers must rebuild to
 * pick up new badge or flag values. The manager is wrapped in dagger's Lazy, so it is created on
 * the first get() and that same instance is reused afterwards.
 */
class ServicesHelper @Inject constructor(
    private val servicesAvailabilityManager: Lazy<ServicesAvailabilityManager>,
) {

    /**
     * Set only through setCoroutineScope. Reading it before that throws
     * UninitializedPropertyAccessException, which is what a checked click listener does if it
     * fires first.
     */
    private lateinit var coroutineScope: CoroutineScope

    /**
     * Can be called again to swap the scope. Coroutines already launched stay on the old scope and
     * new clicks use the newest one. Cancelling the scope also cancels any availability checks
     * still pending in it.
     */
    fun setCoroutineScope(coroutineScope: CoroutineScope) {
        this.coroutineScope = coroutineScope
    }

    /**
     * Fire-and-forget: launch returns at once with a Job that is dropped here, so the click
     * handler never waits, and no caller can cancel or observe a single check.
     */
    private fun launchInScope(block: suspend CoroutineScope.() -> Unit) {
        coroutineScope.launch(block = block)
    }

    /**
     * Gives the badge flag for one entry. Because it suspends, every builder that sets badge must
     * itself be a suspend function.
     */
    private suspend fun isNewFeature(serviceInfoType: InfoSheetType) =
        servicesAvailabilityManager.get().isNewFeature(serviceInfoType)


    /**
     * Runs from inside click listeners, not while lists are built. The proceed callback is not run
     * here. It is handed to the manager inside the launched coroutine, so it runs later in that
     * scope's context, or not at all.
     */
    internal fun checkIfServiceUnAvailableOrProceed(
        serviceInfoType: InfoSheetType,
        proceedIfAvailable: () -> Unit
    ) {
        launchInScope {
            // This suspends until the availability manager answers. An available service goes on
            // to proceedIfAvailable; an unavailable one gets the manager's alert sheet instead.
            servicesAvailabilityManager.get().checkIfServiceUnAvailableOrProceed(serviceInfoType, proceedIfAvailable)
        }
    }

    /**
     * The only builder that navigates by itself: each listener calls navigate with a fixed route
     * string, so every route must exist in the NavController's graph or the click throws
     * IllegalArgumentException. No availability check or badge is involved, so this builder is not
     * suspend and needs no scope. Ids run 1 to 5 in list order. Entries 3 to 5 are built with
     * disabled = true and entry 2 with false, while entry 1 keeps the SubServices default.
     */
    fun getParkingSubList(navController: NavController): List<SubServices> {
        // Labels come from two resource classes, this module's R and the common module's R;
        // entries 3 to 5 use the latter.
        return listOf(
            SubServices(
                id = "1",
                label = R.string.services_sub_parking_pay_fee,
                clickListener = { navController.navigate("parking_pay_fee") }
            ),
            SubServices(
                id = "2",
                label = R.string.services_sub_parking_seasonal_permit,
                description = true,
                disabled = false,
                clickListener = { navController.navigate("parking_seasonal_permit") }
            ),
            SubServices(
                id = "3",
                label = com.cysaria.common.R.string.services_sub_parking_pay_topup,
                description = true,
                disabled = true,
                clickListener = { navController.navigate("parking_pay_topup") }
            ),
            SubServices(
                id = "4",
                label = com.cysaria.common.R.string.services_sub_parking_pod_seasonal_permit,
                description = true,
                disabled = true,
                clickListener = { navController.navigate("parking_pod_seasonal_permit") }
            ),
            SubServices(
                id = "5",
                label = com.cysaria.common.R.string.services_sub_parking_my_transactions,
                description = true,
                disabled = true,
                clickListener = { navController.navigate("parking_my_transactions") }
            )
        )
    }

    /**
     * Eight entries; seven of them await isNewFeature in list order while the list is built, so
     * building takes as long as those seven calls in sequence. Each callback is only captured here
     * and is handed to the availability check after a click. The exception is vehicleInspection,
     * which runs straight from its listener with no badge and no check.
     */
    suspend fun getVehicleSubList(
        vehicleLicenseRenew: () -> Unit,
        vehicleLostLicense: () -> Unit,
        vehicleInspection: () -> Unit,
        vehicleReport: () -> Unit,
        vehicleLicenseCertificate: () -> Unit,
        vehicleRegistration: () -> Unit,
        cancelVehicleRegistration: () -> Unit,
        changeVehicleOwnership: () -> Unit,
    ): List<SubServices> {
        // The first two entries carry ids "2" and "1", so list position and id differ there; look
        // entries up by id, not by index.
        return listOf(
            SubServices(
                id = "2",
                label = com.cysaria.common.R.string.services_sub_vehicle_renew_registration,
                badge = isNewFeature(InfoSheetType.RenewVehicleLicense),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.RenewVehicleLicense, vehicleLicenseRenew)
                }
            ),
            SubServices(
                id = "1",
                label = R.string.services_sub_vehicle_replace_registration_card,
                badge = isNewFeature(InfoSheetType.ReplaceVehicleLicense),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.ReplaceVehicleLicense, vehicleLostLicense)
                }
            ),
            SubServices(
                id = "3",
                label = R.string.services_vl_inspec_title,
                clickListener = { vehicleInspection() }
            ),
            SubServices(
                id = "4",
                label = com.cysaria.common.R.string.vlts_screen_header_title,
                description = true,
                badge = isNewFeature(InfoSheetType.VehicleTechnicalStatusReport),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.VehicleTechnicalStatusReport, vehicleReport)
                }
            ),
            SubServices(
                id = "5",
                label = com.cysaria.common.R.string.vl_certificates_screen_header_title,
                description = false,
                badge = isNewFeature(InfoSheetType.VehicleLicenseCertificate),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.VehicleLicenseCertificate, vehicleLicenseCertificate)
                }
            ),
            SubServices(
                id = "6",
                label = com.cysaria.common.R.string.services_sub_vehicle_license_vr_title,
                description = true,
                badge = isNewFeature(InfoSheetType.VehicleRegistration),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.VehicleRegistration, vehicleRegistration)
                }
            ),
            SubServices(
                id = "7",
                label = com.cysaria.common.R.string.spr_cancel_vehicle_registration_title,
                description = true,
                badge = isNewFeature(InfoSheetType.CancelVehicleRegistration),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.CancelVehicleRegistration, cancelVehicleRegistration)
                }
            ),
            SubServices(
                id = "8",
                label = com.cysaria.common.R.string.change_vehicle_ownership_title,
                description = true,
                badge = isNewFeature(InfoSheetType.ChangeVehicleOwnership),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.ChangeVehicleOwnership, changeVehicleOwnership)
                }
            )
        )
    }


    /**
     * Nine entries with ids 1 to 9 in list order. The theory test entry is the only one that skips
     * both the badge and the availability check and calls its callback directly. Every other entry
     * uses the same InfoSheetType for its badge and for its check. Entries 6 and 9 are built with
     * disabled = true.
     */
    suspend fun getDriverLicenseSubList(
        renewDrivingLicense: () -> Unit,
        replaceDrivingLicense: () -> Unit,
        driverTheoryTest: () -> Unit,
        electricScooterPermit: () -> Unit,
        onDriverExperienceCertificateOptionClicked: () -> Unit,
        internationDriverLicense: () -> Unit,
        onDrivingLearningPermitOptionClicked: () -> Unit,
        bookOrChangeDrivingTest: () -> Unit,
        onTransferringDrivingProfileOptionClicked: () -> Unit
    ): List<SubServices> {
        // Example: a click on entry 4 launches the check for InfoSheetType.ESCOOOTER and hands
        // electricScooterPermit to the manager along with it.
        return listOf(

            SubServices(
                id = "1",
                label = R.string.services_sub_driving_renew_license,
                description = false,
                badge = isNewFeature(InfoSheetType.RenewDriverLicense),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.RenewDriverLicense, renewDrivingLicense)
                }
            ),
            SubServices(
                id = "2",
                label = R.string.services_sub_driving_replace_license,
                badge = isNewFeature(InfoSheetType.ReplaceDriverLicense),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.ReplaceDriverLicense, replaceDrivingLicense)
                }
            ),
            SubServices(
                id = "3",
                label = R.string.theory_test_label,
                clickListener = { driverTheoryTest() }
            ),
            SubServices(
                id = "4",
                label = com.cysaria.common.R.string.electrical_scooter_driving_permit,
                badge = isNewFeature(InfoSheetType.ESCOOOTER),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.ESCOOOTER, electricScooterPermit)
                }
            ),
            SubServices(
                id = "5",
                label = com.cysaria.common.R.string.title_driver_experience_certificate,
                badge = isNewFeature(InfoSheetType.DriverExperienceCertificate),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(
                        InfoSheetType.DriverExperienceCertificate,
                        onDriverExperienceCertificateOptionClicked
                    )
                }
            ),
            SubServices(
                id = "6",
                label = com.cysaria.common.R.string.apply_international_driving_license_label,
                description = false,
                disabled = true,
                badge = isNewFeature(InfoSheetType.InternationDrivingLicense),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.InternationDrivingLicense, internationDriverLicense)
                }
            ),
            SubServices(
                id = "7",
                label = com.cysaria.common.R.string.title_renew_learning_permit,
                badge = isNewFeature(InfoSheetType.DriverLearningPermit),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(
                        InfoSheetType.DriverLearningPermit,
                        onDrivingLearningPermitOptionClicked
                    )
                }
            ),
            SubServices(
                id = "8",
                label = com.cysaria.common.R.string.dta_book_title,
                description = false,
                badge = isNewFeature(InfoSheetType.DrivingTestAppointment),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.DrivingTestAppointment, bookOrChangeDrivingTest)
                }
            ),
            SubServices(
                id = "9",
                label = com.cysaria.common.R.string.title_apply_for_transferring_driving_profile,
                disabled = true,
                badge = isNewFeature(InfoSheetType.TransferringDrivingProfile),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(
                        InfoSheetType.TransferringDrivingProfile,
                        onTransferringDrivingProfileOptionClicked
                    )
                }
            )
        )
    }

    /**
     * Both entries use InfoSheetType.PayVehicleFines for badge and check, so isNewFeature is asked
     * twice for the same type, while the callbacks differ. The first entry's disabled flag is
     * taken straight from isLoggedInUser, so passing true gives disabled = true.
     */
    suspend fun getFineSubList(
        isLoggedInUser: Boolean,
        onClickInquiryAndPayFines: () -> Unit,
        onClickPayFinesForOthers: () -> Unit
    ): List<SubServices> {
        return listOf(
            SubServices(
                id = "1",
                label = R.string.services_sub_fines_inquiry_pay_fines,
                description = false,
                disabled = isLoggedInUser,
                badge = isNewFeature(InfoSheetType.PayVehicleFines),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.PayVehicleFines, onClickInquiryAndPayFines)
                }
            ),
            SubServices(
                id = "2",
                label = R.string.services_sub_fines_pay_another_fines,
                badge = isNewFeature(InfoSheetType.PayVehicleFines),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.PayVehicleFines, onClickPayFinesForOthers)
                }
            )
        )
    }

    /**
     * Every callback defaults to an empty lambda, so a caller can pass only the ones it handles.
     * An entry whose callback was left out still shows and still runs the availability check on
     * click, but then proceeds into a no-op. Parameter order is not list order: the auction
     * callback is second in the signature but its entry is third, and it is the one entry called
     * directly, without badge or check.
     */
    suspend fun getPlateSubList(
        onClickPurchasePlate: () -> Unit = {},
        onClickParticipateAuction: () -> Unit = {},
        onClickPlateNumberTransfer: () -> Unit = {},
        onClickPlateReplacement: () -> Unit = {},
        onClickManagePlate: () -> Unit = {},
        onClickAddThirdPlate: () -> Unit = {},
        onClickChangeVehiclePlateNumber: () -> Unit = {}
    ): List<SubServices> {
        return listOf(
            SubServices(
                id = "1",
                label = R.string.services_sub_purchase_special_plate,
                description = true,
                badge = isNewFeature(InfoSheetType.PurchasePlate),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.PurchasePlate, onClickPurchasePlate)
                }
            ),
            SubServices(
                id = "2",
                label = R.string.services_sub_plate_number_transfer,
                description = true,
                badge = isNewFeature(InfoSheetType.TransferPlate),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.TransferPlate, onClickPlateNumberTransfer)
                }
            ),
            SubServices(
                id = "3",
                label = R.string.services_sub_participate_plate_auctions,
                description = true,
                clickListener = { onClickParticipateAuction() }
            ),
            SubServices(
                id = "4",
                label = R.string.services_sub_manage_plate,
                description = true,
                badge = isNewFeature(InfoSheetType.VehiclePlateManagement),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.VehiclePlateManagement, onClickManagePlate)
                }
            ),
            SubServices(
                id = "5",
                label = com.cysaria.common.R.string.pr_toolbar_title,
                description = true,
                badge = isNewFeature(InfoSheetType.ReplaceLostOrDamagePlate),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.ReplaceLostOrDamagePlate, onClickPlateReplacement)
                }
            ),
            SubServices(
                id = "6",
                label = R.string.manage_plate_adding_a_third_plate_number,
                description = true,
                badge = isNewFeature(InfoSheetType.ThirdPlate),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.ThirdPlate, onClickAddThirdPlate)
                }
            ),
            SubServices(
                id = "7",
                label = R.string.services_sub_change_vehicle_plate_number,
                description = true,
                badge = isNewFeature(InfoSheetType.ChangePlate),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.ChangePlate, onClickChangeVehiclePlateNumber)
                }
            )
        )
    }

    /**
     * Entries 1 and 7 are disabled only when userType equals UserType.LOGGED_IN.name and
     * isLinkedToSalik is false. With userType equal to that name, isLinkedToSalik = false gives
     * both disabled = true and true gives false; any other userType string gives false whatever
     * the link state. Entry 5 is disabled exactly when isLinkedToSalik is true, and entry 4's flag
     * mirrors rechargeAnotherAccount.
     */
    suspend fun getSalikSubList(
        isLinkedToSalik: Boolean,
        rechargeAnotherAccount: Boolean,
        onClickRechargeSalik: () -> Unit = {},
        onClickCheckBalance: () -> Unit = {},
        onClickLinkSalik: () -> Unit = {},
        onClickRechargeAnotherAccount: () -> Unit = {},
        onClickSalikHistory: () -> Unit = {},
        onClickTripsHistory: () -> Unit = {},
        onClickViolations: () -> Unit = {},
        onClickActivateTag: () -> Unit = {},
        onClickTollManageVehicle: () -> Unit = {},
        userType: String,
        trafficFileNumber: String? = null
    ): List<SubServices> {
        // Because userType and trafficFileNumber come after defaulted parameters, a caller that
        // skips any callback must pass userType by name. Entries 1, 7, 8 and 9 go through the
        // availability check, and entries 2 to 6 call their callbacks directly. Entries 6, 8 and 9
        // are built with disabled = true.
        return listOf(
            SubServices(
                id = "1",
                label = com.cysaria.common.R.string.salik_manage_veh,
                description = true,
                disabled = userType == UserType.LOGGED_IN.name && !isLinkedToSalik,
                badge = isNewFeature(InfoSheetType.ManageSalikVehicles),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.ManageSalikVehicles, onClickTollManageVehicle)
                }
            ),
            SubServices(
                id = "2",
                label = R.string.services_sub_salik_check_balance,
                clickListener = { onClickCheckBalance() }
            ),
            SubServices(
                id = "3",
                label = R.string.services_sub_salik_topup,
                clickListener = { onClickRechargeSalik() }
            ),
            SubServices(
                id = "4",
                label = R.string.sevices_sub_salik_rechage_another_account,
                description = true,
                disabled = rechargeAnotherAccount,
                clickListener = { onClickRechargeAnotherAccount() }
            ),
            SubServices(
                id = "5",
                label = R.string.services_sub_salik_link_my_account,
                description = true,
                disabled = isLinkedToSalik,
                clickListener = { onClickLinkSalik() }
            ),
            SubServices(
                id = "6",
                label = R.string.services_sub_salik_my_transactions,
                description = true,
                disabled = true,
                clickListener = { onClickSalikHistory() }
            ),
            SubServices(
                id = "7",
                label = R.string.services_sub_salik_trips,
                description = true,
                disabled = userType == UserType.LOGGED_IN.name && !isLinkedToSalik,
                badge = isNewFeature(InfoSheetType.SalikTrips),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.SalikTrips, onClickTripsHistory)
                }
            ),
            SubServices(
                id = "8",
                label = R.string.sta_activate_tag,
                description = false,
                disabled = true,
                badge = isNewFeature(InfoSheetType.SalikTag),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.SalikTag, onClickActivateTag)
                }
            ),
            SubServices(
                id = "9",
                label = R.string.sv_Title,
                description = false,
                disabled = true,
                badge = isNewFeature(InfoSheetType.SalikViolations),
                clickListener = {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.SalikViolations, onClickViolations)
                }
            )
        )
    }

    /**
     * A plain, non-suspend list of two entries with only id and label. The click listener, flags
     * and badge therefore take whatever defaults SubServices declares. Nothing here navigates or
     * checks availability.
     */
    fun podSubList(): List<SubServices> {
        return listOf(
            SubServices(
                id = "1",
                label = R.string.services_sub_pod_parking_senior_emirati,
            ),
            SubServices(
                id = "2",
                label = R.string.services_sub_pod_parking_for_people_of_determination,
            )
        )
    }

    /**
     * Non-suspend, with no badges or availability checks. Only entries 2 and 3 get listeners,
     * which call checkNolBalance and topUpNolCard directly, and both are built with disabled =
     * true. Entries 1, 4, 5 and 6 pass disabled = false and leave the listener at its SubServices
     * default. With the default empty lambdas, entries 2 and 3 do nothing when clicked.
     */
    fun getNolSubList(
        checkNolBalance: () -> Unit = {},
        topUpNolCard: () -> Unit = {}
    ): List<SubServices> {
        return listOf(
            SubServices(
                id = "1",
                label = R.string.services_sub_nol_view_past_transactions,
                description = true,
                disabled = false,
            ),
            SubServices(
                id = "2",
                label = R.string.services_sub_nol_check_balace,
                description = false,
                disabled = true,
                clickListener = { checkNolBalance() },
            ),
            SubServices(
                id = "3",
                label = R.string.services_sub_nol_topup,
                description = false,
                disabled = true,
                clickListener = { topUpNolCard() },
            ),
            SubServices(
                id = "4",
                label = R.string.services_sub_nol_apply_personal_card,
                disabled = false,
            ),
            SubServices(
                id = "5",
                label = R.string.services_sub_nol_reset_pin,
                disabled = false,
            ),
            SubServices(
                id = "6",
                label = R.string.services_sub_nol_my_cards,
                description = true,
                disabled = false,
            )
        )
    }

}
