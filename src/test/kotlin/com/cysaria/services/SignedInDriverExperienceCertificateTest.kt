/*
 * Checks that a signed-in user's driver experience certificate option opens the customer info
 * screen. The test fills the extra with the profile it reads from the backend and leaves the guest
 * auth empty. It signs a user into the shared BackendStandIn and sends every request with an
 * Authorization header. It gives ServicesViewModel only the two lazies the option needs, with
 * none() for the rest, then waits until navigation leaves the start route.
 */
package com.cysaria.services

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.DriverLicenseCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.vldl.DriverExperienceCertificateCommonHelper
import com.cysaria.network.standInRetrofit
import com.cysaria.common.network.ProfileService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.vldl.navigation.driverExperience.DriverExperienceCustomerInfoScreenExtra
import com.cysaria.vldl.navigation.driverExperience.DriverExperienceCertificateMainScreenRoute
import com.cysaria.vldl.navigation.driverExperience.DriverExperienceCustomerInfoScreenRoute
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.DrivingEndpoints
import standin.backend.ProfileEndpoints

/**
 * The driver experience certificate option of a signed-in user opens the customer info step with the user's licence
 * (the option opened nothing: with no guest identity to verify, the route had no customer info to show).
 */
@RunWith(RobolectricTestRunner::class)
class SignedInDriverExperienceCertificateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendStandIn.shared().apply {
        // part() returns null until a part is installed; installing only when absent keeps the
        // shared instance from ever getting a second copy of either part.
        if (part(DrivingEndpoints::class.java) == null) install(DrivingEndpoints())
        if (part(ProfileEndpoints::class.java) == null) install(ProfileEndpoints())
    }
    /**
     * The ViewModelStore lets the test read the savedStateHandle of the previous entry after
     * navigating.
     */
    private val nav = NavHostController(app).apply {
        setViewModelStore(ViewModelStore())
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "services") {
            composable("services") {}
            composable(DriverExperienceCustomerInfoScreenRoute.destination) {}
        }
    }

    private fun <T> none() = dagger.Lazy<T> { error("not opened by the certificate option") }

    /**
     * Removes the sign-in from the shared profile part so that later tests in this JVM start
     * signed out.
     */
    @After
    fun end() {
        server.part(ProfileEndpoints::class.java).reset()
    }

    @Test
    fun aSignedInUserGetsTheCustomerInfoOfTheCertificate() {
        // The full name asserted below is the first and last names given here, joined by a space.
        server.part(ProfileEndpoints::class.java).signIn("ahmedk1", "Mr", "Ahmed", "Khalid", "ahmed@mail.example", "971501234567")
        // The client is rebuilt with an interceptor that adds the same Authorization header to
        // every request; newBuilder keeps the base URL and converters, and the cast assumes the
        // call factory is an OkHttpClient.
        val retrofit = standInRetrofit().let { r ->
            r.newBuilder().client((r.callFactory() as OkHttpClient).newBuilder()
                .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer dec-session").build()) }
                .build()).build()
        }
        val vldl = retrofit.create(VLDLService::class.java)
        // Named arguments set the route and helper lazies the certificate option uses; the helper
        // is built on the same VLDLService, so its licence lookup also carries the header.
        val services = ServicesViewModel(
            RtaDataStore(app), VLDLCommonRepository(vldl), ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
            none(), none(), none(), none(), none(),
            driverExperienceCertificateNavRoute = dagger.Lazy { DriverExperienceCertificateMainScreenRoute },
            drivingLearningPermitsNavRoute = none(), bookDrivingTestIdentityVerificationNavRoute = none(),
            activeTheoryTestPhaseNavRoute = none(), authenticationCommonHelper = none(),
            driverExperienceCertificateCommonHelper = dagger.Lazy { DriverExperienceCertificateCommonHelper(app, DriverLicenseCommonRepository(vldl)) },
        )
        // Assigned directly rather than through setController, so none of the other setup
        // setController does runs here.
        services.navController = nav
        // Marks the user as signed in straight on the state, without initUserType or the store;
        // this flag is what the option reads.
        services._uiState.value = services.uiState.value.copy(isUserLoggedIn = true)

        // The licence is fetched asynchronously, so navigation happens only after the looper has
        // been idled.
        services.handleClickOnDriverExperienceCertificateOption()
        val until = System.currentTimeMillis() + 30_000
        while (nav.currentDestination?.route == "services" && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(DriverExperienceCustomerInfoScreenRoute.destination, nav.currentDestination?.route)
        // The extra is stored under the key "extra" on the "services" entry; the !! fails the test
        // if it is absent.
        val extra = nav.previousBackStackEntry!!.savedStateHandle.get<DriverExperienceCustomerInfoScreenExtra>("extra")!!
        assertEquals("Ahmed Khalid", extra.data.individualProfileDocument?.summaryInfo?.fullName)
        assertNull(extra.guestLicensingAuth)
    }
}
