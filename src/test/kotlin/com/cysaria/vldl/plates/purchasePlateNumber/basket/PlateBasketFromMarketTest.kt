package com.cysaria.vldl.plates.purchasePlateNumber.basket

import androidx.navigation.NavHostController
import com.cysaria.common.network.NetworkResult
import com.cysaria.network.standInRetrofit
import com.cysaria.rtadubai.waitFor
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.SearchPlateConstants
import com.cysaria.vldl.plates.purchasePlateNumber.allCategory.AllCategoryViewModel
import com.cysaria.vldl.plates.purchasePlateNumber.wishList.WishListViewModel
import com.cysaria.vldl.repository.PlatesRepository
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn
import standin.backend.PlatesEndpoints

/**
 * Buying a plate: a plate on sale offers Add to basket (AVAILABLE_FOR_PURCHASE); added, the floating basket button
 * counts it, and the basket screen lists it with its total. A plate not released for sale offers Request plate: its
 * request opens the request sheet and, submitted with the terms accepted, puts the plate under review among the
 * requested plates.
 */
@RunWith(RobolectricTestRunner::class)
class PlateBasketFromMarketTest {
    private val plates = BackendStandIn.shared().part(PlatesEndpoints::class.java).apply { reset() }
    private val repository = PlatesRepository(standInRetrofit().create(PlatesService::class.java))

    @After
    fun clear() {
        plates.reset()
    }

    /** The plate market, once it lists at least [count] private plates. */
    private fun market(count: Int = 1) = AllCategoryViewModel(repository).apply {
        // Loads with the base search request, then blocks until at least count private plates are
        // listed, so callers can index into the list safely.
        getPlateList(SearchPlateConstants.baseSearchRequest)
        waitFor { uiState.value.privateList.size >= count }
    }

    /**
     * The basket view model gets its navigation controller as it is built, so tests can wait on
     * its plate list right away.
     */
    private fun basket() = BasketViewModel(repository).apply { setController(NavHostController(RuntimeEnvironment.getApplication())) }

    @Test
    fun aPlateAddedFromTheMarketIsCountedAndListedInTheBasket() {
        val market = market()
        val plate = market.uiState.value.privateList.first()
        assertEquals("AVAILABLE_FOR_PURCHASE", plate.plateNumberStatus?.code)

        market.handleAction(PlateServiceActions.AddToBasketClick(plate))
        waitFor { market.uiState.value.sharedState.basketCount > 0 }
        assertEquals(1, market.uiState.value.sharedState.basketCount)

        val basket = basket()
        waitFor { !basket.uiState.value.plateNumbers.isNullOrEmpty() }
        assertEquals(listOf(plate.plateRefNo), basket.uiState.value.plateNumbers?.map { it.plateRefNo })
        // With a single plate in the basket, the total equals that plate's totalPrice rendered
        // with toString.
        assertEquals(plate.totalPrice.toString(), basket.uiState.value.totalAmount)
        assertEquals("BSK-1", basket.uiState.value.basketGroupRef)
    }

    @Test
    fun aPlateRemovedFromTheBasketLeavesIt() {
        val market = market(2)
        // Destructuring take(2) needs two plates, which is why the market is awaited with a count
        // of 2.
        val (kept, removed) = market.uiState.value.privateList.take(2)
        market.handleAction(PlateServiceActions.AddToBasketClick(kept))
        waitFor { market.uiState.value.sharedState.basketCount == 1 }
        market.handleAction(PlateServiceActions.AddToBasketClick(removed))
        waitFor { market.uiState.value.sharedState.basketCount == 2 }

        val basket = basket()
        waitFor { basket.uiState.value.plateNumbers?.size == 2 }
        // The delete action is named by string and takes the plate reference as a string.
        // Afterwards only the kept plate remains, and the total drops to its price alone.
        basket.onClick("OnDeleteActionClicked", removed.plateRefNo.toString())
        waitFor { basket.uiState.value.plateNumbers?.size == 1 }
        assertEquals(listOf(kept.plateRefNo), basket.uiState.value.plateNumbers?.map { it.plateRefNo })
        assertEquals(kept.totalPrice.toString(), basket.uiState.value.totalAmount)
    }

    @Test
    fun aWishedForPlateIsListedInTheWishListUntilRemoved() {
        val market = market()
        val plate = market.uiState.value.privateList.first()
        // The boolean passed with the reference is false here, to add the plate, and true further
        // down, to remove it.
        market.handleAction(PlateServiceActions.AddToWishlistClick(plate.plateRefNo.toString(), false))
        waitFor { market.uiState.value.sharedState.wishListCount > 0 }

        val wishes = WishListViewModel(repository)
        wishes.setController(NavHostController(RuntimeEnvironment.getApplication()))
        // Loading is started explicitly with loadWishList, after the controller is attached.
        wishes.loadWishList()
        waitFor { wishes.uiState.value.wishlist.isNotEmpty() }
        assertEquals(listOf(plate.plateRefNo), wishes.uiState.value.wishlist.map { it.plateRefNo })
        assertTrue(wishes.uiState.value.wishlist.single().addedToWishlist == true)

        wishes.handleAction(PlateServiceActions.AddToWishlistClick(plate.plateRefNo.toString(), true))
        waitFor { wishes.uiState.value.wishlist.isEmpty() }
        assertEquals(0, wishes.uiState.value.wishListCount)
    }

    @Test
    fun aPlateNotReleasedForSaleIsRequestedAndGoesUnderReview() {
        val market = market()
        val plate = market.uiState.value.privateList.first { it.plateNumberStatus?.code == "AVAILABLE_FOR_REQUEST" }

        market.handleAction(PlateServiceActions.RequestPlateClick(plate))
        // The request sheet flag lives in sharedState, not in uiState.
        waitFor { market.sharedState.value.showRequestSheet }
        // The terms are checked before the request is submitted. The success flag is then awaited,
        // and the sheet must have closed.
        market.onCheck("OnCheckTermsAndConditions")
        market.onCheck("OnRequestPlateClicked")
        waitFor { market.sharedState.value.isRequestSuccess }

        assertEquals(false, market.sharedState.value.showRequestSheet)
        // The requested plates are read straight from the repository. The cast throws if the call
        // returned anything other than Success.
        val requested = kotlinx.coroutines.runBlocking { repository.getReservedPlate().first() }
        assertEquals(listOf(plate.plateRefNo to "UNDER_REVIEW"),
            (requested as NetworkResult.Success).dataModel.map { it.plateRefNo to it.plateRequestedStatus?.code })
    }
}
