/*
 * Picks the screen to reopen for an ownership-change journey that is already in progress, based on
 * the phase string the server reports. The single function below reads activeJourney.activePhase
 * from an ActiveJourneyResponse and matches it exactly against known phase names. Most branches
 * then split on journeyOwnerType ("SELLER" or "BUYER"), so each party lands on its own screen.
 * Each branch builds that screen's extra from nested application fields and passes it with the
 * NavController to the route's navigateTo. Two phases call the caller's callback instead. The code
 * keeps no state between calls and reads only its arguments.
 */
package com.cysaria.vldl.changeVehicleOwnership.common

import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ActiveJourneyResponse
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerInformationViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerInformationViewScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerPurchaseAgreementSignatureViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerPurchaseAgreementSignatureViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerSignatureConfirmationViewRExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerSignatureConfirmationViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.ConfirmBuyerViewRouteExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.ConfirmBuyerViewRouteRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PaymentPendingScreenViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PaymentPendingScreenViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PaymentSuccessScreenViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PaymentSuccessScreenViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateDeliveryScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateDeliveryScreenRouteViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateDetailChangeOwnershipViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateDetailChangeOwnershipViewScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SalePurchaseAgreementScreenViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SalePurchaseAgreementScreenViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellVehicleSignatureConfirmationViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellVehicleSignatureConfirmationViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellVehicleSummaryViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellVehicleSummaryViewScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellerAndBuyerInvoiceViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellerAndBuyerInvoiceViewScreenRoute

/**
 * Routes the user straight into the matching step of an active journey. navController is handed to
 * every route call, and navigateToMainScreenForChangeVehicleOwnership is invoked only for the
 * CHECK_PAYABLE_FINES and VEHICLE_SELECTION phases. The function returns nothing. In some cases it
 * does nothing at all: a null journey or phase, an unlisted phase, the empty REQUIRED_DOCUMENTS
 * and REJECTED_DOCUMENT_IN_ETRAFFIC branches, or an owner type that a branch does not test for.
 * Callers should not count on a navigation happening.
 */
fun handleChangeVehicleOwnershipActiveJourneyResumeLogic(
    navController: NavController,
    changeVehicleOwnerResponse: ActiveJourneyResponse,
    navigateToMainScreenForChangeVehicleOwnership: () -> Unit
) {
    // If activeJourney or activePhase is null, the let block is skipped and no navigation happens.
    // Inside it, activePhase is non-null, so the activePhase.toString() calls further down return
    // the same phase text. Matching is exact and case-sensitive string equality: "buyer_selection"
    // falls through to the empty else branch.
    changeVehicleOwnerResponse.activeJourney?.activePhase?.let { activePhase ->
        when (activePhase) {
            "BUYER_SELECTION" -> {
                // This phase does not depend on journeyOwnerType. It first navigates directly to
                // the buyer information route with a default extra.
                BuyerInformationViewScreenRoute.navigateTo(
                    navController,
                    BuyerInformationViewScreenExtra()
                )
                // After the direct navigation, the same phase and a fresh default
                // BuyerInformationViewScreenExtra go to
                // ScreenNavigationByActivePhases.navigateScreen. Both calls run on every resume
                // into BUYER_SELECTION, in this order.
                ScreenNavigationByActivePhases.navigateScreen(
                    navController = navController,
                    activePhase = activePhase,
                    extra = BuyerInformationViewScreenExtra()
                )
            }

            "SELLER_PLATE_ACTIONS" -> {
                // Only a seller resumes here. journeyOwnerType is a nullable String, and equals is
                // case-sensitive, so "BUYER", null, or "seller" all leave this phase without
                // navigating.
                if (changeVehicleOwnerResponse.journeyOwnerType.equals("SELLER")) {
                    // This phase reads the plate from journeyInfo.plateInfoDTO. The
                    // purchase-agreement and confirm-buyer branches read it from
                    // application.plateSummaryInfo instead, so the two sources must both be filled
                    // for every screen to show a plate.
                    val plateNumber =
                        changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber
                    // The plate code is the code inside plateCategory.plateCode. Any null link in
                    // this chain yields null here, which becomes "" in the extra below.
                    val plateCodeName =
                        changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code
                    // ownedPlate and nocDetails are passed through as nullable objects. Unlike the
                    // string fields, they get no default, so the plate detail screen receives null
                    // when they are absent.
                    val ownedPlate =
                        changeVehicleOwnerResponse.activeJourney?.application?.ownedPlate
                    val nocDetails =
                        changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.nocDetails
                    // The plate number and code fall back to "" through the elvis operator. A
                    // missing plate therefore reaches the screen as an empty string, not the text
                    // "null".
                    PlateDetailChangeOwnershipViewScreenRoute.navigateTo(
                        navController, PlateDetailChangeOwnershipViewScreenExtra(
                            plateNumber = plateNumber ?: "",
                            plateCode = plateCodeName ?: "",
                            ownedPlate = ownedPlate,
                            nocDetails = nocDetails
                        )
                    )
                }
            }

            "REQUIRED_DOCUMENTS" -> {

            }

            "REVIEW_SELL_DETAIL" -> {
                // The summary is shown whatever journeyOwnerType is. Plate fields fall back to "".
                // The other fields use toString on a nullable value, so a missing field becomes
                // the four-character text "null". For example, a null buyerDetail gives
                // buyerMobileNumber = "null". make and model come from journeyInfo.vehicleInfo,
                // while year comes from application.manufacturer.model, so one summary mixes two
                // sources.
                SellVehicleSummaryViewScreenRoute.navigateTo(
                    navController,
                    SellVehicleSummaryViewScreenExtra(
                        plateNumber = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber
                            ?: "",
                        plateCode = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code
                            ?: "",
                        make = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.vehicleInfo?.manufacturer.toString(),
                        model = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.vehicleInfo?.model.toString(),
                        year = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.year.toString(),
                        color = changeVehicleOwnerResponse.activeJourney?.application?.color.toString(),
                        chassisNumber = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.chassisNumber.toString(),
                        buyerNameInEnglish = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.englishName.toString(),
                        buyerMobileNumber = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.mobileNumber.toString(),
                        buyerNameInnArabic = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.arabicName.toString(),
                        buyerTrafficFileNumber = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.rtaUnifiedNo.toString()
                    )
                )
            }

            "CHECK_PAYABLE_FINES" -> {
                // Fines checking has no resume screen of its own. Control goes back to the
                // caller's main-screen callback, and navController is not used.
                navigateToMainScreenForChangeVehicleOwnership()

            }

            "VEHICLE_SELECTION" -> {
                // Like CHECK_PAYABLE_FINES, vehicle selection resumes through the caller's
                // callback, not through a route.
                navigateToMainScreenForChangeVehicleOwnership()
            }

            "SELLER_SENT_FOR_PAYMENT" -> {
                // The seller has already sent for payment, so the two parties diverge. The buyer
                // sees the signature confirmation screen and the seller sees payment pending. Any
                // other owner type navigates nowhere.
                if (changeVehicleOwnerResponse.journeyOwnerType.equals("BUYER")) {
                    // userType is fixed to "SELLER" here even though the viewer is the buyer. No
                    // buyer name or traffic file number is passed, so those extra fields keep
                    // whatever defaults the extra class declares. Vehicle fields use toString, so
                    // a null manufacturer gives make = "null" and model = "null".
                    BuyerSignatureConfirmationViewRoute.navigateTo(
                        navController,
                        BuyerSignatureConfirmationViewRExtra(
                            make = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.name.toString(),
                            model = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.name.toString(),
                            year = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.year.toString(),
                            color = changeVehicleOwnerResponse.activeJourney?.application?.color.toString(),
                            chassisNumber = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.chassisNumber.toString(),
                            userType = "SELLER"
                        )
                    )
                } else if (changeVehicleOwnerResponse.journeyOwnerType.equals("SELLER")) {
                    // The seller waits on the pending screen, which is told only the user type and
                    // no vehicle data.
                    PaymentPendingScreenViewRoute.navigateTo(
                        navController,
                        PaymentPendingScreenViewExtra(userType = "SELLER")
                    )
                }
            }

            "BUYER_READY_FOR_PAYMENT" -> {
                // In BUYER_READY_FOR_PAYMENT the buyer goes to the invoice and the seller goes to
                // signature confirmation. SELLER_READY_FOR_PAYMENT below swaps these, so changes
                // to one branch usually need the mirrored change in the other.
                if (changeVehicleOwnerResponse.journeyOwnerType.equals("BUYER")) {
                    // userType is journeyOwnerType.toString(). Because this branch runs only after
                    // equals("BUYER") succeeded, the value here is always "BUYER".
                    SellerAndBuyerInvoiceViewScreenRoute.navigateTo(
                        navController,
                        SellerAndBuyerInvoiceViewScreenExtra(
                            userType = changeVehicleOwnerResponse.journeyOwnerType.toString(),
                            make = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.name.toString(),
                            model = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.name.toString(),
                            year = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.year.toString(),
                            color = changeVehicleOwnerResponse.activeJourney?.application?.color.toString(),
                            chassisNumber = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.chassisNumber.toString()
                        )
                    )
                } else if (changeVehicleOwnerResponse.journeyOwnerType.equals("SELLER")) {
                    // This confirmation carries the buyer's English name, Arabic name and
                    // rtaUnifiedNo as well as the vehicle fields. Each of these becomes "null"
                    // text when buyerDetail or the field is missing. userType is fixed to
                    // "SELLER".
                    BuyerSignatureConfirmationViewRoute.navigateTo(
                        navController,
                        BuyerSignatureConfirmationViewRExtra(
                            make = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.name.toString(),
                            model = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.name.toString(),
                            year = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.year.toString(),
                            color = changeVehicleOwnerResponse.activeJourney?.application?.color.toString(),
                            chassisNumber = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.chassisNumber.toString(),
                            userType = "SELLER",
                            buyerName = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.englishName.toString(),
                            buyerNameInArabic = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.arabicName.toString(),
                            buyerTrafficFileNumber = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.rtaUnifiedNo.toString()
                        )
                    )
                }
            }

            "SELLER_READY_FOR_PAYMENT" -> {
                // Mirror of BUYER_READY_FOR_PAYMENT: here the buyer is sent to confirmation and
                // the seller to the invoice.
                if (changeVehicleOwnerResponse.journeyOwnerType.equals("BUYER")) {
                    // This confirmation passes no buyer details, unlike the seller-side
                    // confirmations in other phases. userType is again fixed to "SELLER".
                    BuyerSignatureConfirmationViewRoute.navigateTo(
                        navController,
                        BuyerSignatureConfirmationViewRExtra(
                            make = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.name.toString(),
                            model = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.name.toString(),
                            year = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.year.toString(),
                            color = changeVehicleOwnerResponse.activeJourney?.application?.color.toString(),
                            chassisNumber = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.chassisNumber.toString(),
                            userType = "SELLER"
                        )
                    )
                } else if (changeVehicleOwnerResponse.journeyOwnerType.equals("SELLER")) {
                    // userType is journeyOwnerType.toString(), which equals "SELLER" here because
                    // the SELLER check just passed.
                    SellerAndBuyerInvoiceViewScreenRoute.navigateTo(
                        navController,
                        SellerAndBuyerInvoiceViewScreenExtra(
                            userType = changeVehicleOwnerResponse.journeyOwnerType.toString(),
                            make = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.name.toString(),
                            model = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.name.toString(),
                            year = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.year.toString(),
                            color = changeVehicleOwnerResponse.activeJourney?.application?.color.toString(),
                            chassisNumber = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.chassisNumber.toString()

                        )
                    )
                }
            }

            "BUYER_SENT_FOR_PAYMENT" -> {
                // The buyer has sent for payment: the buyer waits on the pending screen, and the
                // seller sees the signature confirmation with buyer details.
                if (changeVehicleOwnerResponse.journeyOwnerType.equals("BUYER")) {
                    // Pending screen tagged with "BUYER", matching the seller's pending call in
                    // SELLER_SENT_FOR_PAYMENT.
                    PaymentPendingScreenViewRoute.navigateTo(
                        navController,
                        PaymentPendingScreenViewExtra(userType = "BUYER")
                    )
                } else if (changeVehicleOwnerResponse.journeyOwnerType.equals("SELLER")) {
                    // Same arguments as the seller branch of BUYER_READY_FOR_PAYMENT, including
                    // the buyer name, Arabic name and traffic file number.
                    BuyerSignatureConfirmationViewRoute.navigateTo(
                        navController,
                        BuyerSignatureConfirmationViewRExtra(
                            make = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.name.toString(),
                            model = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.name.toString(),
                            year = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.year.toString(),
                            color = changeVehicleOwnerResponse.activeJourney?.application?.color.toString(),
                            chassisNumber = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.chassisNumber.toString(),
                            userType = "SELLER",
                            buyerName = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.englishName.toString(),
                            buyerNameInArabic = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.arabicName.toString(),
                            buyerTrafficFileNumber = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.rtaUnifiedNo.toString()
                        )
                    )
                }
            }

            "SELLER_PURCHASE_AGREEMENT" -> {
                // For the seller's purchase agreement, the seller signs the agreement and the
                // buyer sees signature confirmation. BUYER_PURCHASE_AGREEMENT uses the same
                // agreement screen for the buyer.
                if (changeVehicleOwnerResponse.journeyOwnerType.equals("SELLER")) {
                    // The plate comes from application.plateSummaryInfo, not from
                    // journeyInfo.plateInfoDTO as in SELLER_PLATE_ACTIONS.
                    val plateNumber =
                        changeVehicleOwnerResponse.activeJourney?.application?.plateSummaryInfo?.plateNumberDetails?.plateNumber
                    // The plate code follows the same chain as the number. Null at any link gives
                    // null, and that becomes "" below.
                    val plateCodeName =
                        changeVehicleOwnerResponse.activeJourney?.application?.plateSummaryInfo?.plateNumberDetails?.plateCategory?.plateCode?.code
                    // Every argument to this extra is positional, so its meaning depends entirely
                    // on order. Inserting or swapping one shifts every later field. The seller's
                    // national id is the nationalId of the first relatedParticipants entry whose
                    // type is "SELLER"; with no such entry it becomes "null". The lone "" literal
                    // fills one slot after the buyer rtaUnifiedNo. The last two slots are the
                    // current phase and the fixed role "SELLER".
                    BuyerPurchaseAgreementSignatureViewRoute.navigateTo(
                        navController,
                        BuyerPurchaseAgreementSignatureViewExtra(
                            plateNumber ?: "",
                            plateCodeName ?: "",
                            changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.name.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.name.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.year.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.color.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.chassisNumber.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.sellerDetail?.englishName.toString(),
                            changeVehicleOwnerResponse.activeJourney?.relatedParticipants?.find { it.type == "SELLER" }?.nationalId.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.sellerDetail?.mobileNumber.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.sellerDetail?.rtaUnifiedNo.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.rtaUnifiedNo.toString(),
                            "",
                            changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.englishName.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.arabicName.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.mobileNumber.toString(),
                            activePhase.toString(),
                            "SELLER"
                        )
                    )
                } else if (changeVehicleOwnerResponse.journeyOwnerType.equals("BUYER")) {
                    // The buyer is sent to confirmation with userType "BUYER". This is the only
                    // confirmation call in this function that passes "BUYER"; all the others pass
                    // "SELLER".
                    BuyerSignatureConfirmationViewRoute.navigateTo(
                        navController,
                        BuyerSignatureConfirmationViewRExtra(
                            make = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.name.toString(),
                            model = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.name.toString(),
                            year = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.year.toString(),
                            color = changeVehicleOwnerResponse.activeJourney?.application?.color.toString(),
                            chassisNumber = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.chassisNumber.toString(),
                            userType = "BUYER",
                            buyerName = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.englishName.toString(),
                            buyerNameInArabic = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.arabicName.toString(),
                            buyerTrafficFileNumber = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.rtaUnifiedNo.toString()
                        )
                    )
                }
            }

            "BUYER_PURCHASE_AGREEMENT" -> {
                // In the buyer's purchase agreement, the seller gets the sell-vehicle signature
                // confirmation with buyer details, and the buyer signs the agreement.
                if (changeVehicleOwnerResponse.journeyOwnerType.equals("SELLER")) {
                    // Only four buyer fields are passed, each through toString, so a missing
                    // buyerDetail shows as "null" in all four.
                    SellVehicleSignatureConfirmationViewRoute.navigateTo(
                        navController,
                        SellVehicleSignatureConfirmationViewExtra(
                            buyerNameInEnglish = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.englishName.toString(),
                            buyerNameInArabic = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.arabicName.toString(),
                            buyerMobileNumber = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.mobileNumber.toString(),
                            buyerTrafficFileNumber = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.rtaUnifiedNo.toString(),
                        )
                    )
                } else if (changeVehicleOwnerResponse.journeyOwnerType.equals("BUYER")) {
                    // The plate number comes from plateSummaryInfo, as in
                    // SELLER_PURCHASE_AGREEMENT.
                    val plateNumber =
                        changeVehicleOwnerResponse.activeJourney?.application?.plateSummaryInfo?.plateNumberDetails?.plateNumber
                    // Despite its name, plateCategory holds the plate code string, read from
                    // plateCategory.plateCode.code. It fills the same slot as plateCodeName in the
                    // seller branch.
                    val plateCategory =
                        changeVehicleOwnerResponse.activeJourney?.application?.plateSummaryInfo?.plateNumberDetails?.plateCategory?.plateCode?.code
                    // The positional list matches the seller branch of SELLER_PURCHASE_AGREEMENT
                    // slot for slot, differing only in the final role "BUYER". The two calls must
                    // be kept aligned if the extra's constructor changes.
                    BuyerPurchaseAgreementSignatureViewRoute.navigateTo(
                        navController,
                        BuyerPurchaseAgreementSignatureViewExtra(
                            plateNumber ?: "",
                            plateCategory ?: "",
                            changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.name.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.name.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.year.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.color.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.chassisNumber.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.sellerDetail?.englishName.toString(),
                            changeVehicleOwnerResponse.activeJourney?.relatedParticipants?.find { it.type == "SELLER" }?.nationalId.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.sellerDetail?.mobileNumber.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.sellerDetail?.rtaUnifiedNo.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.rtaUnifiedNo.toString(),
                            "",
                            changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.englishName.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.arabicName.toString(),
                            changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.mobileNumber.toString(),
                            activePhase.toString(),
                            "BUYER"
                        )
                    )
                }
            }

            "WAITING_FOR_REGISTRATION" -> {
                // Shown to either party while registration is pending. userType uses orEmpty, so a
                // null owner type gives "" here, while PLATE_DELIVERY uses toString and would give
                // "null". activePhase is taken from application.activePhase, not from the
                // journey-level phase matched above. The payment reference numbers stay nullable.
                SalePurchaseAgreementScreenViewRoute.navigateTo(
                    navController,
                    SalePurchaseAgreementScreenViewExtra(
                        userType = changeVehicleOwnerResponse.journeyOwnerType.orEmpty(),
                        activePhase = changeVehicleOwnerResponse.activeJourney?.application?.activePhase.toString(),
                        make = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.name.toString(),
                        model = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.name.toString(),
                        year = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.year.toString(),
                        color = changeVehicleOwnerResponse.activeJourney?.application?.color.toString(),
                        chassisNumber = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.chassisNumber.toString(),
                        sellerPaymentReferenceNo = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.sellerPaymentRefNo,
                        buyerPaymentReferenceNo = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.buyerPaymentRefNo,
                        vehicleStatus = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.vehicleStatus.toString()
                    )
                )
            }

            "SELECT_DELIVERY_TYPE" -> {
                // Both fields use orEmpty, so null deliveryCategory or journeyOwnerType reach the
                // delivery screen as "". The screen is shown whatever the owner type.
                PlateDeliveryScreenRoute.navigateTo(
                    navController,
                    PlateDeliveryScreenRouteViewExtra(
                        deliveryCategory = changeVehicleOwnerResponse.activeJourney?.application?.deliveryCategory.orEmpty(),
                        userType = changeVehicleOwnerResponse.journeyOwnerType.orEmpty()
                    )
                )
            }

            "PLATE_DELIVERY" -> {
                // The success screen gets the journey-level phase, both payment references as
                // nullable values, and activeJourney.referenceNo converted with toString, which
                // gives "null" when it is absent. It is shown to either party.
                PaymentSuccessScreenViewRoute.navigateTo(
                    navController,
                    PaymentSuccessScreenViewExtra(
                        userType = changeVehicleOwnerResponse.journeyOwnerType.toString(),
                        activePhase = activePhase.toString(),
                        make = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.name.toString(),
                        model = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.name.toString(),
                        year = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.year.toString(),
                        color = changeVehicleOwnerResponse.activeJourney?.application?.color.toString(),
                        chassisNumber = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.chassisNumber.toString(),
                        sellerPaymentReferenceNo = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.sellerPaymentRefNo,
                        buyerPaymentReferenceNo = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.buyerPaymentRefNo,
                        vehicleStatus = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.vehicleStatus.toString(),
                        referenceNo = changeVehicleOwnerResponse.activeJourney?.referenceNo.toString()
                    )
                )
            }

            "REJECTED_DOCUMENT_IN_ETRAFFIC" -> {

            }

            "CONFIRM_SELL_DETAIL_BUYER" -> {
                // Confirming sell details: the seller sees the sell-vehicle signature confirmation
                // and the buyer sees the confirm-buyer screen. Any other owner type does nothing.
                if (changeVehicleOwnerResponse.journeyOwnerType.equals("SELLER")) {
                    // Same four buyer fields as the seller branch of BUYER_PURCHASE_AGREEMENT.
                    SellVehicleSignatureConfirmationViewRoute.navigateTo(
                        navController, SellVehicleSignatureConfirmationViewExtra(
                            buyerNameInEnglish = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.englishName.toString(),
                            buyerNameInArabic = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.arabicName.toString(),
                            buyerMobileNumber = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.mobileNumber.toString(),
                            buyerTrafficFileNumber = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.rtaUnifiedNo.toString()
                        )
                    )
                } else if (changeVehicleOwnerResponse.journeyOwnerType.equals("BUYER")) {
                    // The final unnamed "BUYER" argument after the named ones compiles only
                    // because every named argument before it sits in its declared constructor
                    // position. Reordering any of them would break the call. The seller's
                    // emiratesId is the first "SELLER" participant's nationalId, or "null" when
                    // there is none. nationality is always passed as "".
                    ConfirmBuyerViewRouteRoute.navigateTo(
                        navController,
                        ConfirmBuyerViewRouteExtra(
                            plateNumber = changeVehicleOwnerResponse.activeJourney?.application?.plateSummaryInfo?.plateNumberDetails?.plateNumber ?: "",
                            plateCode = changeVehicleOwnerResponse.activeJourney?.application?.plateSummaryInfo?.plateNumberDetails?.plateCategory?.plateCode?.code ?: "",
                            make = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.name.toString(),
                            model = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.name.toString(),
                            year = changeVehicleOwnerResponse.activeJourney?.application?.manufacturer?.model?.year.toString(),
                            color = changeVehicleOwnerResponse.activeJourney?.application?.color.toString(),
                            chassisNumber = changeVehicleOwnerResponse.activeJourney?.application?.journeyInfo?.chassisNumber.toString(),
                            sellerName = changeVehicleOwnerResponse.activeJourney?.application?.sellerDetail?.englishName.toString(),
                            sellerNameInArabic = changeVehicleOwnerResponse.activeJourney?.application?.sellerDetail?.arabicName.toString(),
                            emiratesId = changeVehicleOwnerResponse.activeJourney?.relatedParticipants?.find { it.type == "SELLER" }?.nationalId.toString(),
                            contactNumber = changeVehicleOwnerResponse.activeJourney?.application?.sellerDetail?.mobileNumber.toString(),
                            sellerTrafficFileNumber = changeVehicleOwnerResponse.activeJourney?.application?.sellerDetail?.rtaUnifiedNo.toString(),
                            buyerTrafficFileNumber = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.rtaUnifiedNo.toString(),
                            nationality = "",
                            buyerNameInEnglish = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.englishName.toString(),
                            buyerNameInArabic = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.arabicName.toString(),
                            buyerMobileNumber = changeVehicleOwnerResponse.activeJourney?.application?.buyerDetail?.mobileNumber.toString(),
                            activePhase = activePhase.toString(),
                            "BUYER"
                        )
                    )
                }
            }

            else -> {

            }
        }
    }
}
