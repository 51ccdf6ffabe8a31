package com.cysaria.vldl.vehicleregistration.rejectdocument

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.network.standInRetrofit
import com.cysaria.rtadubai.retrofit.ObjectOrStringValueAdapter
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationPaymentStatusScreenRoute
import com.cysaria.vldl.network.VehicleRegistrationPossessionService
import com.cysaria.vldl.network.VehicleRegistrationService
import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.backend.BackendStandIn
import standin.backend.RegistrationEndpoints

/**
 * Registering a vehicle, rejected documents: the basket's rejected document is listed, submit stays off until a new copy
 * is attached, the copy goes to the back office and the journey moves on to the payment status; an unknown basket
 * gets the error sheet.
 */
@RunWith(RobolectricTestRunner::class)
class RejectedDocumentResubmitTest {

    @Test
    fun ownerSendsANewCopyOfTheRejectedDocument() {
        val server = BackendStandIn.shared()
        // Installed on first use, so the resubmitted-copies count read later comes from the
        // instance the upload reached.
        val endpoints = server.part(RegistrationEndpoints::class.java) ?: RegistrationEndpoints().also { server.install(it) }
        val app = RuntimeEnvironment.getApplication()
        // the app's converter reads the documents' names (a string or a localized object)
        val retrofit = standInRetrofit().newBuilder().apply {
            converterFactories().add(0, MoshiConverterFactory.create(Moshi.Builder().add(ObjectOrStringValueAdapter.factory()).add(KotlinJsonAdapterFactory()).build()))
        }.build()
        val vm = RejectedDocumentVM(
            VehicleRegistrationRepository(retrofit.create(VehicleRegistrationService::class.java)),
            VehicleRegistrationPossessionNonRegisterRepository(retrofit.create(VehicleRegistrationPossessionService::class.java)),
            app
        )
        val nav = NavHostController(app).apply {
            // the route keeps its extra in the entry's saved state, which lives in the graph's view model store
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "rejected") {
                composable("rejected") {}
                composable(VehicleRegistrationPaymentStatusScreenRoute.destination) {}
            }
        }
        // Only the controller is set here; the registration extra goes in at submit time.
        vm.setController(nav)
        val service = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name
        val extra = VehicleRegistrationExtra(basketRefNo = "VRB-3001", serviceRegistration = service)

        // The lambda builds the reject-document request for basket VRB-3001 under the
        // VEHICLE_REGISTRATION service name.
        vm.getRejectedDocument { vm.createVehicleRegistrationRejectDocumentRequest(service, "VRB-3001") }
        idleUntil { vm.uiState.value.documentMatrix.isNotEmpty() }
        // single() also asserts that exactly one rejected document is listed.
        assertEquals("EXP_CERT", vm.uiState.value.documentMatrix.single().documentCode)
        // With no attachment yet, the submit button is off.
        assertFalse(vm.isButtonEnabled())

        // Writes a small file under the application's cache directory so the attachment points at
        // a real file.
        val copy = File(app.cacheDir, "export-certificate.pdf").apply { writeBytes("%PDF-1.4 copy".toByteArray()) }
        vm.onCallBackList(listOf(AttachmentInfo(attachmentId = "1", file = copy)))
        // One attachment for the one rejected document is enough to enable submit.
        assertTrue(vm.isButtonEnabled())
        vm.submitRejectedDocument(extra) { vm.createVehicleRegistrationSubmitDocumentRequest(service) }
        idleUntil { nav.currentDestination?.route == VehicleRegistrationPaymentStatusScreenRoute.destination }
        assertEquals(VehicleRegistrationPaymentStatusScreenRoute.destination, nav.currentDestination?.route)
        assertEquals(1, endpoints.resubmittedCopies("VRJ-3001"))

        vm.getRejectedDocument { vm.createVehicleRegistrationRejectDocumentRequest(service, "VRB-0000") }
        idleUntil { vm.uiState.value.isShowErrorBottomSheet }
        assertEquals("No rejected documents for basket VRB-0000", vm.uiState.value.errorEntity?.errorMessage)
    }

    /**
     * Same polling as in the plate test: it idles the paused main looper, sleeps 20 ms and gives
     * up silently after 30 seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
