/*
 * Drives OnBoardingViewModel's version check on a NavHostController whose graph has empty
 * composables for the splash, onboarding and update routes, so only the route reached is checked.
 * Each test sets the backend's minimum version code relative to the installed build's own code.
 * splash() then clears the session and first-launch flag, calls setController before
 * getAppVersion, and polls the main looper until the destination leaves the splash. The
 * StartEndpoints part of the shared BackendStandIn is reset when the class is built and after each
 * test, so a minimum set by one test cannot reach another.
 */
package com.cysaria.onboarding

import android.os.Build
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.utils.language.LanguageManager
import com.cysaria.navigation.MainDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.onboarding.network.OnboardingService
import com.cysaria.onboarding.repository.OnboardingRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.StartEndpoints

/**
 * The splash's start: the view model asks the backend for the oldest supported version; a build at or above it, with
 * no session and onboarding not yet done, goes on to the onboarding pages; an older build opens the update screen.
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingViewModelTest {
    private val start = BackendStandIn.shared().part(StartEndpoints::class.java).apply { reset() }
    private val context = RuntimeEnvironment.getApplication()
    private val store = RtaDataStore(context)
    /**
     * longVersionCode exists from API 28 (P); older levels fall back to the int versionCode. The
     * value is widened to Long, so both tests can compare it and add 1 to it.
     */
    private val installed = context.packageManager.getPackageInfo(context.packageName, 0).let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode else it.versionCode.toLong()
    }

    @After
    fun clear() = start.reset()

    private fun splash(): NavHostController {
        // An empty JWT and a false first-launch flag describe a user with no session who has not
        // finished onboarding.
        runBlocking { store.setJWTToken(""); store.setIsFirstAppLaunch(false) }
        // UserManager is a single shared instance, so its jwt is cleared as well, in case another
        // test left one set.
        UserManager.getInstance().jwt = ""
        val nav = NavHostController(context).apply {
            // A ComposeNavigator must be registered before a graph of composable destinations can
            // be set.
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = MainDirection.splash.destination) {
                composable(MainDirection.splash.destination) {}
                composable(MainDirection.onBoarding) {}
                composable(MainDirection.appUpdateScreen.destination) {}
            }
        }
        val vm = OnBoardingViewModel({ LanguageManager { store } }, store,
            OnboardingRepository(standInRetrofit().create(OnboardingService::class.java)))
        // setController comes before getAppVersion, because the version reply leads to navigation
        // through this controller.
        vm.setController(nav, context)
        vm.getAppVersion(context)
        val until = System.currentTimeMillis() + 30_000
        // Loops until the route leaves the splash or 30 seconds pass. On timeout the assertions
        // then fail on the splash route.
        while (nav.currentDestination?.route == MainDirection.splash.destination && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return nav
    }

    @Test
    fun aSupportedBuildOnItsFirstStartOpensOnboarding() {
        // A minimum equal to the installed code is the at-or-above case, so the build counts as
        // supported.
        start.setMinimumVersionCode(installed)

        val nav = splash()

        assertEquals(MainDirection.onBoarding, nav.currentDestination?.route)
        // The splash is left behind: back does not return to it.
        assertEquals(null, nav.previousBackStackEntry?.destination?.route)
    }

    @Test
    fun anOlderBuildOpensTheUpdateScreen() {
        // installed + 1 makes the build one version too old; for example, installed 7 against a
        // minimum of 8.
        start.setMinimumVersionCode(installed + 1)

        val nav = splash()

        assertEquals(MainDirection.appUpdateScreen.destination, nav.currentDestination?.route)
    }
}
