/*
 * Drives ParkingMainViewModel against the ParkingEndpoints and HistoryEndpoints parts of
 * BackendStandIn.shared() through standInRetrofit, with an in-memory Room database and a
 * NavHostController whose routes are empty composables. PaymentOptionViewModel serves as the
 * payment step where a flow goes on to paying. Each test seeds the backend parts or the database,
 * builds the view model, hands it the controller, then polls with idleUntil until the state it
 * needs has arrived, because loading runs off the test thread. Results are read from uiState or
 * from the URL-encoded JSON argument the view model puts into the next route. The shared backend
 * parts are reset when the class is built and again after every test.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.smartParking.SmartParkingReservationRequest
import kotlinx.coroutines.flow.first
import com.cysaria.common.dao.SprTicketStatus
import android.app.Application
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.room.Room
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.ParkingEnumPaymentOptions
import com.cysaria.common.dao.ConfirmPurchaseRequestCardPay
import com.cysaria.common.dao.ParkingInitiatePurchaseRequest
import com.cysaria.common.dao.PaymentArguments
import com.cysaria.common.events.PaymentOptionKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.location.LocationTrackerHuawei
import com.cysaria.common.network.ParkingServiceCommon
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.database.RtaOneDatabase
import com.cysaria.database.entities.AddNewVehicleEntity
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.common.getActiveParkingSessionResponseList
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingLocalRepository
import com.cysaria.parking.repository.ParkingRepository
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.HistoryEndpoints
import standin.backend.ParkingEndpoints

/**
 * Starting public parking as a guest from the search-parking map: the map finds zone 365C, its tariffs load with
 * the first preselected and the guest's saved plate selected; the guest picks one hour and confirms, and the
 * payment step receives plate, zone and duration, from which the parking SMS is made. A signed-in user's paid ticket
 * is extended from its active ticket by card: once the extension is paid, the ticket runs an hour longer. A signed-in
 * user's star on a saved vehicle makes it the favourite, which the user's vehicle list then leads with. An extended
 * ticket's payment step shows the ticket's plate, whichever vehicle is selected.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingMainViewModelTest {
    /**
     * Reset at construction as well as in clear(), so zones, tariffs, balances and tickets added
     * by any earlier test cannot leak into this one.
     */
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Rebuilt for each test instance and closed in clear(); main-thread queries are allowed
     * because the tests call the DAO inside runBlocking on the test thread, which Robolectric runs
     * as the main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, RtaOneDatabase::class.java).allowMainThreadQueries().build()

    init {
        // The view model asks Play services whether the device has them (GMS or HMS map); the play-services library's
        // manifest, which declares this version, is not merged into the test manifest.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) }
    }

    /**
     * Holds the saved vehicles of a signed-in user; reset at construction and in clear() like
     * parking.
     */
    private val history = BackendStandIn.shared().part(HistoryEndpoints::class.java).apply { reset() }

    @After
    fun clear() {
        // Both backend parts are emptied so the next test starts with no zones, tariffs, tickets
        // or vehicles, then the in-memory database is closed.
        parking.reset()
        history.reset()
        db.close()
    }

    /**
     * Polls done() for at most 30 s: each pass runs every task queued on Robolectric's paused main
     * looper, then sleeps 20 ms so work on other threads, such as HTTP calls, can finish and post
     * results back. On timeout it returns without failing, so the assertion that follows reports
     * the problem.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun guestStartsParkingInAZoneForItsPlateAndHour() {
        // Zone 365C gets three tariffs, the first number being the duration in minutes (the
        // assertions read 30, 60, 120 back) and the second the amount.
        parking.addZone("365C", "Al Karama", "Zone C", 240)
        parking.addZoneTariff("365C", 30, 2)
        parking.addZoneTariff("365C", 60, 4)
        parking.addZoneTariff("365C", 120, 8)
        runBlocking {
            // A guest's vehicle exists only in the local database; this plate, A 12345 of emirate
            // 2, is the one expected to come out selected.
            db.parkingDao().saveLocalVehicle(
                AddNewVehicleEntity(nickName = "Family car", plateEmirate = "Dubai", plateEmirateId = 2,
                    plateCategory = "Private", plateCategoryId = 1, plateCode = "A", plateCodeId = 11, plateNumber = "12345")
            )
        }
        val retrofit = standInRetrofit()
        val parkingRepository = ParkingRepository(retrofit.create(ParkingServices::class.java))
        val parkingRepositoryCommon = ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java))
        // No login flag is written in this test, and the wait below expects the view model to
        // treat the user as a guest.
        val vm = ParkingMainViewModel(
            parkingRepository,
            RtaDataStore(app),
            // No location fix: the zone is found on the map instead.
            object : LocationTracker { override suspend fun getCurrentLocation(): Location? = null },
            object : LocationTrackerHuawei { override suspend fun getCurrentLocation(): Location? = null },
            ParkingLocalRepository(db.parkingDao()),
            parkingRepositoryCommon,
            app
        )
        // One empty composable per route, so navigation can be observed through currentDestination
        // and currentBackStackEntry without any UI.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "searchParking") {
                composable("searchParking") {}
                composable("paymentOptions/{argument}") {}
            }
        }
        vm.setController(nav)
        // Waits for the guest user type and for the zone list loaded from the backend, so 365C is
        // known before the map reports it.
        idleUntil { vm.uiState.value.userType == "GUEST" && vm.tempZoneList.isNotEmpty() }

        // Reports a map hit on 365C at the given coordinates; this starts the tariff and vehicle
        // loads waited for next.
        vm.parkingZoneFound(true, "365C", 25.2435, 55.3021, "Al Karama", null)
        // Tariffs and vehicles load separately, so the wait covers both before the assertions read
        // a single snapshot of the state.
        idleUntil { vm.uiState.value.zoneTimingDetails.zoneTariffs.isNotEmpty() && vm.uiState.value.userVehiclesList.size == 2 }

        val state = vm.uiState.value
        assertEquals(true, state.isParkingZoneFound)
        assertEquals(listOf(30, 60, 120), state.zoneTimingDetails.zoneTariffs.map { it.duration })
        // Only the first tariff, 30 minutes, starts selected.
        assertEquals(listOf(true, false, false), state.zoneTimingDetails.zoneTariffs.map { it.isSelected })
        assertEquals("12345", state.userVehiclesList.single { it.isSelected }.plateNumber)

        // The value is the chosen tariff's duration in minutes as a string; the button flag is
        // then checked without idling the looper.
        vm.handleCommonStateEvents(CommonEvent.ComponentChangedEvent(SearchParkingKeys.OnClickParkingDuration.name, "60"))
        assertTrue(vm.uiState.value.confirmPayButtonEnable)
        // Confirming navigates to paymentOptions/{argument}; the wait ends as soon as the route
        // changes.
        vm.handleCommonStateEvents(CommonEvent.ComponentClickedEvent(SearchParkingKeys.ConfirmPayClicked.name))
        idleUntil { nav.currentDestination?.route != "searchParking" }

        assertEquals("paymentOptions/{argument}", nav.currentDestination?.route)
        // The route argument is URL-encoded JSON of PaymentArguments: Uri.decode undoes the
        // encoding and Gson rebuilds the object.
        val handedOn = Gson().fromJson(
            Uri.decode(nav.currentBackStackEntry!!.arguments!!.getString("argument")), PaymentArguments::class.java
        )
        val request = handedOn.requestBody!!
        assertEquals("A", handedOn.plateCode)
        // The 60 minutes chosen arrive as duration "1"; the IDs come from the saved vehicle, with
        // plateEmirateId compared as the Int 2 and the others as strings.
        assertEquals(listOf("365C", "1", "12345", "1", "11", 2), listOf(request.zoneCode, request.duration, request.plateNumber,
            request.plateCategoryId, request.plateCodeId, request.plateEmirateId))

        // A separate payment view model is given the same arguments; makeSMSText is read right
        // after saving them, with no idling.
        val payment = PaymentOptionViewModel(parkingRepository, parkingRepositoryCommon, RtaDataStore(app))
        payment.saveInitiatePurchase(handedOn)
        // Plate code and number joined, then the zone, then duration "1" printed as 1.0.
        assertEquals("A12345 365C 1.0", payment.makeSMSText())
    }

    @Test
    fun signedInUsersPaidTicketIsExtendedByAnHourOnceTheExtensionIsPaid() {
        parking.addZone("365C", "Al Karama", "Zone C", 240)
        parking.addZoneTariff("365C", 60, 4)
        // Login is written before any view model reads the store; the test sets it back to false
        // at its end.
        val store = RtaDataStore(app)
        runBlocking { store.setIsUserLoggedin(true) }
        val retrofit = standInRetrofit()
        val parkingRepository = ParkingRepository(retrofit.create(ParkingServices::class.java))
        val parkingRepositoryCommon = ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java))
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "searchParking") {
                composable("searchParking") {}
                composable("paymentOptions/{argument}") {}
                composable("creditCardParking/{argument}") {}
                composable("paymentReceipt/{argument}") {}
            }
        }
        // pays by card what the payment step was handed, the gateway having the transaction paid
        fun payByCard(handedOn: PaymentArguments) {
            // Runs the card path as the screens would: a new PaymentOptionViewModel per payment,
            // waiting for isUserLoggedIn before the purchase is saved.
            val payment = PaymentOptionViewModel(parkingRepository, parkingRepositoryCommon, store)
            payment.setController(nav)
            idleUntil { payment.uiState.value.isUserLoggedIn }
            payment.saveInitiatePurchase(handedOn)
            // Card payment is picked explicitly, and Pay then navigates to creditCardParking with
            // the gateway request as its argument.
            payment.onOptionSelected(ParkingEnumPaymentOptions.CreditOrDebitPay.name)
            payment.handleCommonEventStates(CommonEvent.ComponentClickedEvent(PaymentOptionKeys.PayClicked.name))
            idleUntil { nav.currentDestination?.route == "creditCardParking/{argument}" }
            val card = Gson().fromJson(Uri.decode(nav.currentBackStackEntry!!.arguments!!.getString("argument")),
                ConfirmPurchaseRequestCardPay::class.java)
            // The initiated purchase from that argument is handed back before the gateway's return
            // is confirmed, the order the card screen keeps.
            payment.saveInitiate(card.initiatePurchase!!)
            // Marked paid first: unpaid, confirmPurchaseCreditCard ends in an error sheet and
            // stays on the card screen, as PaymentOptionViewModelTest shows.
            BackendStandIn.shared().markPaid(card.requestBody!!.txnId!!)
            payment.confirmPurchaseCreditCard(card.requestBody!!)
            idleUntil { nav.currentDestination?.route == "paymentReceipt/{argument}" }
            assertEquals("paymentReceipt/{argument}", nav.currentDestination?.route)
            // Pops back to searchParking, keeping it on the stack, so the next navigation starts
            // from the parking screen.
            nav.popBackStack("searchParking", false)
        }
        // The first purchase, one hour in 365C for plate A 12345, becomes the signed-in user's
        // active ticket.
        payByCard(PaymentArguments(plateCode = "A", requestBody = ParkingInitiatePurchaseRequest(
            duration = "1", plateCategoryId = "1", plateCodeId = "11", plateEmirateId = 2, plateNumber = "12345", zoneCode = "365C")))

        val vm = ParkingMainViewModel(
            parkingRepository, store,
            object : LocationTracker { override suspend fun getCurrentLocation(): Location? = null },
            object : LocationTrackerHuawei { override suspend fun getCurrentLocation(): Location? = null },
            ParkingLocalRepository(db.parkingDao()), parkingRepositoryCommon, app
        )
        // the screen hands the view model its controller, then asks for the device's location (none here)
        vm.setController(nav)
        // The user type follows the login flag written above.
        idleUntil { vm.uiState.value.userType == "LOGGED_IN" }
        // The location is null here; the active tickets are waited for after this call.
        vm.getCurrentLocation()
        idleUntil { vm.uiState.value.activeTicketList.isNotEmpty() }
        val ticket = vm.uiState.value.activeTicketList.single()
        // Durations are in minutes: the one-hour purchase shows as 60.
        assertEquals(60, ticket.duration)

        // the ticket's extend sheet: one more hour, then extend
        vm.handleCommonStateEvents(CommonEvent.ComponentObjectChangedEvent(SearchParkingKeys.SelectedActiveTicket.name, ticket))
        vm.handleCommonStateEvents(CommonEvent.ComponentChangedEvent(SearchParkingKeys.SelectedHour.name, "1"))
        // Extending navigates to paymentOptions with the extension's PaymentArguments, which
        // payByCard then pays in full.
        vm.handleCommonStateEvents(CommonEvent.ComponentClickedEvent(SearchParkingKeys.ExtendTicketButtonClick.name))
        idleUntil { nav.currentDestination?.route == "paymentOptions/{argument}" }
        payByCard(Gson().fromJson(Uri.decode(nav.currentBackStackEntry!!.arguments!!.getString("argument")), PaymentArguments::class.java))

        // back on the parking screen
        vm.setController(nav)
        vm.getCurrentLocation()
        // Waits for 120 rather than for any ticket, because the list still holds the 60-minute
        // ticket until the reload lands.
        idleUntil { vm.uiState.value.activeTicketList.singleOrNull()?.duration == 120 }
        val extended = vm.uiState.value.activeTicketList.single()
        // 60 plus the extra hour gives 120 minutes; the start time stays the same, and the expiry
        // is compared as OffsetDateTime so only the instant, one hour later, counts.
        assertEquals(listOf(120, ticket.startTime), listOf(extended.duration, extended.startTime))
        assertEquals(java.time.OffsetDateTime.parse(ticket.expiryTime).plusHours(1), java.time.OffsetDateTime.parse(extended.expiryTime))
        runBlocking { store.setIsUserLoggedin(false) }
    }

    @Test
    fun signedInUsersStarredVehicleBecomesTheFavourite() {
        // Two saved vehicles of the signed-in user on the history part.
        history.addVehicle("Family car", "12345", 2, 1, 11, false)
        history.addVehicle("Work car", "67890", 2, 1, 12, false)
        val store = RtaDataStore(app)
        runBlocking { store.setIsUserLoggedin(true) }
        val retrofit = standInRetrofit()
        val parkingRepositoryCommon = ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java))
        val vm = ParkingMainViewModel(
            ParkingRepository(retrofit.create(ParkingServices::class.java)), store,
            object : LocationTracker { override suspend fun getCurrentLocation(): Location? = null },
            object : LocationTrackerHuawei { override suspend fun getCurrentLocation(): Location? = null },
            ParkingLocalRepository(db.parkingDao()), parkingRepositoryCommon, app
        )
        vm.setController(NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "searchParking") { composable("searchParking") {} }
        })
        idleUntil { vm.uiState.value.userType == "LOGGED_IN" }
        vm.getCurrentLocation()
        // Waits for the second vehicle by name, so both are listed before the star is set.
        idleUntil { vm.uiState.value.userVehiclesList.any { it.nickName == "Work car" } }

        // The event's value is the vehicle's nickname.
        vm.handleCommonStateEvents(CommonEvent.ComponentChangedEvent(SearchParkingKeys.MarkFavClicked.name, "Work car"))
        idleUntil { vm.uiState.value.userVehiclesList.any { it.nickName == "Work car" && it.isFavourite } }
        // Reads the vehicles back through the repository, so the favourite is checked on the
        // backend and not only in uiState.
        val saved = runBlocking { parkingRepositoryCommon.getUserVehicles().first() }.data!!
        // Set back before the assertions so a failing assertion does not leave the user signed in.
        runBlocking { store.setIsUserLoggedin(false) }

        // Exactly one favourite, the starred vehicle.
        assertEquals(listOf("Work car"), vm.uiState.value.userVehiclesList.filter { it.isFavourite }.map { it.nickName })
        assertEquals(listOf("Work car"), saved.filter { it.isFavourite }.map { it.nickName })
    }

    @Test
    fun signedInUserChecksOutOfASmartParkingZoneAndThePaidHourLeavesTheAccount() {
        // A smart parking zone 382F and an account balance of 50.0; check-out is expected to take
        // 10.0 of it.
        parking.addSmartParkingZone("382F", "382F", "Al Barsha", 25.1136, 55.2006, 40, 10)
        parking.setBalance(50.0, 0.0)
        val store = RtaDataStore(app)
        runBlocking { store.setIsUserLoggedin(true) }
        val retrofit = standInRetrofit()
        val parkingRepositoryCommon = ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java))
        val parkingServices = retrofit.create(ParkingServices::class.java)
        // The reservation is made straight through the repository for plate 12345, so it is
        // already an active ticket when the view model loads.
        runBlocking {
            val zone = parkingServices.getSmartParkingZones().body()!!.single()
            parkingRepositoryCommon.smartParkingReservation(SmartParkingReservationRequest(1, 1, 11, 2, "12345", zone.zoneCode)).first()
        }
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "searchParking") { composable("searchParking") {} }
        }
        val vm = ParkingMainViewModel(
            ParkingRepository(parkingServices), store,
            object : LocationTracker { override suspend fun getCurrentLocation(): Location? = null },
            object : LocationTrackerHuawei { override suspend fun getCurrentLocation(): Location? = null },
            ParkingLocalRepository(db.parkingDao()), parkingRepositoryCommon, app
        )
        vm.setController(nav)
        idleUntil { vm.uiState.value.userType == "LOGGED_IN" }
        vm.getCurrentLocation()
        idleUntil { vm.uiState.value.activeTicketList.isNotEmpty() }
        // Check-in works on the selected active ticket, so the only ticket is selected first.
        vm.setSelectedActiveTicket(vm.uiState.value.activeTicketList.single())
        vm.smartParkingCheckIn()
        // Check-out starts only once the list shows the ticket checked in.
        idleUntil { vm.uiState.value.activeTicketList.singleOrNull()?.checkInStatus == true }
        vm.smartParkingCheckOut(vm.uiState.value.activeTicketList.single())
        idleUntil { vm.uiState.value.activeTicketList.singleOrNull()?.checkOutStatus == true }
        // Read after check-out; the balance falls from 50.0 to 40.0.
        val balance = parkingServices.let { runBlocking { it.getParkingAccountBalance().body()!! } }
        runBlocking { store.setIsUserLoggedin(false) }

        assertEquals(SprTicketStatus.Reserve, vm.uiState.value.activeTicketList.single().sprTicketStatus)
        assertEquals(40.0, balance.balanceAmount, 0.0)
    }

    @Test
    fun extendingATicketHandsOnTheTicketsPlateNotTheSelectedVehicles() {
        // The guest's saved vehicle, A 12345, which the view model selects.
        runBlocking {
            db.parkingDao().saveLocalVehicle(
                AddNewVehicleEntity(nickName = "Family car", plateEmirate = "Dubai", plateEmirateId = 2,
                    plateCategory = "Private", plateCategoryId = 1, plateCode = "A", plateCodeId = 11, plateNumber = "12345")
            )
        }
        val retrofit = standInRetrofit()
        val vm = ParkingMainViewModel(
            ParkingRepository(retrofit.create(ParkingServices::class.java)), RtaDataStore(app),
            object : LocationTracker { override suspend fun getCurrentLocation(): Location? = null },
            object : LocationTrackerHuawei { override suspend fun getCurrentLocation(): Location? = null },
            ParkingLocalRepository(db.parkingDao()), ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)), app
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "searchParking") {
                composable("searchParking") {}
                composable("paymentOptions/{argument}") {}
            }
        }
        vm.setController(nav)
        idleUntil { vm.uiState.value.userType == "GUEST" }
        vm.getCurrentLocation()
        // Waits until a vehicle is selected, so the extension below runs while A 12345 is the
        // selected plate.
        idleUntil { vm.uiState.value.userVehiclesList.any { it.isSelected } }

        // the family car stays selected while another plate's ticket is extended by an hour
        val ticket = getActiveParkingSessionResponseList(1).first()
            .copy(plateCode = "K", plateEmirate = "Sharjah", plateEmirateId = 3, plateNumber = "54321")
        vm.handleCommonStateEvents(CommonEvent.ComponentObjectChangedEvent(SearchParkingKeys.SelectedActiveTicket.name, ticket))
        vm.handleCommonStateEvents(CommonEvent.ComponentChangedEvent(SearchParkingKeys.SelectedHour.name, "1"))
        vm.handleCommonStateEvents(CommonEvent.ComponentClickedEvent(SearchParkingKeys.ExtendTicketButtonClick.name))
        idleUntil { nav.currentDestination?.route == "paymentOptions/{argument}" }

        val handedOn = Gson().fromJson(
            Uri.decode(nav.currentBackStackEntry!!.arguments!!.getString("argument")), PaymentArguments::class.java
        )
        // The plate fields come from the ticket (K, Sharjah, 54321), not from the selected A
        // 12345.
        assertEquals(listOf("K", "Sharjah", "54321"), listOf(handedOn.plateCode, handedOn.plateEmirate, handedOn.requestBody!!.plateNumber))
    }
}
