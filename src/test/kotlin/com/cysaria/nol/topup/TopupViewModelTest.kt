/*
 * Builds TopupViewModel on a real RtaDataStore over the Robolectric application and on both nol
 * repositories, which are made from one standInRetrofit instance. The view model works
 * asynchronously, so each test polls its uiState through until, which drains the main looper
 * between checks. One test changes the saved card set in the store and waits for the list to
 * follow. The other sends field events and reads amountText back.
 */
package com.cysaria.nol.topup

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.TopUpNolEvents
import com.cysaria.common.network.NolService
import com.cysaria.common.repository.NolRepositoryCommon
import com.cysaria.network.standInRetrofit
import com.cysaria.nol.network.NolServices
import com.cysaria.nol.repository.NolRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The top-up's card number tab: its list of saved cards and its typed amount. */
@RunWith(RobolectricTestRunner::class)
class TopupViewModelTest {
    /**
     * Created once per test instance over the application context. The first test clears it before
     * writing, so the list holds only the cards that test sets.
     */
    private val store = RtaDataStore(RuntimeEnvironment.getApplication())

    private fun topUp(): TopupViewModel {
        val retrofit = standInRetrofit()
        return TopupViewModel(store, NolRepositoryCommon(retrofit.create(NolService::class.java)),
            NolRepository(retrofit.create(NolServices::class.java)))
    }

    /**
     * Polls for up to 30 seconds and idles the main looper so that posted work runs. On timeout it
     * returns without failing and leaves the next assertion to report the problem.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun savedCardsAreListedOnceEachAfterACardIsSaved() {
        runBlocking { store.clearDataStore(); store.setNolCards(setOf("2345678901")) }
        val vm = topUp()
        // Waits for the first set to reach the state before the store changes, so the second write
        // arrives as an update to a list that already exists.
        until { vm.uiState.value.nolCardList.isNotEmpty() }

        runBlocking { store.setNolCards(setOf("2345678901", "3456789012")) }
        until { vm.uiState.value.nolCardList.contains("3456789012") }

        // Comparing the exact list checks the order, and it checks that 2345678901 appears only
        // once after the update.
        assertEquals(listOf("2345678901", "3456789012"), vm.uiState.value.nolCardList.toList())
    }

    @Test
    fun anAmountTooLongForANumberIsNotTaken() {
        val vm = topUp()
        fun type(value: String) =
            vm.handleEvents(CommonEvent.ComponentChangedEvent(TopUpNolEvents.OnlineRechargeFieldAmount.name, value))
        // Focus is sent before typing, so the amounts arrive while the field is focused.
        vm.handleEvents(CommonEvent.ComponentFocusedEvent(TopUpNolEvents.OnlineRechargeFieldFocused.name, true))
        // Eleven digits is more than Int.MAX_VALUE (2147483647). The expected empty text shows
        // that the value is refused, not clipped.
        type("99999999999")

        assertEquals("", vm.uiState.value.amountText)
        type("50")
        // A value in range is accepted afterwards, so the refusal leaves the field usable.
        assertEquals("50", vm.uiState.value.amountText)
    }
}
