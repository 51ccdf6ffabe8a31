/*
 * Reads a pending service ID from the data store and turns it into one navigation action. The
 * read, the dispatch and the reset all run in order inside one coroutine in the view model's
 * scope. The ID is matched against the parentValue of InfoSheetType entries, and several IDs can
 * share one branch. Most branches pass their action as a lambda to
 * checkIfServiceUnAvailableOrProceed, so the action runs only if that gate lets it. Inside the
 * gate, branches may also check uiState for login and Salik linking, or wrap the action in
 * showTFNSheetIfNotLinkedOrProceed.
 */
package com.cysaria.services

import androidx.lifecycle.viewModelScope
import com.cysaria.common.dao.SeasonalParkingSwitchPlatesArguments
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.navigation.ParkingDirection
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.navigation.ui.TransactionHistoryDirection
import com.cysaria.services.navigation.retrieveSalikPin.RetrieveSalikPinEnterDetailsScreenRoute
import kotlinx.coroutines.launch

/**
 * Extension on ServicesViewModel that uses its members: rtaDataStore, uiState, navController, the
 * nav route holders and the navigate helpers. It returns as soon as the coroutine is launched, so
 * callers must not expect navigation to have happened when it returns.
 */
fun ServicesViewModel.performServicesRedirection() {
    // Launched in viewModelScope, so the work is cancelled if the view model is cleared. Because
    // of that, the reset on the last line runs only if this coroutine reaches it.
    viewModelScope.launch {
        // The ID is read fresh on each call. If it matches no parentValue below, the when does
        // nothing and control goes straight to the reset.
        val serviceId = rtaDataStore.getSearchServiceIDy()
        // A when with a subject takes the first branch whose value equals serviceId. Branches
        // listing several comma-separated values send all of those IDs down the same path.
        when (serviceId) {
            // Public parking fee payment gets no login check: after the gate, both guests and
            // signed-in users land on the parking search screen.
            InfoSheetType.ParkingPayPublicFees.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.ParkingPayPublicFees) {
                    navController.navigate(ParkingDirection.parkingMainSearch.destination)

                }
            }
            // Here the gate runs first and login is checked inside it. A guest for an available
            // service sees the login sheet, and an unavailable service is handled by the gate
            // before login matters.
            InfoSheetType.MultiStorey.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.MultiStorey) {
                    if (uiState.value.isUserLoggedIn) {
                        navController.navigate(ParkingDirection.parkingMainSearch.destination)
                    } else {
                        openLoginBottomSheet(true)
                    }
                }

            }
            InfoSheetType.SmartParkingReservation.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.SmartParkingReservation) {
                    if (uiState.value.isUserLoggedIn) {
                        navController.navigate(ParkingDirection.parkingMainSearch.destination)
                    } else {
                        openLoginBottomSheet(true)
                    }
                }

            }
            // Top-up follows the same gate-then-login order but goes to the recharge destination
            // instead of the search screen.
            InfoSheetType.ParkingTopUp.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.ParkingTopUp) {
                    if (uiState.value.isUserLoggedIn) {
                        navController.navigate(ParkingDirection.parkingRecharge.destination)
                    } else {
                        openLoginBottomSheet(true)
                    }
                }

            }
            // Four permit IDs share this branch. All of them are gated under the single
            // ParkingPermit entry and open the same plate-switch screen.
            InfoSheetType.ParkingPermit.parentValue ,
            InfoSheetType.ParkingPermitForSeniorEmiratis.parentValue ,
            InfoSheetType.ParkingPermitForPOD.parentValue ,
            InfoSheetType.SeasonalParking.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.ParkingPermit) {
                    if (uiState.value.isUserLoggedIn) {
                        // SeasonalParkingSwitchPlatesArguments is built with its defaults, so no
                        // ID-specific data reaches the screen from this branch.
                        navController.navigate(
                            ParkingDirection.navigateSeasonalParkingSwitchVehiclesPlateScreen(
                                SeasonalParkingSwitchPlatesArguments()
                            ).destination
                        )
                    } else {
                        openLoginBottomSheet(true)
                    }
                }

            }
            // The order is reversed here: login is checked before the gate. A guest gets the login
            // sheet without the availability check running at all.
            InfoSheetType.ParkingTransactionHistory.parentValue -> {
                if (uiState.value.isUserLoggedIn) {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.ParkingTransactionHistory) {
                        navController.navigate(TransactionHistoryDirection.navigateToMainTransactionHistory().destination)

                    }
                } else {
                    openLoginBottomSheet(true)
                }

            }
            // The licence renew and replace branches delegate everything after the gate to view
            // model methods, which decide any further login or navigation themselves.
            InfoSheetType.RenewVehicleLicense.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.RenewVehicleLicense) {
                    vehicleLicenseRenew()
                }

            }
            InfoSheetType.ReplaceVehicleLicense.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.ReplaceVehicleLicense) {
                    vehicleLostLicense()
                }

            }
            // Guests are not asked to log in here. They are sent to a separate guest inspection
            // entry, while signed-in users get the full inspection flow.
            InfoSheetType.VehicleInspectionAppointment.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.VehicleInspectionAppointment) {
                    if (uiState.value.isUserLoggedIn) {
                        navController.navigate(ServicesDirection.vehicleInspection.destination)
                    } else {
                        navController.navigate(VehicleInspectionDirection.guestEntryVehicleInspection.destination)
                    }
                }

            }
            InfoSheetType.VehicleTechnicalStatusReport.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.VehicleTechnicalStatusReport) {
                    // Navigation is wrapped twice. It happens only if the availability gate
                    // proceeds and then showTFNSheetIfNotLinkedOrProceed also proceeds.
                    showTFNSheetIfNotLinkedOrProceed {
                        // The command object is fetched through get() at the moment of navigation
                        // and is given navController to perform the move.
                        vehicleReportMainScreenNavCommand.get().navigateTo(navController)
                    }
                }

            }
            InfoSheetType.VehicleLicenseCertificate.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.VehicleLicenseCertificate) {
                    handleClickOnVehicleLicenseCertificateOption()
                }

            }
            InfoSheetType.VehicleRegistration.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.VehicleRegistration) {
                    navigateToVehicleRegistration()
                }

            }
            InfoSheetType.CancelVehicleRegistration.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.CancelVehicleRegistration) {
                    if (uiState.value.isUserLoggedIn) {
                        // The cancel-registration screen is opened with a default
                        // CancelVehicleRegistrationScreenExtra, carrying no values from this call.
                        cancelVehicleRegistrationMainScreenNavRoute.get()
                            .navigateTo(navController, CancelVehicleRegistrationScreenExtra())
                    } else {
                        openLoginBottomSheet(true)
                    }
                }


            }
            InfoSheetType.ChangeVehicleOwnership.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.ChangeVehicleOwnership) {
                    handleClickOnChangeVehicleOwnershipOption()
                }


            }
            // Four driving-licence IDs share this branch and are all gated under
            // NewRenewReplaceAmendDriverLicense. The chosen option handler then runs the same way
            // for each of them.
            InfoSheetType.NewRenewReplaceAmendDriverLicense.parentValue,
            InfoSheetType.ReplaceDrivingLicense.parentValue,
            InfoSheetType.NewDriverLicense.parentValue,
            InfoSheetType.RenewDrivingLicense.parentValue-> {
                checkIfServiceUnAvailableOrProceed(
                    InfoSheetType.NewRenewReplaceAmendDriverLicense
                ) {
                    handleClickOnRenewReplaceDriverLicenseOption()
                }

            }
            InfoSheetType.DrivingTestAppointment.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.DrivingTestAppointment) {
                    navigateToBookOrChangeDrivingTest()
                }

            }
            InfoSheetType.ESCOOOTER.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.ESCOOOTER) {
                    // This is the only action here that takes an argument from the view model, its
                    // context.
                    electricScooterPermit(context)
                }

            }
            InfoSheetType.PracticeTheoryTest.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.PracticeTheoryTest) {
                    driverTheoryTest()
                }

            }
            InfoSheetType.DriverExperienceCertificate.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.DriverExperienceCertificate) {
                    handleClickOnDriverExperienceCertificateOption()
                }


            }
            InfoSheetType.InternationDrivingLicense.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.InternationDrivingLicense) {
                    getInternationalDrivingLicense()
                }

            }
            InfoSheetType.DriverLearningPermit.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.DriverLearningPermit) {
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.DriverLearningPermit, ::handleClickOnDrivingLearningPermitOption)
                }

            }
            InfoSheetType.TransferringDrivingProfile.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.TransferringDrivingProfile) {
                    handleClickOnTransferringDrivingProfileOption()
                }

            }
            // Login is checked before the gate. Guests see the login sheet, and only signed-in
            // users reach the availability check and checkPlateServiceAccess.
            InfoSheetType.BuyNewPlateNumber.parentValue -> {
                if (uiState.value.isUserLoggedIn) {
                    cancelVehicleRegistrationMainScreenNavRoute.get()
                    checkIfServiceUnAvailableOrProceed(InfoSheetType.BuyNewPlateNumber) {
                        checkPlateServiceAccess()
                    }

                } else {
                    openLoginBottomSheet(true)
                }
            }
            InfoSheetType.TransferPlate.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.BuyNewPlateNumber) { getUaePassType() }
            }
            // There are three checks in sequence: availability, then login, then the TFN link
            // sheet. The plate auction opens only if all three pass.
            InfoSheetType.SubscribeToAuctionPlate.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.SubscribeToAuctionPlate) {
                    if (uiState.value.isUserLoggedIn) {
                        showTFNSheetIfNotLinkedOrProceed {
                            navigateToPlateAuction()
                        }

                    } else {
                        openLoginBottomSheet(true)
                    }
                }
            }
            // There is no login check in this branch. Only the availability gate and the TFN link
            // sheet stand before navigateToManagePlate.
            InfoSheetType.VehiclePlateManagement.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.VehiclePlateManagement) {
                    showTFNSheetIfNotLinkedOrProceed {
                        navigateToManagePlate()
                    }

                }
            }
            InfoSheetType.ReplaceLostOrDamagePlate.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.ReplaceLostOrDamagePlate) {
                    showTFNSheetIfNotLinkedOrProceed {
                        // The replace, third-plate and change-plate branches all call
                        // navigateToPlateManagementService. The PlateManagementJourneyType value
                        // passed in selects which journey that screen runs.
                        navigateToPlateManagementService(PlateManagementJourneyType.REPLACE_OR_LOST_PLATE)
                    }

                }

            }
            InfoSheetType.ThirdPlate.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.ThirdPlate) {
                    navigateToPlateManagementService(PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER)
                }

            }
            InfoSheetType.ChangePlate.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.ChangePlate) {
                    navigateToPlateManagementService(PlateManagementJourneyType.CHANGE_PLATE_NUMBER)
                }
            }
            // Fines split by login. A signed-in user passes the TFN sheet and opens the main fines
            // screen, and a guest goes to the screen for paying fines for others.
            InfoSheetType.Fines.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.PayVehicleFines) {
                    if (uiState.value.isUserLoggedIn) {
                        showTFNSheetIfNotLinkedOrProceed {
                            ServicesDirection.navigateToFinesMainScreen(navController)
                        }

                    } else {
                        ServicesDirection.navigateToPayFinesForOtherScreen(navController)
                    }
                }
            }
            InfoSheetType.PayVehicleFines.parentValue -> {
                // An action object is passed instead of a lambda. this@performServicesRedirection
                // names the view model receiver explicitly because inside launch the plain this is
                // the CoroutineScope.
                checkIfServiceUnAvailableOrProceed(InfoSheetType.PayVehicleFines, PayFinesForOthersAction(this@performServicesRedirection))
            }
            InfoSheetType.ManageSalikVehicles.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.ManageSalikVehicles) {
                    // The Salik vehicle management route is fetched with get() and navigates with
                    // navController. No login check is made at this point.
                    tollManageVehicleNavRoute.get().navigateTo(navController)
                }

            }
            InfoSheetType.CheckSalikBalance.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.ManageSalikVehicles) {
                    checkSalikBalance()
                }

            }
            InfoSheetType.RechargeSalik.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.RechargeSalik) {
                    navigateToRechargeSalik()
                }

            }
            // Recharging another Salik account requires login inside the gate. Recharging one's
            // own account in the branch above has no login check here.
            InfoSheetType.RechargeAnotherSalikAccount.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.RechargeAnotherSalikAccount) {
                    if (uiState.value.isUserLoggedIn) {
                        navigateToRechargeAnotherAccount()
                    } else {
                        openLoginBottomSheet(true)
                    }
                }

            }
            InfoSheetType.SalikTransactionHistory.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.SalikTransactionHistory) {
                    if (uiState.value.isUserLoggedIn) {
                        navController.navigate(TransactionHistoryDirection.navigateToSalikTransactionHistory().destination)
                    } else {
                        openLoginBottomSheet(true)
                    }
                }

            }
            // This is a three-way choice made after the gate. A guest gets the login sheet, a
            // signed-in user who is not linked to Salik is sent to link the account, and a linked
            // user opens the trip history.
            InfoSheetType.SalikTrips.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.SalikTrips) {
                    if (uiState.value.isUserLoggedIn) {
                        // isLinkedToSalik is read from uiState.value when the lambda runs, not
                        // when the coroutine started.
                        if (uiState.value.isLinkedToSalik) {
                            navController.navigate(ServicesDirection.tollTripHistory.destination)
                        } else {
                            navigateToLinkSalikAccount()
                        }
                    } else {
                        openLoginBottomSheet(true)
                    }
                }
            }
            // The Salik tag flow starts at a prerequisite route rather than at a service screen,
            // and has no login check here.
            InfoSheetType.SalikTag.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.SalikTag) {
                    tollPrerequisiteNavRoute.get().navigateTo(navController)
                }
            }
            InfoSheetType.SalikViolations.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.SalikViolations) {
                    navController.navigate(ServicesDirection.tollViolationDispute.destination)
                }
            }
            InfoSheetType.LinkSalikAccount.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.ManageSalikVehicles) {
                    if (uiState.value.isUserLoggedIn) {
                        navigateToLinkSalikAccount()
                    } else {
                        openLoginBottomSheet(true)
                    }
                }
            }
            // Both Nol card branches skip the availability gate and the login check, calling their
            // navigation helpers directly.
            InfoSheetType.CheckNolBalance.parentValue -> {
                navigateToCheckNolCard()
            }
            InfoSheetType.TopUpNolCard.parentValue -> {
                navigateToTopupNol()
            }

            InfoSheetType.SalikViolations.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.SalikViolations) {
                    navController.navigate(ServicesDirection.tollViolationDispute.destination)
                }
            }
            // This route is used as an object directly, with no get() call, unlike the route
            // holders used by other branches.
            InfoSheetType.RetrieveSalikPin.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.RetrieveSalikPin) {
                    RetrieveSalikPinEnterDetailsScreenRoute.navigateTo(navController)
                }
            }
            // Public transport fines pass only the availability gate before their route navigates.
            InfoSheetType.PublicTransportFines.parentValue -> {
                checkIfServiceUnAvailableOrProceed(InfoSheetType.PublicTransportFines) {
                    publicTransportFinesNavRoute.get().navigateTo(navController)
                }
            }
        }
        // The stored ID is reset after the when finishes, whichever branch ran or if none matched.
        // It is written in the same coroutine, after the branch actions have returned.
        rtaDataStore.setSearchServiceID("")
    }
}
