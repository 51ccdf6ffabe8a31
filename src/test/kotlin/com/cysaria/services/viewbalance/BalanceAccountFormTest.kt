/*
 * Checks that typing into the two text fields of ViewBalanceSalikAccountNoForm updates
 * ViewBalanceViewModel's state. The form is composed in a bare ComponentActivity with a view model
 * built by hand. Text is replaced through Compose test semantics, and the state is read back with
 * no wait in between. Only the first two nodes that take a set-text action are used, in the order
 * they were composed.
 */
package com.cysaria.services.viewbalance

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextReplacement
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.SalikCommonService
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.network.standInRetrofit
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
import standin.backend.BackendStandIn

/**
 * The balance check's account form: what the user types in the account number and PIN fields reaches the view model
 * (the fields name their change keys as mTrailingIconEventName), so the check sends them.
 */
@RunWith(RobolectricTestRunner::class)
class BalanceAccountFormTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Built here but not started: setup() in the test creates and resumes it, and end() takes it
     * back down.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun end() {
        activity.pause().stop().destroy()
        // Idling the main looper after destroy runs whatever the teardown posted, so none of it is
        // left pending.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun typedAccountNumberAndPinReachTheViewModel() {
        BackendStandIn.shared()
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = ViewBalanceViewModel(
            RtaDataStore(app),
            SalikRepository(retrofit.create(SalikService::class.java)),
            SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        )
        activity.setup().get().setContent { ViewBalanceSalikAccountNoForm(vm) }
        compose.waitForIdle()

        // Index 0 is the account number field and index 1 the PIN, by composition order; a text
        // field composed before them would shift both.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("41234567")
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("1234")

        // Read straight after the replacements with no idle call, so each field's change must
        // already have reached the state.
        assertEquals("41234567", vm.uiState.value.salikAccountNumber)
        assertEquals("1234", vm.uiState.value.salikAccountPin)
    }
}
