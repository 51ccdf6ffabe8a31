/*
 * Tests MoreDashboardViewModel against the Salik, parking and profile parts of
 * BackendStandIn.shared(). Its repositories are built on standInRetrofit, and drafts are kept in
 * an in-memory Room database. Every constructor slot the tests fill with none() gets a dagger.Lazy
 * that throws if it is ever read. initInterfaceData is called, and after the login flag turns true
 * it is called again, as the screen's LaunchedEffect would. The tests then poll the services list
 * until the cards hold their values. The last test clicks the SALIK and NOL tiles and builds a
 * ServicesViewModel on the resulting NavHostController to check which section is expanded.
 */
package com.cysaria.dashboard.moredashbord

import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.cysaria.alharees.repository.DraftLocalRepository
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.R
import com.cysaria.common.cache.UserType
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.ParkingServiceCommon
import com.cysaria.common.network.ProfileService
import com.cysaria.common.network.SalikCommonService
import com.cysaria.common.network.VLDLService
import com.cysaria.common.network.OtpService
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.dao.otp.LinkByLicenseDetailsRequest
import com.cysaria.profile.dao.LinkTfnRequest
import com.cysaria.profile.repository.ProfileRepository
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.dashboard.data.MoreServiceType
import com.cysaria.database.RtaOneDatabase
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.ServicesDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.services.ServicesViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
import standin.backend.ParkingEndpoints
import standin.backend.ProfileEndpoints
import standin.backend.SalikEndpoints

/** The signed-in user's dashboard tiles, as the screen sets them up: the linked Salik account's balance and the parking account's balance; the tiles that open a services section. */
@RunWith(RobolectricTestRunner::class)
class MoreDashboardViewModelTest {

    /**
     * The Salik part is not reset; its linked account is saved at construction and linked again
     * after each test.
     */
    private val salik = BackendStandIn.shared().part(SalikEndpoints::class.java)
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
    /**
     * Read when the class is built, before any test links a different account.
     */
    private val linkedBefore = salik.linkedAccount()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets DAO calls run on the Robolectric main thread, where Room would
     * otherwise refuse them. The database is closed after each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, RtaOneDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun restore() {
        salik.linkAccount(linkedBefore)
        parking.reset()
        db.close()
    }

    /**
     * A Lazy whose get() throws, so a test fails with this message if the view model reaches one
     * of these dependencies.
     */
    private fun <T> none() = dagger.Lazy<T> { error("no screen is opened in this test") }

    @Test
    fun signedInUserSeesSalikAndParkingBalances() {
        salik.linkAccount("41234567")
        // The test expects this balance to reach the parking card as "25.50".
        parking.setBalance(2550.0, 0.0)
        val store = RtaDataStore(app)
        runBlocking {
            store.setIsUserLoggedin(true)
            store.setTFN("")
            // The Salik link flag starts false, so the watcher below sees it turn true only when
            // the view model stores it.
            store.setIsLinkedToSalik(false)
        }
        val retrofit = standInRetrofit()
        val salikRepository = SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        // the account's balance as the stand-in holds it now (other tests recharge it)
        val salikBalance = runBlocking { (salikRepository.getFinancialSummary().first() as NetworkResult.Success).data!!.accountBalance }
        // The same Salik repository fills both Salik slots.
        val vm = MoreDashboardViewModel(
            none(), store, salikRepository,
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)), salikRepository,
            VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            DraftLocalRepository(db.madinatiDraftDao(), db.reportSubmitDao(), db.madinatiDraftAttachmentDao()),
            none(), none(), none(), none(), none(), none(),
        )

        val nav = NavController(app)
        vm.initInterfaceData(nav)
        // Waits until the user type is LOGGED_IN and the service cards exist before the second
        // setup.
        idleUntil { vm.uiState.value.usertType == UserType.LOGGED_IN.name && !vm.uiState.value.services.isNullOrEmpty() }
        // the screen sets up again when the view model's login flag changes (its LaunchedEffect's key)
        assertEquals(true, vm.uiState.value.isUserLoggedIn)
        vm.initInterfaceData(nav)
        // Yields null while a card has no balance yet; first() throws if the list has no card of
        // that type.
        fun balance(type: MoreServiceType) = vm.uiState.value.services?.first { it.type == type }?.balanceValue
        idleUntil { balance(MoreServiceType.SALIK) != null && balance(MoreServiceType.PARKING) != null }
        // The Salik collector then stores the link in the app's DataStore, whose write runs on the main looper: let it
        // finish here, or the DataStore (one for the whole test JVM) would wait for this test's looper forever.
        val linked = AtomicBoolean()
        // The collector runs on the IO dispatcher, off the main looper, so idleUntil can keep
        // running the DataStore write on the main looper.
        val watch = CoroutineScope(Dispatchers.IO).launch { store.getIsLinkedToSalik().collect { if (it) linked.set(true) } }
        idleUntil { linked.get() }
        // Stops the collector so it does not outlive the test.
        watch.cancel()

        // Compares against the balance read before the view model was built, not against a fixed
        // figure.
        assertEquals(salikBalance, balance(MoreServiceType.SALIK))
        // the linked account's card opens its menu
        assertTrue(vm.uiState.value.services!!.first { it.type == MoreServiceType.SALIK }.showDeLink)
        assertEquals("25.50", balance(MoreServiceType.PARKING))
    }

    /** After linking a traffic file: the licence, fines, vehicle (with its plate code) and plates cards load, and the plates card's menu opens. */
    @Test
    fun theLinkedTrafficFilesCardsLoad() {
        // Profiles are not reset before this test; they are reset once the cards have loaded.
        val profiles = BackendStandIn.shared().part(ProfileEndpoints::class.java)
        val retrofit = standInRetrofit()
        profiles.signIn("dashq7", "Mr", "Rashid", "Ali", "rashid@mail.example", "971501234577")
        val store = RtaDataStore(app)
        runBlocking {
            // Links the traffic file with the backend (licence details first, then the file
            // number) before the store's TFN and login flags are set.
            OtpRepository(retrofit.create(OtpService::class.java))
                .linkByLicenseDetailsWithOtp(LinkByLicenseDetailsRequest("10277001", "77001", "2020-01-15")).first()
            ProfileRepository(retrofit.create(com.cysaria.profile.network.ProfileService::class.java))
                .linkTrafficFileNumber(LinkTfnRequest("10277001", "TR-7")).first()
            store.setIsUserLoggedin(true)
            store.setTFN("10277001")
        }
        val salikRepository = SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        val vm = MoreDashboardViewModel(
            none(), store, salikRepository,
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)), salikRepository,
            VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            DraftLocalRepository(db.madinatiDraftDao(), db.reportSubmitDao(), db.madinatiDraftAttachmentDao()),
            none(), none(), none(), none(), none(), none(),
        )
        val nav = NavController(app)
        vm.initInterfaceData(nav)
        // Waits on the login flag, then sets up again as the screen would.
        idleUntil { vm.uiState.value.isUserLoggedIn == true && !vm.uiState.value.services.isNullOrEmpty() }
        vm.initInterfaceData(nav)
        fun card(type: MoreServiceType) = vm.uiState.value.services!!.first { it.type == type }
        // Polls until all four cards hold their data. card() throws if services is null or lacks a
        // type, and such an exception would leave the wait.
        idleUntil {
            card(MoreServiceType.LICENSE).idValue != null && card(MoreServiceType.FINE).balanceValue == "800" &&
                card(MoreServiceType.VEHICLE).showDeLink && card(MoreServiceType.PLATES).showDeLink
        }
        // Clears the TFN, the login flag and the profile before asserting, so a failed assertion
        // cannot leave them set for other tests.
        runBlocking { store.setTFN(""); store.setIsUserLoggedin(false) }
        profiles.reset()

        assertEquals("77001", card(MoreServiceType.LICENSE).idValue)
        assertEquals(null, card(MoreServiceType.LICENSE).description)
        assertEquals("800", card(MoreServiceType.FINE).balanceValue)
        // The vehicle card's id must be "A" followed by a space and digits.
        assertTrue(card(MoreServiceType.VEHICLE).idValue!!.matches(Regex("A \\d+")))
        assertTrue(card(MoreServiceType.PLATES).showDeLink)
    }

    /** The Salik and Nol tiles open the services tab with their own section open. */
    @Test
    fun salikAndNolTilesOpenTheirOwnServicesSection() {
        val store = RtaDataStore(app)
        val retrofit = standInRetrofit()
        val salikRepository = SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        val more = MoreDashboardViewModel(
            none(), store, salikRepository,
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)), salikRepository,
            VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            DraftLocalRepository(db.madinatiDraftDao(), db.reportSubmitDao(), db.madinatiDraftAttachmentDao()),
            none(), none(), none(), none(), none(), none(),
        )
        // Pairs each tile's click key with the section title string it must open.
        for ((key, section) in listOf("SALIK" to R.string.services_service_salik_title, "NOL" to R.string.services_service_nol_title)) {
            val nav = NavHostController(app).apply {
                navigatorProvider.addNavigator(ComposeNavigator())
                graph = createGraph(startDestination = DashboardDirection.root.destination) {
                    composable(DashboardDirection.root.destination) {}
                    composable(ServicesDirection.serviceDetails.destination) {}
                }
            }
            // A new graph with only the dashboard root and service details routes is built for
            // each tile and assigned directly, without initInterfaceData.
            more.navController = nav
            more.handleCommonEventListener(CommonEvent.ComponentClickedEvent(key))
            // The click navigates asynchronously, so the test waits for the service details route.
            idleUntil { nav.currentDestination?.route == ServicesDirection.serviceDetails.destination }
            val services = ServicesViewModel(
                store, VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
                ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
                none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
                none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
            )
            services.setController(nav, app)
            // The services view model expands a section asynchronously after setController.
            idleUntil { services.users.value.any { it.expanded } }

            // Comparing lists means exactly one section is expanded, and it is the tile's own.
            assertEquals(listOf(section), services.users.value.filter { it.expanded }.map { it.data.title })
            // Cancels the view model's coroutines so they stop before the next tile builds another
            // view model.
            services.viewModelScope.cancel()
        }
    }

    /**
     * Idles the main looper every 20 ms until done holds or 30 seconds pass; a timeout is left to
     * the assertions to report.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
