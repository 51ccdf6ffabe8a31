/*
 * Drives BuyerInformationViewScreen through Compose: the test types an Emirates ID and a mobile
 * number and presses Proceed. A buyer whom the shared BackendStandIn does not know makes the view
 * model show its error box. Pressing Send a message then updates the attempt line, and the backend
 * records a message under the sale's reference with the buyer's number.
 */
package com.cysaria.vldl.changeVehicleOwnership

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.changeVehicleOwnership.buyerInformation.BuyerInformationVM
import com.cysaria.vldl.changeVehicleOwnership.buyerInformation.BuyerInformationViewScreen
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerInformationViewScreenExtra
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.VehicleServicesEndpoints

/**
 * Selling a vehicle: a buyer whom the backend does not know gets the error box under the form, whose attempt line
 * (a class of the form `@Composable () -> Unit`, drawn through the box's content parameter) counts the messages sent;
 * the message goes to the buyer's mobile number.
 */
@RunWith(RobolectricTestRunner::class)
class SellVehicleBuyerMistakeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Built once for each test instance but set up only inside the test, after the view model
     * exists; clear destroys it.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun clear() {
        // Idling the main looper after destroying the activity lets its teardown run before the
        // next test.
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anUnknownBuyerGetsTheErrorBoxWithItsAttemptLine() {
        BackendStandIn.shared()
        val app = RuntimeEnvironment.getApplication()
        val store = RtaDataStore(app)
        // The same reference is written to the store and passed in the screen extra, so the
        // messages land under SV-1001 whichever of the two the screen uses.
        runBlocking { store.setApplicationReferenceNumberForChangeVehicleOwnerShip("SV-1001") }
        val vm = BuyerInformationVM(store, VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java)))
        activity.setup().get().setContent {
            BuyerInformationViewScreen(vm, BuyerInformationViewScreenExtra("SV-1001"), NavHostController(app))
        }

        // Fields are found by their placeholder text, and performTextInput types into the empty
        // fields.
        compose.onNodeWithText("Enter emirates ID number").performTextInput("784198845612302")
        compose.onNodeWithText("Enter mobile number").performTextInput("501234567")
        compose.onNodeWithText("Proceed").performClick()
        // Proceed starts a backend lookup, so the test waits for the error box flag before looking
        // for its text.
        idleUntil { vm.uiState.value.errorInfoComponentShow }

        compose.onNodeWithText("No customer holds this Emirates ID and mobile number. Check them with the buyer, or send the buyer a message.").assertExists()
        // The button may lie below the visible area, so it is scrolled into view before the click.
        compose.onNodeWithText("Send a message").performScrollTo().performClick()
        // One message sent leaves two attempts, so the line shows 1 sent and 2 left.
        compose.onNodeWithText("Messages sent: 1. Attempts left: 2.").assertExists()
        val outbox = BackendStandIn.shared().part(VehicleServicesEndpoints::class.java)
        idleUntil { outbox.buyerMessages("SV-1001").isNotEmpty() }
        // The typed 501234567 is sent with 971 in front, and last() takes the most recent message.
        assertEquals("971501234567", outbox.buyerMessages("SV-1001").last())
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            // Unlike the helpers in the other tests, this one waits for Compose to go idle before
            // each check.
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }
}
