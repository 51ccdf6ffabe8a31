/*
 * Shows the vehicle licence certificate payment summary and decides where its Next action leads.
 * navigateTo hands the selected-vehicle extra to NavControllerUtils under ARG_EXTRA and then
 * navigates. The composable reads that extra back through getArg and draws nothing when it is
 * missing. Next either opens payment methods directly or, for tourism certificates, runs a UAE
 * Pass profile flow and validates it before opening payment methods. Back pops to the
 * select-certificate destination.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.common.uaepass.UAEPassRequiredData
import com.cysaria.common.uaepass.UaeHandler
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.common.utils.findActivity
import com.cysaria.common.vldl.VehicleServiceUiStateHandler
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicle_license_certificate.paymentsummary.VehicleLicenseCertificatePaymentSummaryData
import com.cysaria.vldl.vehicle_license_certificate.paymentsummary.VehicleLicenseCertificatePaymentSummaryScreen
import com.cysaria.vldl.vehicle_license_certificate.paymentsummary.VehicleLicenseCertificatePaymentSummaryViewModel
import okhttp3.ResponseBody

object VehicleLicenseCertificateSummaryScreenRoute : NavigationCommand {
    private const val ROUTE = "VehicleLicenseCertificateSummaryScreenRoute"
    override val destination: String = ROUTE

    /**
     * navigateTo and getArg must both use this key, or the summary screen finds no extra.
     */
    private const val ARG_EXTRA = "VehicleLicenseCertificateSummaryScreenRouteextra"


    /**
     * The value is stored before navigate is called, while the caller's entry is still current.
     * That entry becomes the previous entry of this destination, which is where getArg reads from.
     */
    fun navigateTo(navController: NavController, extra: VehicleLicenseCertificateSelectVehicleScreenExtra) {
        NavControllerUtils.setValueInCurrentBackStack(navController = navController,
            key = ARG_EXTRA,
            value = extra
        )
        navController.navigate(ROUTE)
    }

    /**
     * Passing false keeps the select-certificate destination on the stack and removes everything
     * above it. If that route is not on the stack, nothing is popped.
     */
    private fun navigateBackToSelectCertificateScreen(navController: NavController){
        navController.popBackStack("VehicleLicenseCertificateScreenSelectCertificate" , false)
    }

    internal fun NavGraphBuilder.addSelectVehicleSummaryScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            destination, arguments
        ) {
            val rememberedNavHostController = rememberUpdatedState(newValue = navController)
            // A null extra ends the composable body early, so no screen is drawn.
            val extra = getArg(rememberedNavHostController.value) ?: return@composable
            val onClickBackButton = {
                navigateBackToSelectCertificateScreen(navController = navController)
            }
            // Copies guestLicensingAuth, both codes and screenName (passed as certificateName)
            // from the extra, together with the summary data, into the payment-methods extra.
            fun navigateToPaymentMethods(navHostController: NavHostController,extra: VehicleLicenseCertificateSelectVehicleScreenExtra,data:VehicleLicenseCertificatePaymentSummaryData) {
                VehicleLicenseCertificatePaymentMethodsScreenRoute.navigateTo(
                    navController =  navHostController,
                    extra = VehicleLicenseCertificatePaymentMethodsScreenRouteExtra(
                        guestLicensingAuth = extra.guestLicensingAuth,
                        paymentSummaryData = data,
                        certificateName = extra.screenName, certificateCode = extra.certificateCode, serviceCode = extra.serviceCode
                    )

                )
            }
            val paymentSummaryViewModel = hiltViewModel<VehicleLicenseCertificatePaymentSummaryViewModel>()
            val context = LocalContext.current
            // navData takes its application reference from the extra rather than from the screen's
            // data. Only amount and rtaPaymentReference come from the summary. For example, data
            // with amount 150 and reference R1 becomes navData(extra.applicationReferenceId, 150,
            // R1).
            val onClickNextButton = { data: VehicleLicenseCertificatePaymentSummaryData ->
                val navData = VehicleLicenseCertificatePaymentSummaryData(
                    applicationReferenceNumber = extra.applicationReferenceId,
                    amount = data.amount,
                    rtaPaymentReference = data.rtaPaymentReference
                )

                // Tourism certificates need UAE Pass verification before payment
                if (extra.certificateCode != VehicleCertificateCode.TOURISM.code) {
                    // Any code other than the tourism code goes straight to payment methods,
                    // including a null certificateCode.
                    navigateToPaymentMethods(
                        navHostController = navController,
                        extra = extra,
                        data = navData
                    )
                } else {
                    // This local data shadows the lambda parameter. From here on it holds the UAE
                    // Pass credentials read from the view model, not the summary data.
                    val data = UAEPassRequiredData(
                        clientId = paymentSummaryViewModel.getUaePassClientId(),
                        clientSecret = paymentSummaryViewModel.getUaePassClientSecret(),
                        redirectUrl = paymentSummaryViewModel.getUaePassRedirectUrl(),
                        environment = paymentSummaryViewModel.getUaePassEnvironment(),
                    )
                    // Payment methods open only if validateUaePAss reports success for the
                    // emirates ID and auth code passed to onProfileCallBack. The access-code
                    // callback does nothing.
                    val handler = UaeHandler(
                        uaePassRequiredData = data,
                        activity = context.findActivity(),
                        onProfileCallBack = { emirateId, auth ->
                            paymentSummaryViewModel.validateUaePAss(
                                guestLicenseAuth = extra.guestLicensingAuth,
                                applicationReference = extra.applicationReferenceId,
                                validateCode = auth,
                                emiratesID = emirateId,
                                successStateHandler = object : VehicleServiceUiStateHandler.SuccessStateHandler<ResponseBody>{
                                    // The response body is ignored. Success alone triggers
                                    // navigation, using navData captured earlier.
                                    override fun updateSuccessState(rsp: ResponseBody) {
                                        navigateToPaymentMethods(
                                            navHostController = navController,
                                            extra = extra,
                                            data = navData
                                        )
                                    }
                                }
                            )
                        },
                        onAccessCodeReturnedCallBack = {}
                    )
                    // clearCache runs before profileUaePass on every tourism Next tap.
                    handler.clearCache()
                    handler.profileUaePass()
                }

            }
            // The same view model instance that supplies the UAE Pass credentials is passed to the
            // screen. A null certificateCode is passed to the screen as an empty string.
            VehicleLicenseCertificatePaymentSummaryScreen(
                guestLicensingAuth = extra.guestLicensingAuth,
                onClickBackButton = onClickBackButton, onClickNextButton =onClickNextButton,
                applicationReference = extra.applicationReferenceId, selectVehicleListItem = extra.selectVehicleItem, selectedSpecialVehicleItem = extra.selectSpecialVehicleItem, selectVehicleListItemPayment = extra.selectVehicleItemPayment,screenName = extra.screenName, certificateCode = extra.certificateCode ?: "", viewModel = paymentSummaryViewModel)
        }
    }

    /**
     * Reads from the previous back stack entry, matching where navigateTo stored the extra. A
     * missing value gives null.
     */
    private fun getArg(navController: NavController): VehicleLicenseCertificateSelectVehicleScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController, key = ARG_EXTRA
        ) as VehicleLicenseCertificateSelectVehicleScreenExtra?
    }
}
