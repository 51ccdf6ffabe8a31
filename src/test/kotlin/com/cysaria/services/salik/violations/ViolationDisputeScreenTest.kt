package com.cysaria.services.salik.violations

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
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
import com.cysaria.navigation.ServicesDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.services.dao.violation.Violation
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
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

/**
 * A guest on the violations screen (TollViolationDisputeScreen): the plate is picked in the lookup sheets and typed,
 * Search shows its violations, one is ticked and "Selected" opens the dispute's customer detail step with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp") // the whole form is on the screen, so taps reach every field
class ViolationDisputeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun end() {
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // the rows of the lookup sheets take one tap a second (noRippleClickable), and the sheet's first row is reused
    private fun pick(field: String, item: String) {
        Thread.sleep(1100)
        compose.onNodeWithText(field).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(item).performClick()
        compose.waitForIdle()
    }

    // network answers come back on the main looper, which waitForIdle runs
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun guestFindsThePlatesViolationsAndDisputesOne() {
        val nav = NavHostController(app).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = ServicesDirection.tollViolationDispute.destination) {
                composable(ServicesDirection.tollViolationDispute.destination) {}
                composable(ServicesDirection.disputeCustomerDetails.destination) {}
            }
        }
        BackendStandIn.shared()
        val vm = TollViolationDisputeVM(RtaDataStore(app), SalikRepository(standInRetrofit().create(SalikService::class.java)))
        // the screen takes its view model (hiltViewModel) from LocalViewModelStoreOwner's store, where this one stands
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = vm as T
        })[TollViolationDisputeVM::class.java]
        val entry = nav.currentBackStackEntry!!
        activity.setup().get().setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { TollViolationDisputeScreen(nav, entry) }
        }
        idleUntil {
            vm.uiState.value.emiratesList.isNotEmpty() && vm.uiState.value.categoriesList.isNotEmpty() && vm.uiState.value.plateCodesList.isNotEmpty()
        }

        pick("Enter emirate", "Dubai")
        pick("Select category", "Private")
        pick("Enter plate code", "A")
        // the hidden dispute-number sheet, composed after the screen, holds a field and a Search button too
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("12345")
        compose.onAllNodesWithText("Search")[0].performClick()
        idleUntil { vm.uiState.value.isVisibleViolationsForGuest && vm.uiState.value.violations.size == 2 }
        compose.waitForIdle()
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Selected").performClick()
        idleUntil { nav.currentDestination?.route == ServicesDirection.disputeCustomerDetails.destination }

        val picked = nav.previousBackStackEntry?.savedStateHandle?.get<List<Violation>>("bundleArgument")
        assertEquals(listOf(700102), picked?.map { it.ticketNumber })
    }
}
