package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.DeliveryMethodScreenRouteExtra
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.plates.thirdPlate.CreateJourneyThirdPlateRequest
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewSummaryScreenRoute
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.repository.PlatesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.PlatesEndpoints

/**
 * A third plate's delivery at a service centre: the third plate design step opened with no journey open (the shared
 * view model then holds an empty reference), so the delivery goes to the journey that the design step created.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPlateDeliveryTest {
    private val plates = BackendStandIn.shared().part(PlatesEndpoints::class.java).apply { reset() }

    @After
    fun clear() {
        plates.reset()
    }

    @Test
    fun collectingAtAServiceCentreGoesToTheCreatedJourneysReview() {
        val repository = PlatesRepository(standInRetrofit().create(PlatesService::class.java))
        val shared = PlateReplacementSharedViewModel()
        // what the design step saves when the active-journey lookup finds none
        shared.saveCurrentJourneyResponse(runBlocking { (repository.loadActiveJourneyAddThirdPlate().first() as NetworkResult.Success).dataModel })
        val ref = runBlocking {
            (repository.createJourneyAddThirdPlate(CreateJourneyThirdPlateRequest("JN1TBNT30Z0000001")).first() as NetworkResult.Success).dataModel.applicationRefNo!!
        }
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "delivery") {
                composable("delivery") {}
                composable(ReviewSummaryScreenRoute.destination) {}
            }
        }
        val vm = DeliveryMethodViewModel(repository)
        vm.setInitialData(shared, DeliveryMethodScreenRouteExtra(PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER, applicationRefNo = ref,
            chassisNumber = "JN1TBNT30Z0000001"))

        vm.onSelectedDeliveryMethod(PlateManagementDeliveryMethods.SERVICE_CENTER)
        vm.navigateToNextScreen(nav, ref, isRequiredServiceCenter = false)
        val until = System.currentTimeMillis() + 30_000
        while (nav.currentDestination?.route == "delivery" && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(ReviewSummaryScreenRoute.destination, nav.currentDestination?.route)
        assertEquals(ref, shared.applicationReferenceNo)
    }
}
