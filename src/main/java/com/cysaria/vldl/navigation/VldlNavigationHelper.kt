/*
 * Registers the VLDL module's screens in the host navigation graph and works out which
 * destinations hide the app's main top bar and bottom navigation bar. Most service regions pair a
 * private function that returns route destination strings with one that adds those routes' screens
 * to a NavGraphBuilder. Both functions of a pair name the same route objects. Every screen
 * receives the single NavHostController passed in, so any screen can navigate to routes registered
 * by another service. When the object is first accessed, its initializer merges all hide sources
 * into one de-duplicated set. Two public lists are then copied from that set once.
 */
package com.cysaria.vldl.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

import com.cysaria.vldl.navigation.cancel_vehicle_registration.CancelVehicleRegistrationMainScreenRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.ChooseDestinationForCancelRegistrationRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.ChooseServiceCenterViewRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.ChooseServiceForCancelRegistrationScreenRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.ChooseShippingAgentForCancelRegistrationRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.ConfirmDriverDetailViewRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.DriverVehicleSelectionViewRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.ExportToAnotherPersonViewRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.ExportTypeAgentForCancelRegistrationRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.OrganizationDetailForCancelRegistrationRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.PaymentCancelViewScreenRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.PaymentPendingViewScreenRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.PaymentScreenCancelRegistrationRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.PaymentScreenWebViewCancelRegistrationRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.PaymentSummaryViewScreenRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.PlateSelectionForCancellationRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.ReviewAndSignatureScreenRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.SelectVehiclePlateViewRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.ServiceCenterListViewRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.SuccessScreenViewRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.TransferToAnotherEmiratesViewRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.WaitingForDriverAcceptanceViewRoute
import com.cysaria.vldl.navigation.driverExperience.DriverExperienceCertificateMainScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.DrivingLearningPermitsMainScreenRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.ActiveTheoryTestPhaseMainScreenRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.BookDrivingTestIdentityVerificationScreenRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.BookOrChangeAppointmentPaymentRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.BookOrChangeAppointmentPaymentWebViewScreenRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.BookTheoryTestScreenRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.BookingDetailScreenRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.BookingSummaryScreenRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.DrivingTestAppointmentSuccessScreenRoute
import com.cysaria.vldl.navigation.international.InternationalDrivingLicenseCenterSelectionScreenRoute
import com.cysaria.vldl.navigation.international.InternationalDrivingLicenseDeliveryCenterSelectionScreenNavRoute
import com.cysaria.vldl.navigation.international.InternationalDrivingLicenseDeliveryMethodSelectionScreenRoute
import com.cysaria.vldl.navigation.international.InternationalDrivingLicenseMainScreenRoute
import com.cysaria.vldl.navigation.international.InternationalDrivingLicensePaymentMethodsScreenRoute
import com.cysaria.vldl.navigation.international.InternationalDrivingLicensePaymentResultScreenRoute
import com.cysaria.vldl.navigation.international.InternationalDrivingLicensePaymentSummaryScreenRoute
import com.cysaria.vldl.navigation.international.InternationalDrivingLicensePaymentWebViewScreenRoute
import com.cysaria.vldl.navigation.international.InternationalDrivingLicenseSummaryScreenRoute
import com.cysaria.vldl.navigation.plates.auctions.AuctionPaymentOptionRoute
import com.cysaria.vldl.navigation.plates.auctions.AuctionPaymentReceiptRoute
import com.cysaria.vldl.navigation.plates.auctions.AuctionPaymentWebViewRoute
import com.cysaria.vldl.navigation.plates.auctions.AuctionServiceRoute
import com.cysaria.vldl.navigation.plates.auctions.AuctionSummaryRoute
import com.cysaria.vldl.navigation.plates.changePlateNumber.ChangePlateNumberDetailsRoute
import com.cysaria.vldl.navigation.plates.changePlateNumber.ChooseDesignChangePlateRoute
import com.cysaria.vldl.navigation.plates.changePlateNumber.ReviewInformationChangePlateNumberRoute
import com.cysaria.vldl.navigation.plates.managePlate.DetailsPlateRoute
import com.cysaria.vldl.navigation.plates.managePlate.FilterManagePlateRoute
import com.cysaria.vldl.navigation.plates.managePlate.ManagePlateRenewReservedPlateRoute
import com.cysaria.vldl.navigation.plates.managePlate.ManagePlateRoute
import com.cysaria.vldl.navigation.plates.managePlate.RenewReserveSummaryScreenRoute
import com.cysaria.vldl.navigation.plates.managePlate.RenewReservedPaymentOptionRoute
import com.cysaria.vldl.navigation.plates.managePlate.RenewReservedPaymentWebViewRoute
import com.cysaria.vldl.navigation.plates.managePlate.RenewReservedReceiptRoute
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseAllCategoriesRoutes
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseFilterRoute
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchasePaymentOptionsRoute
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchasePaymentReceiptRoute
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchasePaymentWebViewRoute
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseSingleCategoriesRoute
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseViewBasketRoute
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseWishListRoute
import com.cysaria.vldl.navigation.plates.thirdPlaterNumber.ThirdPlateDesignScreenRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferFilterRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferInProgressRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferOwnedStepperRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferPaymentOptionsRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferPaymentReceiptRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferPaymentWebViewRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferReceiverDetailsRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferRtaApprovalDocumentRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferSignatureDocumentRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferSignatureStatusRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferSummaryPaymentRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ChooseNewPlateDesignScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.DeliveryMethodScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateManagementStatusScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateNumberDetailScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementPaymentMethodScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementPaymentWebViewScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementServiceCenterScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementSuccessResultScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReplacementAramexDeliveryScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewPaymentSummaryScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewPlateDetailScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewSummaryScreenRoute
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleMainScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerInformationViewScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerPurchaseAgreementSignatureViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerSignatureConfirmationViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.ConfirmBuyerInformationViewScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.ConfirmBuyerViewRouteRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PaymentCancelScreenViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PaymentPendingScreenViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PaymentSuccessScreenViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateCenterSelectionViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateDeliveryScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateDetailChangeOwnershipViewScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SalePurchaseAgreementScreenViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellVehicleSignatureConfirmationViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellVehicleSummaryViewScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellerAndBuyerInvoiceViewScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellerAndBuyerPaymentViewScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.TestViewScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.TransferVehicleOwnerShipMainScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.VehicleOwnerShipPaymentWebViewScreenRoute
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDrivingProfileServiceMainScreenRoute
import com.cysaria.vldl.navigation.driverLicenseNew.RenewReplaceDriverLicenseServiceMainScreenRoute
import com.cysaria.vldl.navigation.onboarding.OnBoardingFlowMainServiceRoute
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateDetailsScreenRoute
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateDriverDetailScreenRoute
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateIdentityVerificationScreenRoute
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateMainScreenRoute
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificatePaymentMethodsScreenRoute
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificatePaymentResultScreenRoute
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificatePaymentWebViewScreenRoute
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateSelectCertificateScreenRoute
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateSelectVehicleScreenRoute
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateShippingDetailScreenNavRoute
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateSummaryScreenRoute
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseChooseDestinationScreenRoute
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseConfirmDetailsScreenRoute
import com.cysaria.vldl.navigation.vehicleReport.ManageVehicleMainScreenRoute
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportChangeEmailScreenRoute
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportMainScreenRoute
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentMethodsScreenRoute
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenRoute
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentWebViewScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.PossessionImportScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.PossessionMainStepsScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.PossessionNonRegisteredMainScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.PossessionTransferCertificateRoute
import com.cysaria.vldl.navigation.vehicleregistration.RejectedDocumentScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationImportCertificateScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationMainSelectServiceScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationMainStepsScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationPaymentMethodScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationPaymentStatusScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationPaymentWebViewScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationProfileRegistrationScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationSelectCenterScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationSelectSourceScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationTransferExportCertificateScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationVehicleListScreenRoute

/**
 * The object keeps no mutable state after initialization. Its three properties are computed once,
 * on first access, and its functions only append destinations to the builder they are given.
 * addVLDLModuleScreensToNavGraph is a member extension, so a caller needs this object in scope,
 * for example with(VldlNavigationHelper) inside the NavHost builder lambda. Property initializers
 * run in declaration order, so this set must stay declared above the two public lists that read
 * it.
 */
object VldlNavigationHelper {

    /**
     * The apply block fills a mutable, insertion-ordered set, so a destination contributed by
     * several sources is kept once, at its first position. toSet then returns a read-only copy.
     * Each source is either a private collector in this object or a hideTopBarAndBottomBar
     * collection exposed by a route object. A destination string that is in none of the sources is
     * absent from both public lists, even when its screen is registered below.
     */
    private val hideTopBarAndBottomBar: Set<String> = mutableSetOf<String>().apply {
        // Vehicle Report
        addAll(getVehicleReportDestinationsToHideTopBarAndBottomBar())

        // Driver Experience Certificate
        addAll(DriverExperienceCertificateMainScreenRoute.hideTopBarAndBottomBar)

        // International Driving License
        addAll(getInternationalDrivingLicenseDestinationsToHideTopBarAndBottomBar())

        // Driving Learning Permits
        addAll(DrivingLearningPermitsMainScreenRoute.hideTopBarAndBottomBar)

        // Plates
        addAll(getPlatesServiceDestinationsToHideTopBarAndBottomBar())

        // Driving Test Scheduling
        addAll(getDrivingTestSchedulingDestinationsToHideTopBarAndBottomBar())

        // Transferring Driving Profile
        addAll(TransferringDrivingProfileServiceMainScreenRoute.hideTopBarAndBottomBar)

        // Vehicle License Certificate
        addAll(VehicleLicenseCertificateMainScreenRoute.hideTopBarAndBottomBar)

        // Vehicle Registration
        addAll(VehicleRegistrationMainSelectServiceScreenRoute.hideTopBarAndBottomBar)

        // Cancel Vehicle Registration
        addAll(getCancelVehicleRegistrationDestinationsToHideTopBarAndBottomBar())

        // Vehicle Plate Replacement
        addAll(getVehiclePlateReplacementDestinationsToHideTopBarAndBottomBar())

        // Renew Vehicle
        addAll(RenewVehicleMainScreenRoute.hideTopBarAndBottomBar)

        //Transfer Vehicle Ownership
        addAll(getVehicleChangeOwnerShipToHideTopBarAndBottomBar())
    }.toSet()

    /**
     * The source is already a set, so toMutableSet removes nothing. It only makes a fresh copy,
     * which toList turns into a list in the same insertion order. This list therefore holds
     * exactly the same strings as hideMainBottomNavBar but is a separate instance, fixed at object
     * initialization.
     */
    val hideMainTopBar: List<String> = hideTopBarAndBottomBar
        .toMutableSet()
        .toList()

    /**
     * This list is built exactly like hideMainTopBar from the same set. Any destination in one
     * list is therefore also in the other. Changing one of the two bars independently would need a
     * source that does not pass through the shared set.
     */
    val hideMainBottomNavBar: List<String> = hideTopBarAndBottomBar
        .toMutableSet()
        .toList()


    /**
     * Adds all VLDL module screens to
     * main NavGraph
     */
    fun NavGraphBuilder.addVLDLModuleScreensToNavGraph(navController: NavHostController) {
        // Vehicle Report
        addVehicleReportScreensToNavGraph(this, navController)

        // Driver Experience Certificate
        with(DriverExperienceCertificateMainScreenRoute) {
            // Inside with, the route object and the NavGraphBuilder receiver of this extension are
            // both implicit receivers. The call can therefore reach the builder without naming it.
            // Which of this service's screens get added is decided inside the route object, not
            // here.
            addDriverExperienceCertificateScreensToNavGraph(navController) }

        // International Driving License
        addInternationalDrivingLicenseScreensToNavGraph(
            navGraphBuilder = this,
            navController = navController,
        )

        // Plates
        addPlatesServiceScreensToNavGraph(
            navGraphBuilder = this,
            navController = navController,
        )

        // Driving Learning Permits
        with(DrivingLearningPermitsMainScreenRoute) {
            // Registration order among these calls does not change which routes exist. A route
            // must still be added somewhere in this function before the host navigates to it,
            // because Navigation rejects routes missing from the graph.
            addDrivingLearningPermitScreensToNavGraph(navController) }

        // Driving Test Scheduling
        addDrivingTestSchedulingToNavGraph(
            navGraphBuilder = this,
            navController = navController,
        )

        // Transferring Driving Profile Service
        with(TransferringDrivingProfileServiceMainScreenRoute) {
            // Only navController is passed explicitly. The builder comes from the enclosing
            // extension receiver, which is the graph the host is currently building.
            addTransferringDrivingProfileServiceScreensToNavGraph(navController) }

        // New, renew, replace and amend driving licence (opened by RenewReplaceDriverLicenseCommonHelperImpl) and the
        // onboarding identity check before it (OnBoardingCommonHelperImpl)
        with(RenewReplaceDriverLicenseServiceMainScreenRoute) {
            // One call on the route object registers this whole service. Its screens get the same
            // host controller, so they can leave the flow to any destination registered elsewhere
            // in this function.
            addRenewReplaceDriverLicenseServiceScreensToNavGraph(navController) }
        // The initializer above takes nothing from these two route objects. Their screens appear
        // in the hide lists only if one of the other hide sources names their destinations.
        with(OnBoardingFlowMainServiceRoute) { addOnBoardingScreensToNavGraph(navController) }

        // Vehicle License Certificate
        addVehicleLicenseCertificateScreensToNavGraph(this, navController)

        // Vehicle Registration
        addVehicleRegistrationScreensToNavGraph(this, navController)

        // Possession
        addPossessionScreensToNavGraph(this, navController)

        // Cancel Vehicle Registration
        addCancelVehicleRegistrationScreensToNavGraph(this, navController)

        // Vehicle Plate Replacement
        addVehiclePlateReplacementToNavGraph(this, navController)

        // Renew Vehicle
        with(RenewVehicleMainScreenRoute) { addRenewVehicleScreensToNavGraph(navController) }

        // Transfer Vehicle Ownership
        addVehicleChangeOwnerShipToNavGraph(this, navController)
    }

//region Vehicle Report
    private fun getVehicleReportDestinationsToHideTopBarAndBottomBar(): Set<String> {
        // Feeds the combined hide set with six entries, one for each route that
        // addVehicleReportScreensToNavGraph registers. A report screen added to one function
        // normally needs a matching entry in the other. setOf keeps one copy of any repeated
        // string.
        return setOf(
            VehicleReportMainScreenRoute.destination,
            VehicleReportPaymentMethodsScreenRoute.destination,
            VehicleReportPaymentWebViewScreenRoute.destination,
            VehicleReportPaymentResultScreenRoute.destination,
            VehicleReportChangeEmailScreenRoute.destination,
            ManageVehicleMainScreenRoute.destination,
        )
    }

    /**
     * Called from addVLDLModuleScreensToNavGraph, with that function's receiver passed as
     * navGraphBuilder. Each with block below makes one route object the receiver, so that route's
     * builder extension can be invoked explicitly on the passed builder.
     */
    private fun addVehicleReportScreensToNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navController: NavHostController,
    ) {
        // Vehicle Report Main Screen
        with(VehicleReportMainScreenRoute) {
            // Every report screen receives the same host navController, so it can navigate to
            // destinations registered by any other service in this graph.
            navGraphBuilder.addVehicleReportMainScreenToNavGraph(navController) }

        // Vehicle Report Payment Methods Screen
        with(VehicleReportPaymentMethodsScreenRoute) {
            // Navigation looks destinations up by route string, so this group's order is for
            // reading only. It follows the order of the hide set above.
            navGraphBuilder.addVehicleReportPaymentsMethodScreenToNavGraph(navController) }

        // Vehicle Report Payment WebView Screen
        with(VehicleReportPaymentWebViewScreenRoute) {
            // The payment web view has its own destination string. That string is also in the
            // report hide set, so it appears in both public lists.
            navGraphBuilder.addVehicleReportPaymentWebViewScreenToNavGraph(navController) }

        // Vehicle Report Payment Result Screen
        with(VehicleReportPaymentResultScreenRoute) {
            // Registered under its own destination, which the report hide set above also lists. A
            // result screen reached by navigating from the web view is found by that string.
            navGraphBuilder.addVehicleReportPaymentResultScreenToNavGraph(navController) }

        // Vehicle Report Change Email Screen
        with(VehicleReportChangeEmailScreenRoute) {
            // Uses the same builder as the other report screens, so it joins the same graph they
            // do rather than a separately supplied one.
            navGraphBuilder.addVehicleReportChangeEmailScreenToNavGraph(navController) }

        // Manage Vehicle Main Screen
        with(ManageVehicleMainScreenRoute) {
            // This screen is registered with the report screens and listed in the report hide set.
            // Moving it to another service means moving both entries together.
            navGraphBuilder.addManageVehicleMainScreenToNavGraph(navController) }
    }
//endregion

//region Plates Route
    private fun getPlatesServiceDestinationsToHideTopBarAndBottomBar(): Set<String> {
        // Returns 36 destination strings, one for every plates route registered in
        // addPlatesServiceScreensToNavGraph apart from the driver experience and international
        // licence routes. Those two get their hide entries from their own sources in the
        // initializer. The order here differs from the registration order, and neither order
        // affects set membership.
        return setOf(
            PlateTransferFilterRoute.destination,
            PlateTransferOwnedStepperRoute.destination,
            PlateTransferSignatureDocumentRoute.destination,
            PlatePurchaseSingleCategoriesRoute.destination,
            PlateTransferInProgressRoute.destination,
            PlateTransferSummaryPaymentRoute.destination,
            PlateTransferSignatureStatusRoute.destination,
            PlatePurchaseAllCategoriesRoutes.destination,
            PlatePurchaseFilterRoute.destination,
            PlatePurchaseViewBasketRoute.destination,
            PlatePurchaseWishListRoute.destination,
            PlatePurchasePaymentWebViewRoute.destination,
            PlatePurchasePaymentReceiptRoute.destination,
            PlateTransferPaymentOptionsRoute.destination,
            PlateTransferPaymentReceiptRoute.destination,
            PlateTransferReceiverDetailsRoute.destination,
            PlateTransferRtaApprovalDocumentRoute.destination,
            PlatePurchasePaymentOptionsRoute.destination,
            PlateTransferPaymentWebViewRoute.destination,
            AuctionServiceRoute.destination,
            AuctionSummaryRoute.destination,
            AuctionPaymentOptionRoute.destination,
            AuctionPaymentWebViewRoute.destination,
            AuctionPaymentReceiptRoute.destination,
            ManagePlateRoute.destination,
            FilterManagePlateRoute.destination,
            ManagePlateRenewReservedPlateRoute.destination,
            DetailsPlateRoute.destination,
            RenewReserveSummaryScreenRoute.destination,
            RenewReservedPaymentOptionRoute.destination,
            RenewReservedPaymentWebViewRoute.destination,
            RenewReservedReceiptRoute.destination,
            ThirdPlateDesignScreenRoute.destination,
            ReviewInformationChangePlateNumberRoute.destination,
            ChangePlateNumberDetailsRoute.destination,
            ChooseDesignChangePlateRoute.destination,
        )
    }

    /**
     * Registers the plate transfer, purchase, auction, manage, renew, third-plate and
     * change-number screens on the passed builder. Most route objects expose a builder extension
     * reached through with. FilterManagePlateRoute and DetailsPlateRoute instead take the builder
     * and controller as ordinary arguments.
     */
    private fun addPlatesServiceScreensToNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navController: NavHostController,
    ) {
        // Plate Transfer Progress Screen
        with(PlateTransferInProgressRoute) {
            // Transfer screens come first. Each one's destination string also appears in the
            // plates hide set, so these screens show without the main bars when the host follows
            // the lists.
            navGraphBuilder.addPlateTransferProgressScreenToNavGraph(navController) }

        // Plate Transfer Filter Screen
        with(PlateTransferFilterRoute) {
            // The filter screen's route becomes resolvable once this call has run. Any screen
            // holding this controller can then navigate to it by its destination string.
            navGraphBuilder.addFilterPlateScreenToNavGraph(navController) }

        // Plate Transfer Owned Stepper Screen
        with(PlateTransferOwnedStepperRoute) {
            // The stepper screen is added with the same controller as the filter screen, so both
            // can move between transfer steps with navigate and popBackStack on one shared back
            // stack.
            navGraphBuilder.addStepperOwnedPlateScreenToNavGraph(navController) }

        // Plate Transfer Summary Payment Screen
        with(PlateTransferSummaryPaymentRoute) {
            // Payment summary for a transfer. It is registered separately from the purchase and
            // auction payment screens below, because each flow has its own route objects.
            navGraphBuilder.addSummaryPaymentScreenToNavGraph(navController) }

        // Plate Transfer Receiver Details
        with(PlateTransferReceiverDetailsRoute) {
            // Receiver details is registered as a screen of its own. Its destination is listed in
            // the plates hide set next to the approval and signature routes.
            navGraphBuilder.addReceiverDetailsToNavGraph(navController) }

        // Plate Transfer Signature Document Route
        with(PlateTransferSignatureDocumentRoute) {
            // This call adds the signature document screen. Signature status, registered two calls
            // later, is a separate route with its own hide entry.
            navGraphBuilder.addSignatureDocumentRouteToNavGraph(navController) }

        // Plate Transfer Rta Approval Route
        with(PlateTransferRtaApprovalDocumentRoute) {
            // The approval document route is added in the same graph as the rest of the transfer
            // flow. It has no nested graph of its own in this function.
            navGraphBuilder.addRtaApprovalRouteToNavGraph(navController) }

        // Plate Transfer Signature Status Route
        with(PlateTransferSignatureStatusRoute) {
            // Signature status is the last transfer screen before the purchase group starts.
            // Transfer payment options, web view and receipt follow further down.
            navGraphBuilder.addSignatureStatusRouteToNavGraph(navController) }

        // Plate Purchase All Categories Route
        with(PlatePurchaseAllCategoriesRoutes) {
            // Purchase flow begins with the all-categories screen.
            // PlatePurchaseAllCategoriesRoutes is the route object in plural form, referenced by
            // that exact name in the hide set as well.
            navGraphBuilder.addAllCategoriesRouteToNavGraph(navController) }

        // Plate Purchase Single Categories Route
        with(PlatePurchaseSingleCategoriesRoute) {
            // The single-category screen gets the same controller as the all-categories screen, so
            // the two can hand over between each other on the host back stack.
            navGraphBuilder.addSingleCategoryRouteToNavGraph(navController) }

        // Plate Purchase Filter Route
        with(PlatePurchaseFilterRoute) {
            // The purchase filter is registered through the route's
            // addAdvancedFilterRouteToNavGraph. This is a different route object from the transfer
            // filter added earlier, with its own destination string.
            navGraphBuilder.addAdvancedFilterRouteToNavGraph(navController) }

        // Plate Purchase View Basket Route
        with(PlatePurchaseViewBasketRoute) {
            // Basket view screen. Its hide entry, together with the wish list's, keeps both
            // purchase list screens in the combined hide set.
            navGraphBuilder.addViewBasketRouteToNavGraph(navController) }

        // Plate Purchase View WishList Route
        with(PlatePurchaseWishListRoute) {
            // Wish list screen, added just after the basket. Both use the same builder, so they
            // sit side by side in one graph.
            navGraphBuilder.addViewWishListRouteToNavGraph(navController) }

        // Plate Purchase Payment Options Route
        with(PlatePurchasePaymentOptionsRoute) {
            // Purchase payment options is its own destination. It is separate from the transfer
            // and auction payment option routes, which have their own objects and hide entries.
            navGraphBuilder.addPaymentPlatePurchaseOptionsRouteToNavGraph(navController) }

        // Plate Purchase Payment WebView Route
        with(PlatePurchasePaymentWebViewRoute) {
            // The purchase payment web view is registered on its own route, and its destination is
            // also in the plates hide set.
            navGraphBuilder.addWebViewPaymentPurchaseRouteToNavGraph(navController) }

        // Plate Purchase Payment Receipt Route
        with(PlatePurchasePaymentReceiptRoute) {
            // The purchase receipt screen closes the purchase group. The next three calls cover
            // the transfer payment screens.
            navGraphBuilder.addPurchasePaymentReceiptRouteToNavGraph(navController) }

        // Plate Transfer Payment Receipt Route
        with(PlateTransferPaymentReceiptRoute) {
            // Transfer receipt is registered before the transfer payment options and web view.
            // Navigation resolves the routes by string, so this order has no effect at run time.
            navGraphBuilder.addPaymentReceiptTransferRouteToNavGraph(navController) }

        // Plate Transfer Payment Options Route
        with(PlateTransferPaymentOptionsRoute) {
            // Transfer payment options is reached by its own destination string, which is listed
            // among the plates hide entries.
            navGraphBuilder.addPaymentOptionsTransferScreenRouteToNavGraph(navController) }

        // Plate Transfer Payment WebView Route
        with(PlateTransferPaymentWebViewRoute) {
            // The transfer payment web view uses the same host controller as the transfer receipt,
            // so it can navigate on to that receipt by route.
            navGraphBuilder.addWebViewPaymentTransferRouteToNavGraph(navController) }

        // Driver Experience Certificate
        with(DriverExperienceCertificateMainScreenRoute) {
            navGraphBuilder.addDriverExperienceCertificateScreensToNavGraph(navController) }

        // International Driving License
        addInternationalDrivingLicenseScreensToNavGraph(navGraphBuilder, navController)

        // Auctions List Route
        with(AuctionServiceRoute) {
            // The auction group starts with the list screen. Its destination,
            // AuctionServiceRoute.destination, is the first auction entry in the plates hide set.
            navGraphBuilder.addAuctionsListRouteToNavGraph(navController) }

        // Auction Summary Route
        with(AuctionSummaryRoute) {
            // The auction summary is added with the shared controller, so it can move to the
            // auction payment routes registered next.
            navGraphBuilder.addAuctionSummaryRouteToNavGraph(navController) }

        // Auction Payment Options Route
        with(AuctionPaymentOptionRoute) {
            // This call adds the auction payment options screen under the route's own destination
            // string.
            navGraphBuilder.addPaymentAuctionOptionsRouteToNavGraph(navController) }

        // Auction WebView Route
        with(AuctionPaymentWebViewRoute) {
            // The auction payment web view is registered between the options and receipt screens
            // and is listed in the hide set with them.
            navGraphBuilder.addWebViewAuctionRouteToNavGraph(navController) }

        // Auction Payment Options Route
        with(AuctionPaymentOptionRoute) {
            navGraphBuilder.addPaymentAuctionOptionsRouteToNavGraph(navController) }

        // Auction Receipt Route
        with(AuctionPaymentReceiptRoute) {
            // The auction receipt ends the auction group. Manage plate screens follow.
            navGraphBuilder.addAuctionPaymentReceiptRouteToNavGraph(navController) }

        // Manage Plate Route
        with(ManagePlateRoute) {
            // The manage plate screen is added through a builder extension on its route object.
            // Its neighbours FilterManagePlateRoute and DetailsPlateRoute are called in the
            // argument-passing style.
            navGraphBuilder.addManagePlateRouteToNavGraph(navController) }

        // Filter Manage Plate Route
        FilterManagePlateRoute
            .addFilterManagePlateToNavGraph(navGraphBuilder, navController)

        // Manage Plate Renew Reserved Plate Route
        with(ManagePlateRenewReservedPlateRoute) {
            // The renew reserved plate screen belongs to the manage group. Its summary, payment
            // options, web view and receipt routes are registered a few calls later.
            navGraphBuilder.addRenewReservedPlateScreenToNavGraph(navController) }

        // Details Plate Route
        DetailsPlateRoute
            .addDetailsPlateScreenToNavGraph(navGraphBuilder, navController)

        // Renewal Reserve Summary
        with(RenewReserveSummaryScreenRoute) {
            // Renew reserve summary, the first of four renew-reserved destinations. Each of the
            // four is also in the plates hide set.
            navGraphBuilder.addRenewReserveSummaryScreenRouteToNavGraph(navController) }

        // Renew Reserved Payment Options
        with(RenewReservedPaymentOptionRoute) {
            // Renew reserved payment options has its own route object, separate from the other
            // plate payment option screens.
            navGraphBuilder.addPaymentOptionsRenewReservedRouteToNavGraph(navController) }

        // Renew Reserved Payment WebView
        with(RenewReservedPaymentWebViewRoute) {
            // The renew reserved payment web view is registered on the same builder, which keeps
            // it in the one host graph with the rest of the plates service.
            navGraphBuilder.addWebViewRenewReservedRouteToNavGraph(navController) }

        // Renew Reserved Payment Receipt
        with(RenewReservedReceiptRoute) {
            // The renew reserved receipt completes the renew-reserved group.
            navGraphBuilder.addRenewReservedReceiptRouteToNavGraph(navController) }

        // Third Plate Design
        with(ThirdPlateDesignScreenRoute) {
            // The third plate design screen is a single-screen group, but it still has its own
            // destination in the plates hide set.
            navGraphBuilder.addThirdPlateDesignRouteToNavGraph(navController) }

        // Review Information Change Plate Number
        with(ReviewInformationChangePlateNumberRoute) {
            // Change plate number starts here. The review, details and design screens are three
            // separate routes, and all three are listed in the hide set.
            navGraphBuilder.addReviewInformationChangePlateNumberToNavGraph(navController) }

        // Change Plate Number Details
        with(ChangePlateNumberDetailsRoute) {
            // The details screen is added after the review screen. Both use the shared controller,
            // so either can navigate to the other by destination.
            navGraphBuilder.addChangePlateNumberDetailsRouteToNavGraph(navController) }

        // Choose Design Change Plate Number
        with(ChooseDesignChangePlateRoute) {
            // The design choice screen is the last plates registration, and
            // ChooseDesignChangePlateRoute.destination is the last plates hide entry.
            navGraphBuilder.addChooseDesignChangePlateRouteToNavGraph(navController) }
    }
//endregion

//region International Driving License
    private fun getInternationalDrivingLicenseDestinationsToHideTopBarAndBottomBar(): Set<String> {
        // Nine destinations, matching the nine routes that
        // addInternationalDrivingLicenseScreensToNavGraph registers. Adding a screen to that flow
        // normally needs an entry here too.
        return setOf(
            InternationalDrivingLicenseMainScreenRoute.destination,
            InternationalDrivingLicenseDeliveryMethodSelectionScreenRoute.destination,
            InternationalDrivingLicenseCenterSelectionScreenRoute.destination,
            InternationalDrivingLicenseDeliveryCenterSelectionScreenNavRoute.destination,
            InternationalDrivingLicenseSummaryScreenRoute.destination,
            InternationalDrivingLicensePaymentSummaryScreenRoute.destination,
            InternationalDrivingLicensePaymentMethodsScreenRoute.destination,
            InternationalDrivingLicensePaymentWebViewScreenRoute.destination,
            InternationalDrivingLicensePaymentResultScreenRoute.destination,
        )
    }

    /**
     * This function mixes both route calling styles. The main and summary screens use builder
     * extensions through with, while the other seven routes take the builder and controller as
     * arguments. Both styles add to whatever builder is passed in.
     */
    private fun addInternationalDrivingLicenseScreensToNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navController: NavHostController,
    ) {
        // International Driving License Main Screen
        with(InternationalDrivingLicenseMainScreenRoute) {
            // The main screen is registered through a with block. The delivery method, center and
            // delivery center screens that follow use the argument style.
            navGraphBuilder.addInternationalDrivingLicenseMainScreenToNavGraph(navController) }

        // Driving License Delivery Method Selection Screen
        InternationalDrivingLicenseDeliveryMethodSelectionScreenRoute
            .addInternationalDrivingLicenseDeliveryMethodSelectionScreenToNavGraph(
                navGraphBuilder,
                navController,
            )

        // International Driving License Center Selection Screen
        InternationalDrivingLicenseCenterSelectionScreenRoute
            .addInternationalDrivingLicenseCenterSelectionScreenToNavGraph(
                navGraphBuilder,
                navController,
            )

        // International Driving License Delivery Center Selection Screen
        InternationalDrivingLicenseDeliveryCenterSelectionScreenNavRoute
            .addInternationalDrivingLicenseDeliveryCenterSelectionScreenToNavGraph(
                navGraphBuilder,
                navController,
            )

        // International Driving License Summary Screen
        with(InternationalDrivingLicenseSummaryScreenRoute) {
            // The summary screen is registered before the payment summary, methods, web view and
            // result screens, which all take the builder as an argument.
            navGraphBuilder.addInternationalDrivingLicenseSummaryScreenToNavGraph(navController) }

        // International Driving License Payment Summary Screen
        InternationalDrivingLicensePaymentSummaryScreenRoute
            .addInternationalDrivingLicensePaymentSummaryScreenToNavGraph(
                navGraphBuilder,
                navController,
            )

        // International Driving License Payment Methods Screen
        InternationalDrivingLicensePaymentMethodsScreenRoute
            .addInternationalDrivingLicensePaymentMethodsScreenToNavGraph(
                navGraphBuilder,
                navController,
            )

        // International Driving License Payment WebView Screen
        InternationalDrivingLicensePaymentWebViewScreenRoute
            .addInternationalDrivingLicensePaymentWebViewScreenToNavGraph(
                navGraphBuilder,
                navController,
            )

        // International Driving License Payment Result Screen
        InternationalDrivingLicensePaymentResultScreenRoute
            .addInternationalDrivingLicensePaymentResultScreenToNavGraph(
                navGraphBuilder,
                navController,
            )
    }
//endregion

//region Driving Test Scheduling
    private fun getDrivingTestSchedulingDestinationsToHideTopBarAndBottomBar(): Set<String> {
        // Eight destinations, matching the eight routes that addDrivingTestSchedulingToNavGraph
        // registers. Identity verification and both payment screens are included alongside the
        // booking screens.
        return setOf(
            ActiveTheoryTestPhaseMainScreenRoute.destination,
            BookingDetailScreenRoute.destination,
            BookTheoryTestScreenRoute.destination,
            BookingSummaryScreenRoute.destination,
            DrivingTestAppointmentSuccessScreenRoute.destination,
            BookDrivingTestIdentityVerificationScreenRoute.destination,
            BookOrChangeAppointmentPaymentRoute.destination,
            BookOrChangeAppointmentPaymentWebViewScreenRoute.destination,
        )
    }

    /**
     * Called once from addVLDLModuleScreensToNavGraph. It adds every driving test scheduling
     * screen to the passed builder with the shared host controller.
     */
    private fun addDrivingTestSchedulingToNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navController: NavHostController,
    ) {
        // Active Theory Test Phase Main Screen
        with(ActiveTheoryTestPhaseMainScreenRoute) {
            // The active theory test phase screen is registered first. Its destination is also the
            // first entry of the scheduling hide set.
            navGraphBuilder.addActiveTheoryTestPhaseMainScreenToNavGraph(navController) }

        // Booking Detail Screen
        with(BookingDetailScreenRoute) {
            // The booking detail screen uses the shared controller, so it can navigate to the
            // booking and payment routes added below.
            navGraphBuilder.addBookingDetailScreenToNavGraph(navController) }

        // Book Theory Test Screen
        with(BookTheoryTestScreenRoute) {
            // Book theory test is registered through addBookTheoryTestToNavGraph on its route
            // object.
            navGraphBuilder.addBookTheoryTestToNavGraph(navController) }

        // Booking Summary Screen
        with(BookingSummaryScreenRoute) {
            // The booking summary has its own destination and is listed in the scheduling hide set
            // between the theory test and success screens.
            navGraphBuilder.addBookingSummaryScreenToNavGraph(navController) }

        // Driving Test Appointment Success Screen
        with(DrivingTestAppointmentSuccessScreenRoute) {
            // The appointment success screen is registered here as a separate destination.
            navGraphBuilder.addDrivingTestAppointmentSuccessScreenToNavGraph(navController) }

        // Book Driving Test Identity Verification Screen
        with(BookDrivingTestIdentityVerificationScreenRoute) {
            // The identity verification screen for booking is added with the same builder, so it
            // joins the scheduling screens in one graph.
            navGraphBuilder.addBookDrivingTestIdentityVerificationScreenToNavGraph(navController) }

        // Book Driving Test Payment Screen
        with(BookOrChangeAppointmentPaymentRoute) {
            // The payment screen is shared by booking and changing an appointment. It is one route
            // object, so one destination covers both uses.
            navGraphBuilder.addBookOrChangeAppointmentPaymentRouteToNavGraph(navController) }

        // Book Driving Test Payment WebView Screen
        with(BookOrChangeAppointmentPaymentWebViewScreenRoute) {
            // The payment web view for booking or changing an appointment completes this group.
            navGraphBuilder.addBookOrChangeAppointmentPaymentWebViewScreenToNavGraph(navController) }
    }
//endregion

//region Vehicle License Certificate
    private fun addVehicleLicenseCertificateScreensToNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navController: NavHostController,
    ) {
        // Vehicle License Certificate -> Identity Verification Screen
        with(VehicleLicenseCertificateIdentityVerificationScreenRoute) {
            // This region has no collector in this object. The initializer takes its hide entries
            // from VehicleLicenseCertificateMainScreenRoute.hideTopBarAndBottomBar, so a screen
            // added here is hidden only if that collection lists it.
            navGraphBuilder.addVehicleLicenseCertificateIdentityVerificationScreenToNavGraph(navController) }

        // Vehicle License Certificate -> Select Certificate Screen
        with(VehicleLicenseCertificateSelectCertificateScreenRoute) {
            // The certificate selection screen is added through
            // addVehicleLicenseCertificateScreenToNavGraph on its route object.
            navGraphBuilder.addVehicleLicenseCertificateScreenToNavGraph(navController) }

        // Vehicle License Certificate -> Details Screen
        with(VehicleLicenseCertificateDetailsScreenRoute) {
            // The details screen gets the shared controller, like the identity verification screen
            // registered above.
            navGraphBuilder.addVehicleLicenseCertificateDetailsScreenToNavGraph(navController) }

        // Vehicle License Certificate -> Select Vehicle Screen
        with(VehicleLicenseCertificateSelectVehicleScreenRoute) {
            // The select vehicle screen is registered through the route's
            // addSelectVehicleScreenToNavGraph.
            navGraphBuilder.addSelectVehicleScreenToNavGraph(navController) }

        // Vehicle License Certificate -> Summary Screen
        with(VehicleLicenseCertificateSummaryScreenRoute) {
            // The summary screen is added through addSelectVehicleSummaryScreenToNavGraph on
            // VehicleLicenseCertificateSummaryScreenRoute.
            navGraphBuilder.addSelectVehicleSummaryScreenToNavGraph(navController) }

        // Vehicle License Certificate -> Payment Methods Screen
        with(VehicleLicenseCertificatePaymentMethodsScreenRoute) {
            // Payment methods for the certificate use this service's own route object. The generic
            // function name belongs to that object, so it does not conflict with other services.
            navGraphBuilder.addPaymentMethodsScreenToNavGraph(navController) }

        // Vehicle License Certificate -> Payment WebView Screen
        with(VehicleLicenseCertificatePaymentWebViewScreenRoute) {
            // The payment web view is called through its own route object. Several services have
            // similarly named functions, and with picks the one on this receiver.
            navGraphBuilder.addPaymentWebViewScreenToNavGraph(navController) }

        // Vehicle License Certificate -> Payment Result Screen
        with(VehicleLicenseCertificatePaymentResultScreenRoute) {
            // The payment result screen completes the certificate payment sequence of methods, web
            // view and result.
            navGraphBuilder.addPaymentResultScreenToNavGraph(navController) }

        // Vehicle License Certificate -> Driver Detail Screen
        with(VehicleLicenseCertificateDriverDetailScreenRoute) {
            navGraphBuilder.addSelectChooseDestinationScreenToNavGraph(navController) }

        // Vehicle License Certificate -> Shipping Detail Screen
        with(VehicleLicenseCertificateShippingDetailScreenNavRoute) {
            // The shipping detail route object ends in NavRoute, and the certificate hide sources
            // must refer to it by that name.
            navGraphBuilder.addShippingDetailVehicleScreenToNavGraph(navController) }

        // Vehicle License Certificate -> Choose Destination
        with(VehicleLicenseChooseDestinationScreenRoute) {
            navGraphBuilder.addVehicleLicenseCertificateDriverDetailScreenToNavGraph(navController) }

        // Vehicle License -> Confirm Details Screen
        with(VehicleLicenseConfirmDetailsScreenRoute) {
            // The confirm details screen is the last vehicle licence registration in this
            // function.
            navGraphBuilder.addVehicleLicenseConfirmDetailsScreenToNavGraph(navController) }
    }
//endregion

//region Vehicle Registration
    private fun addVehicleRegistrationScreensToNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navController: NavHostController,
    ) {
        // Select Source Screen
        with(VehicleRegistrationSelectSourceScreenRoute) {
            // This region has no collector in this object either. Its hide entries come from
            // VehicleRegistrationMainSelectServiceScreenRoute.hideTopBarAndBottomBar in the
            // initializer.
            navGraphBuilder.addVehicleRegistrationSelectSourceScreenToNavGraph(navController) }

        // Vehicle List Screen
        with(VehicleRegistrationVehicleListScreenRoute) {
            // The vehicle list screen is added on the passed builder with the shared host
            // controller.
            navGraphBuilder.addVehicleRegistrationVehicleListScreenToNavGraph(navController) }

        // Main Steps Screen
        with(VehicleRegistrationMainStepsScreenRoute) {
            // The main steps screen is registered before the center and payment screens. That
            // order does not limit which screen can navigate to it.
            navGraphBuilder.addVehicleRegistrationMainStepsScreenToNavGraph(navController) }

        // Select Center Screen
        with(VehicleRegistrationSelectCenterScreenRoute) {
            // The center selection screen is registered as its own destination.
            navGraphBuilder.addVehicleRegistrationSelectCenterScreenToNavGraph(navController) }

        // Payment Method Screen
        with(VehicleRegistrationPaymentMethodScreenRoute) {
            // The payment method screen is added before the web view and status screens of the
            // same payment sequence.
            navGraphBuilder.addVehicleRegistrationPaymentMethodScreenToNavGraph(navController) }

        // Payment WebView Screen
        with(VehicleRegistrationPaymentWebViewScreenRoute) {
            // The payment web view gets the shared controller, so after payment it can navigate to
            // the status route registered below.
            navGraphBuilder.addVehicleRegistrationPaymentWebViewScreenToNavGraph(navController) }

        // Main Select Service Screen
        with(VehicleRegistrationMainSelectServiceScreenRoute) {
            // The main select service route is registered in the middle of this list. It is also
            // the object whose hideTopBarAndBottomBar collection supplies this region's hide
            // entries.
            navGraphBuilder.addVehicleRegistrationMainSelectServiceScreenToNavGraph(navController) }

        // Import Certificate Screen
        with(VehicleRegistrationImportCertificateScreenRoute) {
            // The import certificate screen is added through the route's own builder extension.
            navGraphBuilder.addVehicleRegistrationImportCertificateScreenToNavGraph(navController) }

        // Vehicle Registration Payment Status
        with(VehicleRegistrationPaymentStatusScreenRoute) {
            // The payment status screen is registered after the import certificate screen.
            navGraphBuilder.addVehicleRegistrationPaymentStatusScreenToNavGraph(navController) }

        // Vehicle Registration Transfer Export Certificate Screen
        with(VehicleRegistrationTransferExportCertificateScreenRoute) {
            // The transfer export certificate screen is registered as a separate destination.
            navGraphBuilder.addVehicleRegistrationTransferExportCertificateScreenToNavGraph(navController) }

        // Vehicle Registration Rejected Document Screen
        with(RejectedDocumentScreenRoute) {
            // RejectedDocumentScreenRoute comes from the vehicleregistration package and is
            // registered with that service's screens.
            navGraphBuilder.addRejectedDocumentScreenToNavGraph(navController) }

        // Vehicle Registration Profile Verification Screen
        with(VehicleRegistrationProfileRegistrationScreenRoute) {
            // The route object is named ProfileRegistration, but the call used is
            // addVehicleRegistrationProfileVerificationScreenToNavGraph.
            navGraphBuilder.addVehicleRegistrationProfileVerificationScreenToNavGraph(navController) }

    }
//endregion

//region Possession
    private fun addPossessionScreensToNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navController: NavHostController,
    ) {
        // Possession Non Registered Main Screen
        with(PossessionNonRegisteredMainScreenRoute) {
            // This initializer takes nothing from the possession route objects. These four screens
            // are in the hide lists only if another source names their destinations.
            navGraphBuilder.addPossessionNonRegisteredMainScreenToNavGraph(navController) }

        // Possession Import Screen
        with(PossessionImportScreenRoute) {
            // The import possession screen is registered with the shared controller.
            navGraphBuilder.addPossessionImportScreenToNavGraph(navController) }

        // Possession Transfer Certificate Screen
        with(PossessionTransferCertificateRoute) {
            // The possession transfer certificate screen is added through
            // addPossessionTransferScreenToNavGraph on its route object.
            navGraphBuilder.addPossessionTransferScreenToNavGraph(navController) }

        // Possession Main Steps Screen
        with(PossessionMainStepsScreenRoute) {
            // Main steps for possession is a separate route from the vehicle registration main
            // steps route registered earlier.
            navGraphBuilder.addPossessionMainStepsScreenToNavGraph(navController) }
    }
//endregion

//region Cancel Vehicle Registration
    private fun getCancelVehicleRegistrationDestinationsToHideTopBarAndBottomBar(): Set<String> {
        // Twenty-two destinations, one for each route that
        // addCancelVehicleRegistrationScreensToNavGraph registers. Keeping both lists aligned
        // keeps every cancellation screen in the combined hide set.
        return setOf(
            CancelVehicleRegistrationMainScreenRoute.destination,
            SelectVehiclePlateViewRoute.destination,
            ChooseServiceForCancelRegistrationScreenRoute.destination,
            ChooseDestinationForCancelRegistrationRoute.destination,
            ChooseShippingAgentForCancelRegistrationRoute.destination,
            ExportTypeAgentForCancelRegistrationRoute.destination,
            OrganizationDetailForCancelRegistrationRoute.destination,
            PlateSelectionForCancellationRoute.destination,
            ReviewAndSignatureScreenRoute.destination,
            PaymentSummaryViewScreenRoute.destination,
            SuccessScreenViewRoute.destination,
            DriverVehicleSelectionViewRoute.destination,
            ConfirmDriverDetailViewRoute.destination,
            PaymentScreenCancelRegistrationRoute.destination,
            PaymentScreenWebViewCancelRegistrationRoute.destination,
            PaymentPendingViewScreenRoute.destination,
            PaymentCancelViewScreenRoute.destination,
            ExportToAnotherPersonViewRoute.destination,
            WaitingForDriverAcceptanceViewRoute.destination,
            ChooseServiceCenterViewRoute.destination,
            ServiceCenterListViewRoute.destination,
            TransferToAnotherEmiratesViewRoute.destination,
        )
    }

    /**
     * Adds all cancellation screens on the passed builder, each through a with block on its route
     * object. They share the host controller and back stack with the rest of the module.
     */
    private fun addCancelVehicleRegistrationScreensToNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navController: NavHostController,
    ) {

        // Cancel Vehicle Registration Main Screen
        with(CancelVehicleRegistrationMainScreenRoute) {
            // The main cancellation screen is registered first and is also the first entry in the
            // cancellation hide set.
            navGraphBuilder.addCancelVehicleRegistrationMainScreenToNavGraph(navController) }

        // SelectVehiclePlate Vehicle Registration Main Screen
        with(SelectVehiclePlateViewRoute) {
            // The plate selection view is added through
            // addSelectVehiclePlateVehicleRegistrationMainScreenToNavGraph on
            // SelectVehiclePlateViewRoute.
            navGraphBuilder.addSelectVehiclePlateVehicleRegistrationMainScreenToNavGraph(navController) }

        // ChooseServiceForCancelRegistrationScreen
        with(ChooseServiceForCancelRegistrationScreenRoute) {
            // ChooseServiceForCancelRegistrationScreenRoute supplies
            // addChooseVehicleForCancelRegistrationScreenToNavGraph. That is the call that
            // registers this route.
            navGraphBuilder.addChooseVehicleForCancelRegistrationScreenToNavGraph(navController) }

        // ChooseDestinationForCancelRegistrationRoute
        with(ChooseDestinationForCancelRegistrationRoute) {
            // The destination choice screen is registered as its own route within cancellation.
            navGraphBuilder.addChooseDestinationForCancelRegistrationToNavGraph(navController) }

        // ChooseShippingAgentForCancelRegistrationRoute
        with(ChooseShippingAgentForCancelRegistrationRoute) {
            // The shipping agent choice is a separate destination from the export type screen that
            // follows.
            navGraphBuilder.addChooseShippingAgentForCancelRegistrationToNavGraph(navController) }

        // ExportTypeAgentForCancelRegistrationRoute
        with(ExportTypeAgentForCancelRegistrationRoute) {
            // The export type screen is added through addExportTypeForCancelRegistrationToNavGraph
            // on the export type route object.
            navGraphBuilder.addExportTypeForCancelRegistrationToNavGraph(navController) }

        // OrganizationDetailForCancelRegistrationRoute
        with(OrganizationDetailForCancelRegistrationRoute) {
            // The organization detail screen is registered with the same builder as the other
            // cancellation screens.
            navGraphBuilder.addOrganizationDetailForCancelRegistrationToNavGraph(navController) }

        // PlateSelectionForCancellationRoute
        with(PlateSelectionForCancellationRoute) {
            // The plate selection for cancellation is registered separately from the plate view
            // route registered above.
            navGraphBuilder.addPlateSelectionForCancelRegistrationToNavGraph(navController) }

        // ReviewAndSignatureScreenRoute
        with(ReviewAndSignatureScreenRoute) {
            // The review and signature screen is added under its own destination and listed in the
            // hide set.
            navGraphBuilder.addReviewAndSignatureForCancelRegistrationToNavGraph(navController) }

        // PaymentSummaryViewScreenRoute
        with(PaymentSummaryViewScreenRoute) {
            // The payment summary is registered before the payment screen, web view, pending and
            // cancel screens.
            navGraphBuilder.addPaymentSummaryViewForCancelRegistrationToNavGraph(navController) }

        // SuccessScreenViewRoute
        with(SuccessScreenViewRoute) {
            // The success screen is a cancellation-specific route object. It is distinct from the
            // success routes of other services.
            navGraphBuilder.addSuccessScreenViewForCancelRegistrationToNavGraph(navController) }

        // DriverVehicleSelectionViewRoute
        with(DriverVehicleSelectionViewRoute) {
            // The driver vehicle selection view is registered with the shared controller.
            navGraphBuilder.addDriverVehicleSelectionViewForCancelRegistrationToNavGraph(navController) }

        // ConfirmDriverDetailViewRoute
        with(ConfirmDriverDetailViewRoute) {
            // The confirm driver detail view is added through its route object's builder
            // extension.
            navGraphBuilder.addConfirmDriverDetailViewForCancelRegistrationToNavGraph(navController) }

        // PaymentScreenCancelRegistrationRoute
        with(PaymentScreenCancelRegistrationRoute) {
            // The payment screen for cancellation has its own route, separate from the payment
            // summary screen.
            navGraphBuilder.addPaymentScreenViewForCancelRegistrationToNavGraph(navController) }

        // PaymentScreenWebViewCancelRegistrationRoute
        with(PaymentScreenWebViewCancelRegistrationRoute) {
            // The payment web view for cancellation is registered, and its destination is in the
            // cancellation hide set.
            navGraphBuilder.addPaymentScreenWebViewForCancelRegistrationToNavGraph(navController) }

        // PaymentPendingViewScreenRoute
        with(PaymentPendingViewScreenRoute) {
            // The pending payment view is a separate destination, so the web view can move to it
            // by route.
            navGraphBuilder.addPaymentPendingViewForCancelRegistrationToNavGraph(navController) }

        // PaymentCancelViewScreenRoute
        with(PaymentCancelViewScreenRoute) {
            // The cancelled payment view is registered next to the pending view, each under its
            // own route.
            navGraphBuilder.addPaymentCancelViewForCancelRegistrationToNavGraph(navController) }

        // ExportToAnotherPersonViewRoute
        with(ExportToAnotherPersonViewRoute) {
            // The export to another person view is added through the route's builder extension.
            navGraphBuilder.addExportToAnotherPersonForCancelRegistrationToNavGraph(navController) }

        // WaitingForDriverAcceptanceViewRoute
        with(WaitingForDriverAcceptanceViewRoute) {
            // The route's function name starts with addPWaiting, and it must be called by that
            // exact name.
            navGraphBuilder.addPWaitingForDriverAcceptanceForCancelRegistrationToNavGraph(navController) }

        // ChooseServiceCenterViewRoute
        with(ChooseServiceCenterViewRoute) {
            // The service center choice view is registered before the center list view.
            navGraphBuilder.addChooseServiceCenterForCancelRegistrationToNavGraph(navController) }

        // ServiceCenterListViewRoute
        with(ServiceCenterListViewRoute) {
            // The service center list view is added with the shared controller.
            navGraphBuilder.addServiceCenterListForCancelRegistrationToNavGraph(navController) }

        // TransferToAnotherEmiratesViewRoute
        with(TransferToAnotherEmiratesViewRoute) {
            // The transfer to another emirate view is the last cancellation registration. Its
            // destination is the last cancellation hide entry.
            navGraphBuilder.addTransferToAnotherEmiratesForCancelRegistrationToNavGraph(navController) }
    }
//endregion

//region Change Vehicle Ownership

    /**
     * get Destinations For TransferVehicleOwnerShip To Hide Top Bar And Bottom Bar,
     * and return a setOf its routing
     */
    private fun getVehicleChangeOwnerShipToHideTopBarAndBottomBar(): Set<String> {
        // Nineteen destinations, one for each route that addVehicleChangeOwnerShipToNavGraph
        // registers, including TestViewScreenRoute and PlateDeliveryScreenRoute. The blank lines
        // inside setOf only group entries visually.
        return setOf(
            TransferVehicleOwnerShipMainScreenRoute.destination,
            BuyerInformationViewScreenRoute.destination,
            ConfirmBuyerInformationViewScreenRoute.destination,
            PlateDetailChangeOwnershipViewScreenRoute.destination,
            SellVehicleSummaryViewScreenRoute.destination,
            SellVehicleSignatureConfirmationViewRoute.destination,
            ConfirmBuyerViewRouteRoute.destination,
            BuyerPurchaseAgreementSignatureViewRoute.destination,
            BuyerSignatureConfirmationViewRoute.destination,
            SellerAndBuyerInvoiceViewScreenRoute.destination,


            SellerAndBuyerPaymentViewScreenRoute.destination,
            VehicleOwnerShipPaymentWebViewScreenRoute.destination,
            PaymentSuccessScreenViewRoute.destination,
            PaymentCancelScreenViewRoute.destination,
            PaymentPendingScreenViewRoute.destination,
            PlateCenterSelectionViewRoute.destination,

            SalePurchaseAgreementScreenViewRoute.destination,
            TestViewScreenRoute.destination,
            PlateDeliveryScreenRoute.destination,
        )
    }

    /**
     * Adds screens to transfer vehicle ownership to
     * main NavGraph
     */
    private fun addVehicleChangeOwnerShipToNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navController: NavHostController,
    ) {
        // Transfer Vehicle Own Ship -> Main Screen
        with(TransferVehicleOwnerShipMainScreenRoute) {
            // The main ownership transfer screen is registered first, through a with block on its
            // route object.
            navGraphBuilder.addTransferVehicleOwnerShipMainScreenToNavGraph(navController) }

        // Buyer Information View Screen
        with(BuyerInformationViewScreenRoute) {
            // The buyer information view is added with the shared host controller.
            navGraphBuilder.addBuyerInformationViewScreenToNavGraph(navController) }

        // Confirm Buyer Information View Screen
        with(ConfirmBuyerInformationViewScreenRoute) {
            // The confirm buyer information screen is registered as a separate destination from
            // the confirm buyer view added later.
            navGraphBuilder.addConfirmBuyerInformationViewScreenToNavGraph(navController) }

        // Plate Detail Change Ownership ViewScreen
        with(PlateDetailChangeOwnershipViewScreenRoute) {
            // The plate detail screen for the ownership change is registered within this service.
            navGraphBuilder.addPlateDetailChangeOwnershipViewScreenToNavGraph(navController) }

        // Sell Vehicle Summary View Screen Route
        with(SellVehicleSummaryViewScreenRoute) {
            // The sell summary route's function is named
            // addBSellVehicleSummaryViewScreenToNavGraph, and this call uses that name.
            navGraphBuilder.addBSellVehicleSummaryViewScreenToNavGraph(navController) }

        // Sell Vehicle Signature Confirmation View Screen Route
        with(SellVehicleSignatureConfirmationViewRoute) {
            // The seller signature confirmation view is registered under its own destination.
            navGraphBuilder.addSellVehicleSignatureConfirmationViewScreenToNavGraph(navController) }

        // Confirm Buyer View Screen Route
        with(ConfirmBuyerViewRouteRoute) {
            // ConfirmBuyerViewRouteRoute is the route object's actual name. It is referenced the
            // same way in the ownership hide set.
            navGraphBuilder.addConfirmBuyerViewViewScreenToNavGraph(navController) }

        // Buyer Purchase Agreement Signature View Screen
        with(BuyerPurchaseAgreementSignatureViewRoute) {
            // The buyer purchase agreement signature view is added through its route's builder
            // extension.
            navGraphBuilder.addBuyerPurchaseAgreementSignatureViewScreenToNavGraph(navController) }

        // Buyer Signature Confirmation View Screen
        with(BuyerSignatureConfirmationViewRoute) {
            // The buyer signature confirmation is a separate route from the seller signature
            // confirmation above.
            navGraphBuilder.addBuyerSignatureConfirmationViewScreenToNavGraph(navController) }


        // Seller And Buyer Invoice View Screen
        with(SellerAndBuyerInvoiceViewScreenRoute) {
            // The invoice view for seller and buyer is registered with the shared controller.
            navGraphBuilder.addSellerAndBuyerInvoiceViewScreenToNavGraph(navController) }


        // Seller And Buyer Payment View Screen Route
        with(SellerAndBuyerPaymentViewScreenRoute) {
            // The payment view for seller and buyer is registered before the payment web view and
            // its outcome screens.
            navGraphBuilder.addSellerAndBuyerPaymentViewScreenToNavGraph(navController) }

        // Vehicle OwnerShip Payment WebView ScreenRoute
        with(VehicleOwnerShipPaymentWebViewScreenRoute) {
            // The web view route's function carries Extra in its name,
            // addVehicleOwnerShipPaymentWebViewScreenExtraToNavGraph, and is called as such.
            navGraphBuilder.addVehicleOwnerShipPaymentWebViewScreenExtraToNavGraph(navController) }

        // Payment Success Screen View Route
        with(PaymentSuccessScreenViewRoute) {
            // The payment success view is also registered through an Extra-named function on its
            // route object.
            navGraphBuilder.addPaymentSuccessScreenViewExtraToNavGraph(navController) }


        // Payment Cancel Screen View Route
        with(PaymentCancelScreenViewRoute) {
            // The payment cancel view is the ownership service's own route. It is separate from
            // the cancellation flow's PaymentCancelViewScreenRoute.
            navGraphBuilder.addPaymentCancelScreenViewScreenToNavGraph(navController) }

        // Payment Pending Screen View Route
        with(PaymentPendingScreenViewRoute) {
            // The payment pending view is likewise this service's own route, distinct from the
            // cancellation pending route.
            navGraphBuilder.addPaymentPendingScreenViewScreenToNavGraph(navController) }


        //Plate Center Selection View Screen View Route
        with(PlateCenterSelectionViewRoute) {
            // The plate center selection is registered under its own destination within ownership
            // transfer.
            navGraphBuilder.addPlateCenterSelectionViewScreenToNavGraph(navController) }

        // Sale Purchase Agreement Screen View
        with(SalePurchaseAgreementScreenViewRoute) {
            // The sale and purchase agreement screen is added through an Extra-named function on
            // its route object.
            navGraphBuilder.addSalePurchaseAgreementScreenViewExtraToNavGraph(navController) }

        // Test View Screen Route
        with(TestViewScreenRoute) {
            // TestViewScreenRoute is registered like any other screen, and its destination is also
            // in the ownership hide set.
            navGraphBuilder.addTestViewScreenToNavGraph(navController) }

        // Plate Delivery Screen Route
        PlateDeliveryScreenRoute
            .addPlateDeliveryScreenToNavGraph(navGraphBuilder, navController)

    }

//endregion



//region Change Vehicle Plate
    private fun getVehiclePlateReplacementDestinationsToHideTopBarAndBottomBar(): Set<String> {
        // Thirteen destinations, one for each route that addVehiclePlateReplacementToNavGraph
        // registers. A replacement screen added there normally needs an entry here.
        return setOf(
            PlateReplacementMainScreenRoute.destination,
            ReviewPlateDetailScreenRoute.destination,
            PlateNumberDetailScreenRoute.destination,
            DeliveryMethodScreenRoute.destination,
            ReviewSummaryScreenRoute.destination,
            ReviewPaymentSummaryScreenRoute.destination,
            PlateReplacementServiceCenterScreenRoute.destination,
            PlateReplacementPaymentWebViewScreenRoute.destination,
            PlateReplacementPaymentMethodScreenRoute.destination,
            PlateReplacementSuccessResultScreenRoute.destination,
            ReplacementAramexDeliveryScreenRoute.destination,
            ChooseNewPlateDesignScreenRoute.destination,
            PlateManagementStatusScreenRoute.destination,
        )
    }

    /**
     * Called once from addVLDLModuleScreensToNavGraph. It adds every plate replacement screen to
     * the passed builder, each through a with block on its route object.
     */
    private fun addVehiclePlateReplacementToNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navController: NavHostController,
    ) {
        // Plate Replacement Main Screen
        with(PlateReplacementMainScreenRoute) {
            // The main replacement screen is registered first and is also the first replacement
            // hide entry.
            navGraphBuilder.addPlateReplacementMainScreenToNavGraph(navController) }

        // Review Plate Detail Screen
        with(ReviewPlateDetailScreenRoute) {
            // The review plate detail screen gets the shared controller.
            navGraphBuilder.addReviewPlateDetailScreenToNavGraph(navController) }

        // Plate Number Detail Screen
        with(PlateNumberDetailScreenRoute) {
            // The plate number detail screen is registered as its own destination.
            navGraphBuilder.addPlateNumberDetailScreenToNavGraph(navController) }

        // Delivery Method Screen
        with(DeliveryMethodScreenRoute) {
            // The delivery method screen is registered before the center and delivery screens.
            navGraphBuilder.addDeliveryMethodScreenRouteToNavGraph(navController) }

        // Review Summary Screen
        with(ReviewSummaryScreenRoute) {
            // The review summary is a separate route from the review payment summary that follows.
            navGraphBuilder.addReviewSummaryScreenRouteToNavGraph(navController) }

        // Review Payment Summary Screen
        with(ReviewPaymentSummaryScreenRoute) {
            // The review payment summary is added through its route's builder extension.
            navGraphBuilder.addReviewPaymentSummaryScreenRouteToNavGraph(navController) }

        // Plate Replacement Service Center Screen
        with(PlateReplacementServiceCenterScreenRoute) {
            // The service center screen for replacement is registered with the same builder.
            navGraphBuilder.addPlateReplacementServiceCenterScreenRouteToNavGraph(navController) }

        // Plate Replacement Payment WebView Screen
        with(PlateReplacementPaymentWebViewScreenRoute) {
            // The payment web view is registered before the payment method screen. Routes resolve
            // by string, so this order does not matter at run time.
            navGraphBuilder.addPlateReplacementPaymentWebViewScreenRouteToNavGraph(navController) }

        // Plate Replacement Payment Method Screen
        with(PlateReplacementPaymentMethodScreenRoute) {
            // The payment method screen is added under its own destination.
            navGraphBuilder.addPlateReplacementPaymentMethodScreenRouteToNavGraph(navController) }

        // Plate Replacement Success Result Screen
        with(PlateReplacementSuccessResultScreenRoute) {
            // The success result screen is registered with the shared controller.
            navGraphBuilder.addPlateReplacementSuccessResultScreenRouteToNavGraph(navController) }

        // Aramex Delivery Screen
        with(ReplacementAramexDeliveryScreenRoute) {
            // The delivery screen is its own route within the replacement service and is listed in
            // its hide set.
            navGraphBuilder.addReplacementAramexDeliveryScreenRouteToNavGraph(navController) }

        // Choose New Plate Design Screen
        with(ChooseNewPlateDesignScreenRoute) {
            // The new plate design choice is registered here for replacement. It is separate from
            // the change plate number design route.
            navGraphBuilder.addChooseNewPlateDesignScreenRouteToNavGraph(navController) }

        // Plate Management Status Screen
        with(PlateManagementStatusScreenRoute) {
            // The plate management status screen is the last registration in this object. Its
            // destination is the last replacement hide entry.
            navGraphBuilder.addPlateManagementStatusScreenToNavGraph(navController) }
    }
//endregion

}
