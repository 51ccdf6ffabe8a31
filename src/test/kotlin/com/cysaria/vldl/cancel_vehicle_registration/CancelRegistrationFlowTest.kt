/*
 * Drives the cancel-registration view models one after another against the shared BackendStandIn
 * under Robolectric. Each test checks both the view models' UI state and what the backend recorded
 * for an application reference. Most steps pass data through RtaDataStore: picking a vehicle
 * writes its chassis number, and starting the service writes the reference and basket number. The
 * test waits until those values can be read back before it builds the next view models that take
 * the store, so the order of the waits matters. Tests that replace a backend handler or sign a
 * user in put that state back in finally, because every test uses the same backend instance.
 */
package com.cysaria.vldl.cancel_vehicle_registration

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextReplacement
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetLicenseDetailCancelRegistrationResponse
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.cancel_vehicle_registration.chooseDestination.ChooseDestinationForCancelRegistrationVM
import com.cysaria.vldl.cancel_vehicle_registration.chooseService.ChooseServiceForCancelRegistrationVM
import com.cysaria.vldl.cancel_vehicle_registration.common.DriverTypeModel
import com.cysaria.vldl.cancel_vehicle_registration.driverDetail.DriveSomeOneElseView
import com.cysaria.vldl.cancel_vehicle_registration.driverDetail.DriverDetailForVehicleVM
import com.cysaria.vldl.cancel_vehicle_registration.main.CancelVehicleRegistrationVM
import com.cysaria.vldl.cancel_vehicle_registration.organizationInformation.OrganizationInformationFormVM
import com.cysaria.vldl.cancel_vehicle_registration.selectVehiclePlates.SelectVehiclePlateVM
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.VehicleLicenseRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.cysaria.common.dao.otp.LinkByLicenseDetailsRequest
import com.cysaria.common.network.OtpService
import com.cysaria.common.repository.OtpRepository
import com.cysaria.profile.dao.LinkTfnRequest
import com.cysaria.profile.repository.ProfileRepository
import com.cysaria.vldl.cancel_vehicle_registration.export_type.ExportTypeForCancellationRegistrationVM
import com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail.CancelRegistrationShippingAgentDetailVM
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.JourneyInvoice
import com.cysaria.rtadubai.di.ModulesBuildConfigImpl
import com.cysaria.vldl.cancel_vehicle_registration.payment.PaymentScreenForCancelRegistrationVM
import com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1.PlateSelectionForCancellationVM
import com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2.ReviewAndSignatureScreenVM
import standin.backend.BackendStandIn
import standin.backend.ProfileEndpoints
import standin.backend.CancelRegistrationEndpoints
import standin.backend.VehicleServicesEndpoints

/**
 * Cancelling a vehicle registration: the vehicle, the service and its fines, resuming the open application, leaving it; an
 * organization or another driver as the one who exports it. A signed-in user exports the linked traffic file's vehicle:
 * its destination and shipping agent, the customer as the receiver, the plate's return, the signature and the unpaid ePay page.
 */
@RunWith(RobolectricTestRunner::class)
class CancelRegistrationFlowTest {
    /**
     * An empty compose rule has no activity of its own; the one test that draws UI builds a
     * Robolectric activity and sets its content, and the rule only finds and drives the nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit makes a new instance for each test method, so each test gets its own store, and within
     * a test every view model that takes the store shares it, which is how values written by one
     * step reach the next.
     */
    private val store = RtaDataStore(RuntimeEnvironment.getApplication())
    /**
     * Each view model in this class takes this one repository; the destination step also takes a
     * second, separate repository.
     */
    private val repository = VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java))

    @Test
    fun chosenVehicleStartsAnApplicationThatTheMainScreenOffersToResumeAndLeavingCancels() {
        // Kept to look up an application's phase by its reference after each step, which is how
        // the test checks what the backend recorded.
        val backend = BackendStandIn.shared().part(CancelRegistrationEndpoints::class.java)
        val plates = SelectVehiclePlateVM(store, repository)
        // vehicleList stays null until the list request returns, so the wait is on non-null rather
        // than non-empty; an empty list would then fail on first in the next line.
        idleUntil { plates.uiState.value.vehicleList != null }
        // first throws NoSuchElementException when no row has this chassis number, and the safe
        // call skips rows without summary info.
        val row = plates.uiState.value.vehicleList!!.first { it.vehicleSummaryInfo?.chassisNumber == "WBA8E9C5XGK000002" }
        // the row's subtitle, as the vehicle list formats it
        assertEquals("Expiry date: 2026-11-02",
            String.format(RuntimeEnvironment.getApplication().getString(com.cysaria.common.R.string.spr_expiry_date), row.licenseSummary?.expiryDate))
        // Selecting writes the chassis number into the store asynchronously, so the next line
        // polls the store rather than the view model's state.
        plates.setSelectedVehicle(row)
        idleUntil { read { store.getVehicleChassisNumberForCancelRegistration() } == "WBA8E9C5XGK000002" }

        // the vehicle has a fine: the application starts and the violations sheet is to be shown
        val service = ChooseServiceForCancelRegistrationVM(store, repository)
        // Filled by the eligibility callback and null until that callback fires, which is what the
        // wait below checks.
        var answer: Pair<Boolean, ApplicationResponseCancelRegistration>? = null
        // The callback receives whether the vehicle has violations and the application the backend
        // created; pairing them lets one null check cover both.
        service.getUserEligibility("EXPORT_TO_COUNTRY") { hasViolations, application -> answer = hasViolations to application }
        idleUntil { answer != null }
        // True because the chosen vehicle carries fines totalling 600.0, which the view model also
        // keeps for the violations sheet.
        assertTrue(answer!!.first)
        assertEquals(600.0, service.uiState.value.vehicleViolation?.totalFinesAmount)
        val reference = answer!!.second.applicationRefNo!!
        // Initiation alone moves the application to VEHICLE_DESTINATION, before any destination is
        // chosen.
        assertEquals("VEHICLE_DESTINATION", backend.phase(reference))
        // Both the reference and the basket number are awaited, so the main view model below is
        // built only after the store holds the pair returned by initiation.
        idleUntil {
            read { store.getApplicationReferenceNumberForCancelRegistration() } == reference &&
                read { store.getApplicationBasketNoForCancelRegistration() } == answer!!.second.basketRefNo
        }

        val main = CancelVehicleRegistrationVM(store, repository)
        // Looks up the open application; when one exists, the resume sheet flag is set and the
        // loaded journey carries the same reference, as the next two lines check.
        main.checkUserJourneyForCancelRegistration()
        idleUntil { main.uiState.value.isCancelRegistrationResumeApplicationBottomSheetAppear }
        assertEquals(reference, main.uiState.value.loadJourneyForCancelRegistration?.applicationRefNo)

        // This view model also takes a VehicleLicenseRepository over its own retrofit instance,
        // alongside the shared repository.
        val destination = ChooseDestinationForCancelRegistrationVM(store,
            VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java)), repository)
        var left = false
        // The callback takes no arguments and only marks that leaving completed.
        destination.cancelJourneyForCancelRegistration { left = true }
        idleUntil { left }
        // After leaving, the backend marks the same reference CANCELLED.
        assertEquals("CANCELLED", backend.phase(reference))
    }

    @Test
    fun mortgagedVehicleIsRefusedWithItsReasonAndACleanOneGoesOnWithoutTheViolationsSheet() {
        // One view model is reused for a refused vehicle and then an accepted one, so the second
        // call also shows that an earlier refusal does not stop later requests.
        val service = ChooseServiceForCancelRegistrationVM(store, repository)
        // The chassis number is written to the store directly, skipping the vehicle list; the view
        // model has only the store to learn which vehicle is meant.
        runBlocking { store.setVehicleChassisNumberForCancelRegistration("SALGA2EF8EA000003") }
        // The callback throws if it is ever invoked, marking that a refused vehicle must not
        // produce an application.
        service.getUserEligibility("EXPORT_TO_EMIRATE") { _, _ -> throw AssertionError("a mortgaged vehicle has no application") }
        idleUntil { service.uiState.value.isRemoteErrorSheetVisible == true }
        // errorMsg carries the backend's refusal text word for word.
        assertEquals("The vehicle is mortgaged to Emirates NBD; release the mortgage first", service.uiState.value.errorMsg)

        runBlocking { store.setVehicleChassisNumberForCancelRegistration("JN1TBNT30Z0000001") }
        var hasViolations: Boolean? = null
        // Only the violations flag is kept; the application argument is ignored.
        service.getUserEligibility("EXPORT_TO_EMIRATE") { violations, _ -> hasViolations = violations }
        idleUntil { hasViolations != null }
        // False because this vehicle has no fines, so the caller goes on without the violations
        // sheet.
        assertFalse(hasViolations!!)
    }

    @Test
    fun organizationNeedsAFullTradeLicenceAndIsSentAsTheReceiver() {
        val receivers = BackendStandIn.shared().part(VehicleServicesEndpoints::class.java)
        // The setters update uiState at once, so the asserts read it straight after each call
        // without waiting.
        val form = OrganizationInformationFormVM(store, repository)
        form.setCompanyNameInEnglish("Gulf Freight LLC")
        form.setCompanyNameInArabic("Gulf Freight") // only Arabic letters are kept
        assertEquals("", form.uiState.value.companyNameInArabic)
        form.setCompanyNameInArabic("الخليج للشحن")
        form.setPhoneNumber("501234567")
        form.setEmail("ops@gulffreight.example")
        form.setCompanyAddress("Jebel Ali Free Zone, Dubai")
        // With 19 digits the trade licence is one short, so validation fails even with every other
        // field filled; the next value, with 20 digits, passes.
        form.setCompanyNameLicenseTrade("1234567890123456789")
        assertFalse(form.uiState.value.isFieldValidate())
        form.setCompanyNameLicenseTrade("12345678901234567890")
        assertTrue(form.uiState.value.isFieldValidate())

        // The extra passed below carries only the export type, so the receiver is recorded under
        // the reference stored here.
        runBlocking { store.setApplicationReferenceNumberForCancelRegistration("CR-2001") }
        var sent = false
        // COMPANY sends the form's company details to the backend as the application's receiver.
        form.selectDestinationReceiver(CancelVehicleRegistrationScreenExtra(selectedExportType = "COMPANY")) { sent = true }
        idleUntil { sent }
        // The receiver recorded for CR-2001 is the English company name, not the Arabic one.
        assertEquals("Gulf Freight LLC", receivers.cancelRegistrationReceiver("CR-2001"))
    }

    @Test
    fun anotherDriverIsLookedUpByLicenceNumberAndAnUnknownLicenceShowsTheReason() {
        BackendStandIn.shared()
        // This view model takes only the repository, so no store state carries over between its
        // calls.
        val driver = DriverDetailForVehicleVM(repository)
        // The same ANOTHER_PERSON code is passed again to onClickContinue below, which looks the
        // driver up by licence number.
        driver.setSelectedDriver(DriverTypeModel("ANOTHER_PERSON", "Someone else"))
        driver.setDriverLicenseNumber("99999")
        // The success callback throws, so a licence the backend does not know has to end in the
        // error sheet instead.
        driver.onClickContinue("ANOTHER_PERSON") { throw AssertionError("no such licence") }
        idleUntil { driver.uiState.value.isRemoteErrorSheetVisible == true }
        assertEquals("No driving licence 99999", driver.uiState.value.errorMsg)

        // Retrying on the same view model after an error shows that a later lookup still reaches
        // its callback.
        driver.setDriverLicenseNumber("7654321")
        var licence: GetLicenseDetailCancelRegistrationResponse? = null
        // The callback receives the licence details the backend returned.
        driver.onClickContinue("ANOTHER_PERSON") { licence = it }
        idleUntil { licence != null }
        assertEquals("Ravi Kumar", licence?.ownerEnglishName)
    }

    @Test
    fun aLinkedFilesVehicleIsExportedUnderTheCustomersName() {
        // One retrofit serves the OTP and profile repositories, so the linking happens against the
        // same backend that the view models query.
        val retrofit = standInRetrofit()
        val profiles = BackendStandIn.shared().part(ProfileEndpoints::class.java)
        // Signs a user in on the shared profile endpoints; the finally block resets them, since
        // every test uses the same backend instance.
        profiles.signIn("hamadq12", "Mr", "Hamad", "Saeed", "hamad@mail.example", "971501234568")
        try {
            // The traffic file is linked first by licence details and then by number; first()
            // waits for each call's single result, so the link exists before the vehicle list
            // loads.
            runBlocking {
                OtpRepository(retrofit.create(OtpService::class.java))
                    .linkByLicenseDetailsWithOtp(LinkByLicenseDetailsRequest("10234567", "L-8841", "2020-01-15")).first()
                ProfileRepository(retrofit.create(com.cysaria.profile.network.ProfileService::class.java))
                    .linkTrafficFileNumber(LinkTfnRequest("10234567", "TR-1")).first()
            }
            val plates = SelectVehiclePlateVM(store, repository)
            idleUntil { plates.uiState.value.vehicleList != null }
            // single fails unless exactly one listed vehicle has this chassis number, so the
            // linked file's vehicle must appear once.
            plates.setSelectedVehicle(plates.uiState.value.vehicleList!!.single { it.vehicleSummaryInfo?.chassisNumber == "CH10234567" })
            idleUntil { read { store.getVehicleChassisNumberForCancelRegistration() } == "CH10234567" }
            var application: ApplicationResponseCancelRegistration? = null
            // Only the application is kept; the violations flag is ignored because this flow goes
            // on either way.
            ChooseServiceForCancelRegistrationVM(store, repository).getUserEligibility("EXPORT_TO_COUNTRY") { _, a -> application = a }
            idleUntil { application != null }
            val reference = application!!.applicationRefNo!!
            // Waits until the reference is in the store, since the later view models take only the
            // store and the repository.
            idleUntil { read { store.getApplicationReferenceNumberForCancelRegistration() } == reference }

            val agent = CancelRegistrationShippingAgentDetailVM(store, repository)
            agent.setNameInEnglish("Gulf Shipping LLC")
            agent.setNameInArabic("الخليج للشحن")
            var shipped = false
            // Destination GB with the SHIPPING_AGENT method; on success the backend moves the
            // application to DRIVER_THE_VEHICLE, as checked next.
            agent.selectDestinationCountry(CancelVehicleRegistrationScreenExtra(selectedDestination = "GB", selectedShippingMethodId = "SHIPPING_AGENT")) { shipped = true }
            idleUntil { shipped }
            assertEquals("DRIVER_THE_VEHICLE", BackendStandIn.shared().part(CancelRegistrationEndpoints::class.java).phase(reference))

            var received = false
            // SELF names the customer as the receiver; only the callback is checked here.
            ExportTypeForCancellationRegistrationVM(store, repository).selectDestinationReceiverForMySelf("SELF") { received = true }
            idleUntil { received }

            // the plate goes back to RTA; the UAE PASS signature gives the unpaid invoice, whose ePay page opens
            var plated = false
            // With an empty extra, the plate request has only the store to identify the
            // application.
            PlateSelectionForCancellationVM(store, repository).selectDestinationReceiver(CancelVehicleRegistrationScreenExtra()) { plated = true }
            idleUntil { plated }
            var invoice: JourneyInvoice? = null
            // Signing with the identity number returns the journey's invoice through the callback.
            ReviewAndSignatureScreenVM(store, ModulesBuildConfigImpl(), repository).sign("784199012345671") { invoice = it }
            idleUntil { invoice != null }
            // A delta of 0.0 makes this an exact match on 100.0.
            assertEquals(100.0, invoice!!.invoice!!.invoiceSummary!!.totalAmountDue!!, 0.0)
            // sendForPayment returns a flow; first() blocks for its one result, which carries the
            // payment page URL.
            val page = runBlocking { PaymentScreenForCancelRegistrationVM(repository).sendForPayment(CancelVehicleRegistrationScreenExtra(userJourneyInvoice = invoice)).first() }
            assertTrue(page.data!!.url!!.startsWith("https://epay-staging.example/pay"))
        } finally {
            profiles.reset()
        }
    }

    @Test
    fun aRefusalThatNamesNoViolationShowsTheErrorSheet() {
        // The handler for the initiate path is saved before it is replaced and is restored in
        // finally, so later tests on the shared backend get the usual answer.
        val server = BackendStandIn.shared()
        val path = "/api-gw/vehicle-license-service/deregister-vehicle/api/export/initiate"
        val initiate = server.handler("POST", path)
        // eligible false with an empty violations list is a refusal with nothing to show on the
        // violations sheet.
        server.on("POST", path) { BackendStandIn.Reply.ok(mapOf("eligible" to false, "violations" to emptyList<Any>())) }
        try {
            val service = ChooseServiceForCancelRegistrationVM(store, repository)
            service.getUserEligibility("EXPORT_TO_COUNTRY") { _, _ -> throw AssertionError("a refused vehicle has no application") }
            idleUntil { service.uiState.value.isRemoteErrorSheetVisible == true }
            assertEquals(true, service.uiState.value.isRemoteErrorSheetVisible)
            // The loader is cleared on the refusal path as well, not only on success.
            assertFalse(service.uiState.value.loader)
        } finally {
            server.on("POST", path, initiate)
        }
    }

    @Test
    fun aPlateRefusalWithNoBlockersShowsItsViolation() {
        val server = BackendStandIn.shared()
        val path = "/api-gw/vehicle-license-service/deregister-vehicle/api/export/plate/action/select"
        val select = server.handler("POST", path)
        // Refused with no blockers but one violation; the message shown is taken from that
        // violation's description.
        server.on("POST", path) { BackendStandIn.Reply.ok(mapOf("eligible" to false, "blockers" to emptyList<Any>(),
            "violations" to listOf(mapOf("description" to "The plate has unpaid fines")))) }
        try {
            val plate = PlateSelectionForCancellationVM(store, repository)
            plate.selectDestinationReceiver(CancelVehicleRegistrationScreenExtra()) { throw AssertionError("a refused plate goes no further") }
            idleUntil { plate.uiState.value.isRemoteErrorSheetVisible == true }
            // errorMsg is the description from the violations list.
            assertEquals("The plate has unpaid fines", plate.uiState.value.errorMsg)
        } finally {
            server.on("POST", path, select)
        }
    }

    @Test
    fun anotherDriversMobileNumberIsTyped() {
        // No backend request is awaited in this test; only typing into the field is checked.
        val driver = DriverDetailForVehicleVM(repository)
        // setup takes the activity through create, start and resume so setContent can attach; the
        // finally block destroys it.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            // The view gets a snapshot of uiState rather than a collected state, so the assertion
            // reads the view model instead of the drawn field; the two callbacks do nothing.
            activity.get().setContent { DriveSomeOneElseView(driver, driver.uiState.value, {}, {}) }
            // The mobile field is found by its placeholder text together with its support for
            // setting text.
            compose.onNode(hasSetTextAction() and hasText("Enter mobile number")).performTextReplacement("501234567")
            assertEquals("501234567", driver.uiState.value.phoneNumber)
        } finally {
            activity.pause().stop().destroy()
        }
    }

    /**
     * Blocks until the flow emits its first value; used to read store entries that view models
     * write asynchronously.
     */
    private fun read(value: () -> kotlinx.coroutines.flow.Flow<String>): String = runBlocking { value().first() }

    /**
     * Polls done for up to 30 seconds, idling the main looper between checks so that posted work
     * runs; on timeout it returns quietly, and the caller's next assertion reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        // The deadline is wall-clock time, 30,000 ms from the call.
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            // The 20 ms sleep gives work on other threads time to post back to the main looper.
            Thread.sleep(20)
        }
    }
}
