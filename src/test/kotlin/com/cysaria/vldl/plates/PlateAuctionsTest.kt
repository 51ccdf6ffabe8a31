/*
 * Drives plate auctions through PlatesRepository and AuctionViewModel against the PlatesEndpoints
 * part of BackendStandIn.shared(), which is one object for all tests. Each test resets that part
 * first, and @After resets it again. The first test makes the repository calls in the order the
 * screen needs them: check the active basket, list open auctions, initiate one, then load the
 * basket under the reference that initiate returned.
 */
package com.cysaria.vldl.plates

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.cysaria.common.network.NetworkResult
import com.cysaria.network.standInRetrofit
import com.cysaria.rtadubai.waitFor
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.subscribeToAuction.auctionList.AuctionViewModel
import com.cysaria.vldl.repository.PlatesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn
import standin.backend.PlatesEndpoints

/**
 * Plate auctions, as the auction list screen's view model runs them: with no violation on the customer's active
 * auction basket the open auctions are listed; subscribing to one opens an auction basket, which is then loaded for
 * the summary.
 */
@RunWith(RobolectricTestRunner::class)
class PlateAuctionsTest {

    @After
    fun clear() {
        BackendStandIn.shared().part(PlatesEndpoints::class.java).reset()
    }

    @Test
    fun subscribingToAnOpenAuctionOpensItsBasket() = runBlocking {
        val plates = BackendStandIn.shared().part(PlatesEndpoints::class.java).apply {
            reset()
            addAuction(7, "E_AUCTION", "Classic plates auction", 40, 5000)
        }
        val repository = PlatesRepository(standInRetrofit().create(PlatesService::class.java))

        // Each result is cast to NetworkResult.Success, so an Error fails the test with a
        // ClassCastException rather than an assertion message.
        val active = repository.loadActiveBasketAuction().first()
        assertEquals(false, (active as NetworkResult.Success).dataModel.hasViolation)
        val open = (repository.openPublishAuctions().first() as NetworkResult.Success).dataModel
        assertEquals(listOf(7), open.map { it.id })
        assertEquals(5000, open.single().depositAmount)

        val basketRef = (repository.initiateAuction(open.single().id!!).first() as NetworkResult.Success).dataModel.basketRefNo!!
        val basket = repository.loadBasketAuction(basketRef).first()

        assertTrue(basket is NetworkResult.Success)
        assertEquals(basketRef, basket.data?.basketRefNo)
        // Comparing the whole key set checks that initiating opened exactly one basket, and that
        // it sits under the returned reference.
        assertEquals(setOf(basketRef), plates.auctionBaskets().keys)
    }

    @Test
    fun withAViolationTheListStopsLoadingAndListsNothing() {
        BackendStandIn.shared().part(PlatesEndpoints::class.java).apply { reset(); setViolation(true) }
        val vm = AuctionViewModel(PlatesRepository(standInRetrofit().create(PlatesService::class.java)))

        vm.setController(NavHostController(RuntimeEnvironment.getApplication()))
        // The view model's loading runs in viewModelScope. Waiting until that scope's job has no
        // children means every launched coroutine has finished and uiState has settled.
        waitFor { vm.viewModelScope.coroutineContext.job.children.none() }

        assertFalse(vm.uiState.value.isLoading)
        assertTrue(vm.uiState.value.auctionList.isEmpty())
    }
}
