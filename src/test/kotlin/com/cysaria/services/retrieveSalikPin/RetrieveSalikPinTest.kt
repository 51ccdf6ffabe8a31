/*
 * Tests the retrieve-Salik-PIN feature at three levels: the enter-details view model driven
 * directly, its Compose screen using that same view model through a custom ViewModelStoreOwner,
 * and ServicesViewModel navigating to the screen on a graph built from the services module. The
 * view models load lookups and call the API asynchronously, so each test drives the Robolectric
 * main looper through idleUntil until the state it needs appears. The first test checks that a
 * fully filled form enables Next and that the API callback receives the full international number.
 * The last test wires every dependency it does not expect to use so that it throws when read.
 */
package com.cysaria.services.retrieveSalikPin

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.getDataStore
import com.cysaria.common.network.ProfileService
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.servicesAvailability.ServicesAvailabilityCache
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.navigation.DashboardDirection
import com.cysaria.services.ServicesViewModel
import com.cysaria.services.navigation.ServicesNavigationHelper.addServicesModuleScreensToNavGraph
import com.cysaria.services.navigation.retrieveSalikPin.RetrieveSalikPinEnterDetailsScreenRoute
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.cysaria.network.standInRetrofit
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.retrieveSalikPin.enterDetails.RetrieveSalikPinEnterDetailsViewModel
import dagger.Lazy
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.cysaria.services.retrieveSalikPin.enterDetails.RetrieveSalikPinEnterDetailsScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/** Retrieving the Salik account and PIN: mobile number and plate in, the PIN goes by SMS to that number. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device, so the form lays out as it shows
class RetrieveSalikPinTest {
    /**
     * createEmptyComposeRule launches no activity of its own; the nationality test sets content on
     * a Robolectric activity, and this rule only finds and clicks nodes in it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Idles the main looper every 20 ms until the condition holds or 30 seconds pass. On timeout
     * it returns without failing, so the assertion that follows is what reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun mobileNumberAndPlateOfAnAccountSendThePin() {
        BackendStandIn.shared()
        val repository = SalikRepository(standInRetrofit().create(SalikService::class.java))
        // The Lazy lambda hands the view model the one repository built above.
        val vm = RetrieveSalikPinEnterDetailsViewModel(Lazy { repository }, RuntimeEnvironment.getApplication())

        // initServices starts the lookup loads. Every selection below picks from those lists, so
        // the wait covers all four before any handler is called.
        vm.initServices()
        idleUntil { vm.uiState.value.run { countriesListResponse != null && emiratesListResponse != null && plateCategoryListResponse != null && plateCodeListResponse != null } }
        vm.handleOnMobileNumberChanged("501234567")
        // Each pick uses first, which throws NoSuchElementException if no entry matches. That ends
        // the test at the selection that is missing.
        vm.handleOnCountrySelected(vm.uiState.value.countriesListResponse!!.first { it.countryCode == "AE" })
        vm.handleOnEmirateSelected(vm.uiState.value.emiratesListResponse!!.first { it.description == "Dubai" })
        // Category and plate code come from the filtered lists, read after the emirate and then
        // the category have been selected.
        vm.handleOnPlateCategorySelected(vm.uiState.value.filteredPlateCategoryList!!.first { it.description == "Private" })
        vm.handleOnPlateCodeSelected(vm.uiState.value.filteredPlateCodeList!!.first { it.description == "A" })
        vm.handleOnPlateNumberChanged("12345")
        // Checked before the call, so a form the view model still considers incomplete fails here
        // rather than as a timeout below.
        assertTrue(vm.uiState.value.isNextButtonEnabled)

        var sentTo: String? = null
        // The callback receives the number the PIN went to. The wait also ends when the error
        // sheet shows, so a failed call stops the loop early with sentTo still null.
        vm.callRetrieveSalikPinApi { sentTo = it }
        idleUntil { sentTo != null || vm.uiState.value.commonUiState.isShowErrorBottomSheet }

        // Worked example: the country AE and the typed 501234567 are expected to come back as
        // 00971 followed by the nine typed digits.
        assertEquals("00971501234567", sentTo)
    }

    /** On the form, a tap on the nationality field opens the sheet of the countries, and the one picked shows in it. */
    @Test
    fun theNationalityFieldOpensTheCountries() {
        BackendStandIn.shared()
        val repository = SalikRepository(standInRetrofit().create(SalikService::class.java))
        val vm = RetrieveSalikPinEnterDetailsViewModel(Lazy { repository }, RuntimeEnvironment.getApplication())
        // the screen takes its view model (hiltViewModel) from LocalViewModelStoreOwner's store, where this one stands
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // Calling get once makes the factory return vm and stores it in owner's store under its
        // class, so the screen's lookup finds this instance.
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = vm as T
        })[RetrieveSalikPinEnterDetailsViewModel::class.java]
        val activity = Robolectric.buildActivity(ComponentActivity::class.java)
        // setup() takes the activity through create, start and resume before the content is set;
        // the teardown at the end of the test reverses those steps.
        activity.setup().get().setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { RetrieveSalikPinEnterDetailsScreen({}, {}) }
        }
        // The countries must be loaded before the sheet opens, or there would be no country to
        // click.
        idleUntil { vm.uiState.value.countriesListResponse != null }
        compose.waitForIdle()

        // Each waitForIdle lets the sheet open or close and recompose before the next node is
        // looked up by its text.
        compose.onNodeWithText("Enter nationality").assertIsDisplayed().performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Oman").performClick()
        compose.waitForIdle()

        // Picking the country in the sheet must update the view model's selectedCountry, not just
        // the text shown on screen.
        assertEquals("OM", vm.uiState.value.selectedCountry?.countryCode)
        activity.pause().stop().destroy()
    }

    /** The services tab's Salik section opens it: the services redirection's branch, on the services module's graph. */
    @Test
    fun servicesTabOpensIt() {
        val context = RuntimeEnvironment.getApplication()
        val store = RtaDataStore(context)
        // Clearing the store first leaves no search id or login from an earlier test, so the wait
        // below can only see the id written by setController.
        runBlocking { store.clearDataStore() }
        val retrofit = standInRetrofit()
        // none() returns a Lazy that throws when read, so any dependency the test expects to stay
        // unused fails at once if it is used.
        fun <T> none() = Lazy<T> { error("opens no other screen") }
        // Only the cache factory is real; the manager's other two dependencies throw if touched.
        val availability = ServicesAvailabilityManager(none(), { ServicesAvailabilityCache() }, none())
        val vm = ServicesViewModel(
            store, VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            { availability }, none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
        )
        // The ComposeNavigator is added before the graph is set because composable destinations
        // need that navigator. The graph holds a blank dashboard root plus every screen the
        // services module registers.
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = DashboardDirection.root.destination) {
                composable(DashboardDirection.root.destination) {}
                addServicesModuleScreensToNavGraph(this@apply)
            }
        }
        vm.setController(nav, context)
        // setController's own redirect stores the cleared search id last; a tap before that write would lose its id
        idleUntil { runBlocking { getDataStore(context).data.first().contains(RtaDataStore.SEARCH_SERVICE_ID) } }

        // Across all users' sub-services, the entry whose id equals RetrieveSalikPin's parentValue
        // is opened; first throws if there is none.
        vm.users.value.flatMap { it.data.subServices }.first { it.id == InfoSheetType.RetrieveSalikPin.parentValue }.let { vm.openRespectiveScreens(it.id) }
        idleUntil { nav.currentDestination?.route == RetrieveSalikPinEnterDetailsScreenRoute.destination }

        // Asserted again because idleUntil ends silently on timeout.
        assertEquals(RetrieveSalikPinEnterDetailsScreenRoute.destination, nav.currentDestination?.route)
    }
}
