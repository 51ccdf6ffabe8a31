/*
 * Shows that a driving licence service's first tap goes to the backend for a signed-in user. The
 * test writes a signed-in flag to RtaDataStore and builds OnBoardingCommonHelperImpl with a
 * repository, that store and two navigation lambdas that throw. It then calls
 * checkOnBoardingStatusThenProceedToTargetService on a graph holding only the services list and
 * the identity verification screen. It passes when the loading handler is called with true and the
 * controller is still on "services". Because the logged-in flag lives in the application's data
 * store, teardown writes it back to false before the next test.
 */
package com.cysaria.vldl.onboarding.common

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.onboarding.ServiceTypeThatRequireIdentityVerificationCheck
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.navigation.onboarding.CommonOnboardingIdentityVerificationScreenRoute
import com.cysaria.vldl.network.OnBoardingService
import com.cysaria.vldl.repository.OnBoardingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The services list's first tap on a driving licence service constructs the onboarding helper: a signed-in user is
 * checked on the backend at once (the helper used to start as signed out and sent the user to the guest's identity
 * verification).
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingSignedInFirstTapTest {
    /**
     * The activity gives the NavHostController its lifecycle owner and ViewModelStore, and it is
     * closed in end.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The flag written here outlives a single test, which is why end resets it.
     */
    private val store = RtaDataStore(app)

    @After
    fun end() {
        // The loop polls the flow every 10 ms until it reads false, so a later test does not start
        // with a stale signed-in value.
        runBlocking {
            store.setIsUserLoggedin(false)
            while (store.isUserLoggedin.first()) Thread.sleep(10)
        }
        activity.close()
        // Idling the main looper runs the callbacks queued by closing the activity before the next
        // test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSignedInUsersFirstTapChecksTheOnboardingProfile() {
        runBlocking {
            // The poll must finish before the helper is built, because the test is about what the
            // helper sees on its first check.
            store.setIsUserLoggedin(true)
            while (!store.isUserLoggedin.first()) Thread.sleep(10)
        }
        // The two lambdas call error(), so the test fails with that message if the helper tries to
        // open the onboarding screen or the target service.
        val helper = OnBoardingCommonHelperImpl(
            app, { OnBoardingRepository(standInRetrofit().create(OnBoardingService::class.java)) }, { store },
            { error("no onboarding screen opens here") }, { error("no target service opens here") }
        )
        val nav = NavHostController(app).apply {
            setLifecycleOwner(activity.get())
            setViewModelStore(activity.get().viewModelStore)
            navigatorProvider.addNavigator(ComposeNavigator())
            // With only these two destinations, a jump to identity verification would show up as a
            // change of currentDestination.
            graph = createGraph(startDestination = "services") {
                composable("services") {}
                composable(CommonOnboardingIdentityVerificationScreenRoute.destination) {}
            }
        }
        // Only a true from loadingStateHandler sets the flag, so a call that just turns the loader
        // off leaves it false.
        var checking = false
        // The scope runs on Dispatchers.Main, which under Robolectric is the main looper, so the
        // idle() below is what drives the check.
        helper.checkOnBoardingStatusThenProceedToTargetService(
            ServiceTypeThatRequireIdentityVerificationCheck.NewRenewReplaceAmendDrivingLicense, nav,
            CoroutineScope(Dispatchers.Main), loadingStateHandler = { if (it) checking = true }, errorStateHandler = {}
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(checking)
        // Staying on "services" shows the helper did not send the signed-in user to the guest's
        // identity verification.
        assertEquals("services", nav.currentDestination?.route)
    }
}
