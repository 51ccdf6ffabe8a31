package com.cysaria.services

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.ProfileService
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.navigation.DashboardDirection
import com.cysaria.network.standInRetrofit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.EScooterEndpoints

/**
 * The e-scooter permit row of the services list: a signed-in user without an application gets a new one and its
 * getting-started page; a guest gets the guest start page (resident or visitor), which leads to identity verification.
 */
@RunWith(RobolectricTestRunner::class)
class ElectricScooterPermitServiceTest {
    private val server = BackendStandIn.shared()
    private val endpoints = server.part(EScooterEndpoints::class.java) ?: EScooterEndpoints().also { server.install(it) }
    private val app = RuntimeEnvironment.getApplication()
    private val store = RtaDataStore(app)
    /**
     * Navigating to a route missing from this graph makes the controller throw, so a wrong
     * destination fails loudly.
     */
    private val nav = NavHostController(app).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "services") {
            composable("services") {}
            composable(DashboardDirection.tutorialGettingStartView.destination) {}
            composable(DashboardDirection.guestModeInitialViewForEScooterLicense.destination) {}
        }
    }

    /**
     * Any lazy dependency besides the real repositories fails if it is resolved.
     */
    private fun <T> none() = dagger.Lazy<T> { error("the e-scooter row opens no other service") }

    /** The services view model on the stand-in; a signed-in user's calls carry the session's token. */
    private fun viewModel(token: String?): ServicesViewModel {
        // With a token, the client gets an interceptor that adds "Authorization: Bearer <token>"
        // to every call. The cast relies on standInRetrofit using an OkHttpClient.
        val retrofit = standInRetrofit().let { r ->
            if (token == null) r else r.newBuilder().client((r.callFactory() as OkHttpClient).newBuilder()
                .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
                .build()).build()
        }
        return ServicesViewModel(
            store, VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
        ).also { it.navController = nav }
    }

    /**
     * Drains the main looper every 20 ms until the condition holds or 30 s pass; it never fails by
     * itself.
     */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun signedInUserWithoutAnApplicationStartsOneAtGettingStarted() {
        runBlocking { store.setIsUserLoggedin(true) }
        val vm = viewModel("session-escooter-1")
        // The signed-in flag is read asynchronously, so the wait below lets uiState pick it up
        // before the row is tapped.
        vm.initUserType()
        waitFor { vm.uiState.value.isUserLoggedIn }

        vm.electricScooterPermit(app)
        waitFor { nav.currentDestination?.route == DashboardDirection.tutorialGettingStartView.destination }

        assertEquals(DashboardDirection.tutorialGettingStartView.destination, nav.currentDestination?.route)
        val reference = runBlocking { store.eScooterApplicationReferenceno.first() }
        assertEquals("GETTING_STARTED", endpoints.phase(reference))
    }

    @Test
    fun guestGoesToTheGuestStartPage() {
        runBlocking { store.setIsUserLoggedin(false) }
        val vm = viewModel(null)

        vm.electricScooterPermit(app)
        // One drain of the looper is enough here; unlike the signed-in case, nothing is polled.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(DashboardDirection.guestModeInitialViewForEScooterLicense.destination, nav.currentDestination?.route)
    }
}
