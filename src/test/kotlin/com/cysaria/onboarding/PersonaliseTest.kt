/*
 * Calls OnBoardingViewModel's navigation and event methods directly, without rendering a screen.
 * It uses a NavHostController whose graph holds empty splash, personalise and authentication
 * destinations. The test starts with the first-launch flag false, moves to personalise, sends the
 * resident tile's focus event, and checks isProceed before and after that event. navigateToAuth
 * finishes asynchronously, so the test polls the main looper until the authentication route is
 * current and then reads the flag back from RtaDataStore.
 */
package com.cysaria.onboarding

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PersonaliseEvent
import com.cysaria.common.utils.language.LanguageManager
import com.cysaria.navigation.MainDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.onboarding.network.OnboardingService
import com.cysaria.onboarding.repository.OnboardingRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The personalise step as PersonaliseScreen drives it: Proceed stays off until resident or tourist is
 * picked; Proceed then stores that the first launch is done and opens the sign-in in place of the
 * personalise page.
 */
@RunWith(RobolectricTestRunner::class)
class PersonaliseTest {
    private val context = RuntimeEnvironment.getApplication()
    private val store = RtaDataStore(context)

    @Test
    fun pickingResidentThenProceedOpensSignInAndEndsTheFirstLaunch() {
        // Starting from false makes the final true reading a change the view model made, not a
        // leftover value.
        runBlocking { store.setIsFirstAppLaunch(false) }
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = MainDirection.splash.destination) {
                composable(MainDirection.splash.destination) {}
                composable(MainDirection.personalise.destination) {}
                // The sign-in route is a literal string, so it must match the route the view model
                // navigates to.
                composable("authentication") {}
            }
        }
        val vm = OnBoardingViewModel({ LanguageManager { store } }, store,
            OnboardingRepository(standInRetrofit().create(OnboardingService::class.java)))
        vm.setController(nav, context)
        // Moves from the splash to personalise, the starting point, with nothing picked yet.
        vm.navigateToPersonalScreen()
        assertFalse(vm.uiState.value.isProceed)

        // The resident tile of ScreenContent.
        vm.handleOnBoardingStateEvents(
            CommonEvent.ComponentFocusedEvent(PersonaliseEvent.UaeResidenceClicked.name, true)
        )
        // The tile's ComponentFocusedEvent with true marks residence as picked, and that event
        // alone turns isProceed on.
        assertEquals(true, vm.uiState.value.uaeResidenceSelected)
        assertTrue(vm.uiState.value.isProceed)

        vm.navigateToAuth()
        val until = System.currentTimeMillis() + 30_000
        // Polls for up to 30 seconds; the route check after the loop fails if the navigation never
        // happened.
        while (nav.currentDestination?.route != "authentication" && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("authentication", nav.currentDestination?.route)
        // getIsFirstAppLaunch is a flow, and first() reads its current value, which should be true
        // once the sign-in is open.
        assertTrue(runBlocking { store.getIsFirstAppLaunch().first() })
    }
}
