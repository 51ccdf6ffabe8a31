package com.cysaria.profile

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ManageProfileEventsKeys
import com.cysaria.common.network.OtpService
import com.cysaria.common.network.ProfileService
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.profile.manageprofile.MainManageProfileViewModel
import com.cysaria.profile.repository.ProfileRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ProfileEndpoints

/**
 * Manage profile: the screen opens with the signed-in user's details from the backend; the user changes the first
 * name and saves; the backend keeps the new name, the screen shows its success message and the app's copy of the
 * profile follows.
 */
@RunWith(RobolectricTestRunner::class)
class MainManageProfileViewModelTest {
    private val profiles = BackendStandIn.shared().part(ProfileEndpoints::class.java).apply { reset() }
    private val context = RuntimeEnvironment.getApplication()
    private val store = RtaDataStore(context)

    @After
    fun clear() = profiles.reset()

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun changingTheFirstNameSavesItAtTheBackend() {
        profiles.signIn("ahmedk1", "Mr", "Ahmed", "Khalid", "ahmed@mail.example", "971501234567")
        val retrofit = standInRetrofit()
        val vm = MainManageProfileViewModel(
            store,
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            ProfileRepository(retrofit.create(com.cysaria.profile.network.ProfileService::class.java)),
            OtpRepository(retrofit.create(OtpService::class.java))
        )

        vm.setController(NavHostController(context).apply { navigatorProvider.addNavigator(ComposeNavigator()) })
        idleUntil { vm.uiState.value.firstName == "Ahmed" }
        assertEquals("Khalid", vm.uiState.value.lastName)
        // The loaded profile's own store write lands first, so it cannot overwrite the saved one later.
        idleUntil { runBlocking { store.getUserProfile().first()?.firstName } == "Ahmed" }

        vm.handleChangeEvents(CommonEvent.ComponentChangedEvent(ManageProfileEventsKeys.FirstNameChanged.name, "Ahmad"))
        vm.updateUserProfile()
        idleUntil { vm.uiState.value.showSuccessMessage }

        assertTrue(vm.uiState.value.showSuccessMessage)
        assertEquals("Ahmad", profiles.field("firstName"))
        assertEquals("Mr", profiles.field("title"))
        // The saved profile reaches the store (let the write land before the looper is dropped).
        idleUntil { runBlocking { store.getUserProfile().first()?.firstName } == "Ahmad" }
        assertEquals("Ahmad", runBlocking { store.getUserProfile().first()?.firstName })
    }
}
