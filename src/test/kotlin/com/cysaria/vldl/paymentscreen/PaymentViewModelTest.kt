/*
 * Pays for a vehicle licence reprint through PaymentViewModel. setUp fills the DeliveryManager and
 * IdentityVerificationManager singletons with what the earlier steps leave behind, then builds the
 * view model on repositories over standInRetrofit, with a graph of the payment routes.
 * createPayment should open paymentWebView with the payment reference in the URL. confirmJourney
 * then leads to paymentFailed while the gateway has no payment, and to the receipt once markPaid
 * has run. Because the managers are singletons, setUp writes every field the tests read before
 * each test, and a test that wants another value overrides it afterwards.
 */
package com.cysaria.vldl.paymentscreen

import android.net.Uri
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.network.DriverLicenseService
import com.cysaria.vldl.network.PaymentService
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.DriverLicenseRepository
import com.cysaria.vldl.repository.PaymentRepository
import com.cysaria.vldl.repository.VehicleLicenseRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/**
 * Paying a vehicle licence reprint from the licence payment screen: Pay opens the gateway's page, and the
 * journey is confirmed only once the gateway has the payment (the failed screen before, the receipt after).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentViewModelTest {

    /**
     * Both are reassigned in every setUp, so no test sees another's controller or view model.
     */
    private lateinit var nav: NavHostController
    private lateinit var vm: PaymentViewModel

    @Before
    fun setUp() {
        BackendStandIn.shared()
        val app = RuntimeEnvironment.getApplication()
        // What the reprint's identity and invoice steps leave behind.
        DeliveryManager.setCurrentService(LicenceServiceType.Replace, LicenceServiceRole.Vehicle)
        DeliveryManager.instance.applicationReferenceNo = "RP-3001"
        DeliveryManager.instance.fineAmount = 60.0
        // This reference must reappear in the gateway URL and as the failed screen's
        // transactionRef.
        DeliveryManager.instance.rtaPaymentReference = "RTA300101"
        IdentityVerificationManager.instance.licensingAuthType = "EMIRATES_ID"
        IdentityVerificationManager.instance.licensingAuthPayload =
            LicensingAuthPayload(nationalId = "784199012345678", nationalIdExpiryDate = "2030-01-01")
        val retrofit = standInRetrofit()
        vm = PaymentViewModel(
            RtaDataStore(app),
            PaymentRepository(retrofit.create(PaymentService::class.java)),
            VehicleLicenseRepository(retrofit.create(VehicleLicenseService::class.java)),
            DriverLicenseRepository(retrofit.create(DriverLicenseService::class.java))
        )
        // Unlike the other tests, no lifecycle owner or ViewModelStore is set; navigate still
        // works on this controller.
        nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "renewReplacePaymentOptions") {
                composable("renewReplacePaymentOptions") {}
                composable("paymentWebView/{url}") {}
                composable("paymentFailed/{transactionRef}") {}
                composable("renewReplacePaymentReceipt") {}
                composable("details") {}
            }
        }
        // The view model navigates through this controller, so it must be attached before
        // createPayment.
        vm.initNavController(nav)
    }

    @Test
    fun reprintIsConfirmedOnlyOnceTheGatewayHasThePayment() {
        vm.createPayment()
        idleUntil { nav.currentDestination?.route == "paymentWebView/{url}" }
        assertEquals("paymentWebView/{url}", nav.currentDestination?.route)
        // The URL travels encoded inside the route, so it is decoded before the reference is
        // searched for; the url is also the assertion's failure message.
        val url = Uri.decode(nav.currentBackStackEntry?.arguments?.getString("url"))
        assertTrue(url, url.contains("rtaPaymentReference=RTA300101"))

        // The gateway's page hands back its token and redirects before the payment went through.
        vm.setPaymentToken("TOKEN-1")
        // The token alone does not confirm the journey, because the gateway has not recorded
        // RTA300101 as paid yet.
        vm.confirmJourney()
        idleUntil { nav.currentDestination?.route == "paymentFailed/{transactionRef}" }
        assertEquals("paymentFailed/{transactionRef}", nav.currentDestination?.route)
        // The failed screen gets the payment reference as its transactionRef argument.
        assertEquals("RTA300101", nav.currentBackStackEntry?.arguments?.getString("transactionRef"))

        BackendStandIn.shared().markPaid("RTA300101")
        // After markPaid, the same confirmJourney call now reaches the receipt.
        vm.confirmJourney()
        idleUntil { nav.currentDestination?.route == "renewReplacePaymentReceipt" }
        assertEquals("renewReplacePaymentReceipt", nav.currentDestination?.route)
        // The web view loader must be off once the receipt is shown.
        assertEquals(false, vm.uiState.value.webViewLoader)
    }

    @Test
    fun anAmountOtherThanTheFeeShowsTheServersReason() {
        // The amount is overridden after setUp, so the server's reason names the fee of 60.0
        // instead of the 40.0 sent.
        DeliveryManager.instance.fineAmount = 40.0
        vm.createPayment()
        idleUntil { vm.uiState.value.isErrorRemote }
        assertTrue(vm.uiState.value.isErrorRemote)
        assertEquals("The amount due is 60.0", vm.uiState.value.apiError)
        assertEquals(false, vm.uiState.value.loader)
        // A refused payment shows its error without leaving the options screen.
        assertEquals("renewReplacePaymentOptions", nav.currentDestination?.route)

        // Closing the sheet clears the flag, so it does not open again on the next composition.
        vm.resetErrorBottomSheet()
        assertEquals(false, vm.uiState.value.isErrorRemote)
    }

    /**
     * Unlike waitUntil in the other tests, the do-while idles and sleeps once before checking, and
     * it gives up silently after 30 s.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
