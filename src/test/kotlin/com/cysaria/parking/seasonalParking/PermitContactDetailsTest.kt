package com.cysaria.parking.seasonalParking

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.ContactDetailScreenArguments
import com.cysaria.common.dao.GetSeasonalVehiclesResponse
import com.cysaria.common.dao.PlateInfo
import com.cysaria.common.dao.VerifyPermitEligibilityResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PermitContactDetailsKeys
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.seasonalParking.parkingPermits.contactDetails.ContactDetailViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints

/**
 * Permit for people of determination, last step: with the eligibility checked and the vehicle chosen, the applicant
 * gives an email and a contact number and submits; the application reaches the parking service with the main plate
 * and the permit success screen opens with the application number.
 */
@RunWith(RobolectricTestRunner::class)
class PermitContactDetailsTest {
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }

    @After
    fun clear() = parking.reset()

    @Test
    fun applicationIsSubmittedWithTheMainPlate() {
        val app = RuntimeEnvironment.getApplication()
        val vm = ContactDetailViewModel(RtaDataStore(app), ParkingRepository(standInRetrofit().create(ParkingServices::class.java)))
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            // The success route is in the graph so the view model's navigation to it resolves;
            // Navigation throws for a route the graph does not contain.
            graph = createGraph(startDestination = "contactDetails") {
                composable("contactDetails") {}
                composable("permitSuccessScreen/{argument}") {}
            }
        }
        vm.setController(
            nav,
            ContactDetailScreenArguments(
                flowType = "POD",
                selectedMainVehicleList = GetSeasonalVehiclesResponse(
                    plateInfo = PlateInfo(plateCategoryId = "1", plateCodeId = "12", plateEmirateId = "2", plateNumber = "45678")
                ),
                verifyEligibilityData = VerifyPermitEligibilityResponse(customerArabicName = "-", emirateID = "784199012345671", mobileNumber = "971501234567"),
                durationId = "3",
                customerTypeID = "1"
            )
        )
        // Events are matched by the key's enum name; the email ends up under
        // `applicationAddress.applicantEmail`.
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(PermitContactDetailsKeys.onChangedEmailAddress.name, "sara@example.com"))
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(PermitContactDetailsKeys.onChangedContactNumber.name, "501234567"))

        vm.navigateToSuccess()
        val until = System.currentTimeMillis() + 30_000
        // Polls for up to 30 seconds, idling the main looper and sleeping 20 ms each round, and
        // stops as soon as the route leaves `contactDetails`; on timeout the assertion below
        // reports the failure.
        while (nav.currentDestination?.route == "contactDetails" && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("permitSuccessScreen/{argument}", nav.currentDestination?.route)
        val sent = parking.permitApplications().single()
        assertEquals("784199012345671", sent.get("applicantEmiratesId").asString)
        assertEquals("sara@example.com", sent.getAsJsonObject("applicationAddress").get("applicantEmail").asString)
        val plate = sent.getAsJsonArray("plateList").single().asJsonObject
        // The plate from `selectedMainVehicleList` is sent as the primary plate, with
        // `isPrimaryPlate` "1".
        assertEquals("1", plate.get("isPrimaryPlate").asString)
        assertEquals("45678", plate.get("plateNumber").asString)
    }

    /** The application carries the signed-in applicant's stored name. */
    @Test
    fun applicationCarriesTheApplicantsName() {
        val app = RuntimeEnvironment.getApplication()
        val dataStore = RtaDataStore(app)
        // The names are written to the data store before the view model is created, and the
        // submission reads them from there.
        runBlocking {
            dataStore.setUserFirstName("Sara")
            dataStore.setUserLastName("Ali")
        }
        val vm = ContactDetailViewModel(dataStore, ParkingRepository(standInRetrofit().create(ParkingServices::class.java)))
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "contactDetails") {
                composable("contactDetails") {}
                composable("permitSuccessScreen/{argument}") {}
            }
        }
        vm.setController(nav, ContactDetailScreenArguments(flowType = "POD", durationId = "3", customerTypeID = "1",
            selectedMainVehicleList = GetSeasonalVehiclesResponse(
                plateInfo = PlateInfo(plateCategoryId = "1", plateCodeId = "12", plateEmirateId = "2", plateNumber = "45678")
            ),
            verifyEligibilityData = VerifyPermitEligibilityResponse(customerArabicName = "-", emirateID = "784199012345671")))

        vm.navigateToSuccess()
        val until = System.currentTimeMillis() + 30_000
        while (nav.currentDestination?.route == "contactDetails" && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // First and last names are joined with one space: "Sara" + "Ali" gives "Sara Ali".
        assertEquals("Sara Ali", parking.permitApplications().single().get("applicantName").asString)
    }
}
