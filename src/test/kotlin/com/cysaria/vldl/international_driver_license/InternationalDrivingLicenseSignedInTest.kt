/*
 * Drives the international driving licence personal information step end to end for a signed-in
 * user, through a real view model, a bare navigation controller and an activity composed by hand.
 * The shared BackendStandIn gets its licence and profile parts once, and a profile is signed in
 * before any request. Every request carries a bearer header. The journey is started first, because
 * the screen needs it as an argument. The view model is placed in a store owner that the
 * composition reads, so the screen uses this instance. The form is filled through the view model,
 * and Continue is then clicked through Compose. After that, the test checks the route and the
 * reference number written into the journey.
 */
package com.cysaria.vldl.international_driver_license

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.utils.vldl.InternationalLicenseServiceStep
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.international_driver_license.peronalInformationScreen.InternationDrivingLicenseMainScreen
import com.cysaria.vldl.network.DriverLicenseService
import com.cysaria.vldl.repository.DriverLicenseRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import standin.backend.InternationalLicenceEndpoints
import standin.backend.ProfileEndpoints

/**
 * International driving licence, signed in: the journey that the services list starts opens the personal information
 * step (the main screen had nested its LazyColumn in a vertical scroll, which threw); with the names taken from the
 * applicant's name and a place of birth, Continue submits the application and opens the delivery method step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class InternationalDrivingLicenseSignedInTest {
    /**
     * An empty rule launches no activity of its own. It finds the composition that the test sets
     * on the Robolectric activity below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * This is only a controller, so nothing is created until setup() runs inside the test.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)
    /**
     * The shared server outlives each test instance, so each endpoint part is installed only when
     * it is absent, and a second install never replaces a part that holds state.
     */
    private val server = BackendStandIn.shared().apply {
        if (part(InternationalLicenceEndpoints::class.java) == null) install(InternationalLicenceEndpoints())
        if (part(ProfileEndpoints::class.java) == null) install(ProfileEndpoints())
    }

    /**
     * The activity is torn down and the main looper drained so that no pending work runs into the
     * next test. The profile part is reset so that this sign-in does not carry over to other
     * tests.
     */
    @After
    fun end() {
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.part(ProfileEndpoints::class.java).reset()
    }

    @Test
    fun signedInUserFillsThePersonalInformationAndGoesOnToDelivery() {
        server.part(ProfileEndpoints::class.java).signIn("ahmedk1", "Mr", "Ahmed", "Khalid", "ahmed@mail.example", "971501234567")
        // Copies the default Retrofit with an OkHttp client that adds a bearer Authorization
        // header to every request. The cast assumes that the call factory is an OkHttpClient.
        val retrofit = standInRetrofit().let { r ->
            r.newBuilder().client((r.callFactory() as OkHttpClient).newBuilder()
                .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer idl-session").build()) }
                .build()).build()
        }
        // One repository serves both to start the journey here and inside the view model, so both
        // reach the same backend session.
        val common = VLDLCommonRepository(retrofit.create(VLDLService::class.java))
        // The two trailing lambdas throw if they are called, so any attempt to route to payment or
        // back to the main screen fails the test.
        val vm = InternationalDrivingLicenseViewModel(app, RtaDataStore(app),
            DriverLicenseRepository(retrofit.create(DriverLicenseService::class.java)), common,
            { error("no payment here") }, { error("no main screen route here") })
        // A non-success result makes the cast throw. The final assertion reads
        // applicationReferenceNo from this same object, so the submission has to fill it in.
        val journey = (runBlocking { common.startInternationalLicenseJourney().first() } as NetworkResult.Success).dataModel
        // The view model store is set before the graph is set. Setting the graph pushes the start
        // destination, which needs a store for its back stack entry. Both destinations are empty
        // because only the current route is observed.
        val nav = NavHostController(app).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "international_driving_license_main_screen") {
                composable("international_driving_license_main_screen") {}
                composable("international_driving_license_delivery_method_selection_screen") {}
            }
        }
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // The factory returns the prebuilt vm, so this puts it into the owner's store under the
        // default key for its class. A later lookup of that class through the owner then gets this
        // instance and not a new one.
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = vm as T
        })[InternationalDrivingLicenseViewModel::class.java]
        // setup() moves the activity through create, start and resume before the content is set.
        activity.setup().get().setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                InternationDrivingLicenseMainScreen(nav, InternationalLicenseServiceStep.PersonalInformation.step, journey, null)
            }
        }
        // An empty country list means the screen's first loads have not finished, and a click
        // before then could act on a half-loaded form.
        idleUntil { vm.uiState.value.countryList.value.orEmpty().isNotEmpty() }
        // The signed-in profile's email on screen shows that the profile data reached the form.
        compose.onNodeWithText("ahmed@mail.example").assertExists()

        // The fields are set through the view model and not typed. The nationality goes in through
        // the same bottom sheet event that the picker sends, keyed by SELECT_CODED_NATIONALITY's
        // name.
        vm.onSelectedFirstName(listOf("Ahmed"))
        vm.onSelectedSurname(listOf("Khalid"))
        vm.updatePhotoOption(PhotoOption.EXISTING)
        vm.handleCommonEventListener(CommonEvent.BottomSheetListSelected(BottomSheetEventKeys.SELECT_CODED_NATIONALITY.name, "United Arab Emirates"))
        // Lets recomposition pick up the new state, so that Continue reflects the filled form
        // before it is clicked.
        compose.waitForIdle()
        compose.onNodeWithText("Continue").performClick()
        idleUntil { nav.currentDestination?.route != "international_driving_license_main_screen" }

        assertEquals("international_driving_license_delivery_method_selection_screen", nav.currentDestination?.route)
        // The backend's reference numbers start with "IDL-", so the first four characters show
        // that a real submission took place.
        assertEquals("IDL-", journey.applicationReferenceNo!!.take(4))
    }

    /**
     * Each pass runs compose.waitForIdle and then sleeps for 20 ms. After 30 s the loop stops
     * without failing, and the assertions that follow report the timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }
}
