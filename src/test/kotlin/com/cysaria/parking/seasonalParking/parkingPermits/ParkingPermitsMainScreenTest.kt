package com.cysaria.parking.seasonalParking.parkingPermits

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints

/**
 * The parking permits screen: the holder's POD permit shows on the first tab; "Activate a secondary vehicle" opens
 * the sheet of its secondary plates (the switch itself: SwitchPlatesMainViewModelTest).
 */
@RunWith(RobolectricTestRunner::class)
class ParkingPermitsMainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
    private val app: Application = RuntimeEnvironment.getApplication()
    private var activity: ActivityController<ComponentActivity>? = null

    @After
    fun clear() {
        activity?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        parking.reset()
    }

    @Test
    fun holderActivatesTheSecondPlateFromThePermitCard() {
        parking.addPodPermitPlate("5001", "12345", "2", "1", "11", true)
        parking.addPodPermitPlate("5001", "54321", "2", "1", "12", false)
        val vm = SwitchPlatesMainViewModel(
            RtaDataStore(app),
            ParkingRepository(standInRetrofit().create(ParkingServices::class.java))
        )
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also {
            it.get().setContent { ParkingPermitsMainScreen(vm, NavHostController(app)) }
        }
        compose.waitUntil(10_000) { vm.uiState.value.podCardsList.isNotEmpty() && !vm.uiState.value.isLoading }

        compose.onNodeWithText("Permit number: 5001").assertExists()
        compose.onNodeWithText("Activate a secondary vehicle").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Secondary vehicle").assertExists()
        assertEquals(null, vm.uiState.value.podCardsList.single().getActivatedVehicle())
    }
}
