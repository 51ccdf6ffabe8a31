package com.cysaria.nol.checkcardinfo

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CheckNolBalanceEvents
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.NolService
import com.cysaria.common.repository.NolRepositoryCommon
import com.cysaria.navigation.NolDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.nol.network.NolServices
import com.cysaria.nol.repository.NolRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/** A guest checks a nol card by its number: the card's details open (the stand-in's card 2345678901). */
@RunWith(RobolectricTestRunner::class)
class GuestCheckNolCardTest {

    @Test
    fun guestCardNumberOpensTheCardDetails() {
        val app = RuntimeEnvironment.getApplication()
        BackendStandIn.shared()
        val store = RtaDataStore(app)
        runBlocking { store.clearDataStore() }
        val retrofit = standInRetrofit()
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = NolDirection.checkCardInfo.destination) {
                composable(NolDirection.checkCardInfo.destination) {}
                composable(NolDirection.routeCardInfo) {}
            }
        }
        val vm = CheckCardInfoViewModel(store, NolRepositoryCommon(retrofit.create(NolService::class.java)), NolRepository(retrofit.create(NolServices::class.java)))
        vm.setController(nav)
        vm.handleEvents(CommonEvent.ComponentChangedEvent(CheckNolBalanceEvents.NolCardIdChanged.name, "2345678901"))
        assertTrue(vm.uiState.value.isValidCardId)

        vm.checkCardInfo(vm.uiState.value.cardId)
        val until = System.currentTimeMillis() + 30_000
        while (nav.currentDestination?.route != NolDirection.routeCardInfo && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(NolDirection.routeCardInfo, nav.currentDestination?.route)
        assertTrue(nav.currentBackStackEntry?.arguments?.getString("cardetails").orEmpty().contains("TAG-0101"))
    }
}
