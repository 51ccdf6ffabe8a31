package com.cysaria.vldl.plates

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.constants.plateFeature.PlateManagementActivePhaseEnum
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateServiceHelper
import com.cysaria.vldl.plates.vehiclePlateReplacement.ResultState
import com.cysaria.vldl.repository.PlatesRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** Replace a lost or damaged plate: the journey is opened for the chosen vehicle, then a service centre is listed. */
@RunWith(RobolectricTestRunner::class)
class ReplacePlateJourneyTest {
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private fun repository(answer: Response<*>) = PlatesRepository(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlatesService::class.java)) { _, method, args ->
            calls += method.name to args.dropLast(1) // the last argument is the coroutine's continuation
            answer
        } as PlatesService
    )

    private val journey = CreateJourneyPlateReplacementResponse(
        applicationRefNo = "APP-9",
        activePhase = PlateManagementActivePhaseEnum.NUMBER_PLATE,
        franchise = false,
        applicationCriteria = null,
        eligible = true,
        viewDeliveryTypePhase = false
    )

    @Test
    fun startingAReplacementCreatesTheJourneyForTheVehicle() = runBlocking {
        val states = PlateServiceHelper(repository(Response.success(journey)))
            .getActiveJourneyPlateReplacementFlow("CHASSIS-1", isForceCreate = true, journeyType = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE)
            .toList()

        assertEquals(listOf("createJourneyReplacePlate" to listOf<Any?>("CHASSIS-1")), calls)
        assertEquals(listOf(ResultState.Loading(true), ResultState.Loading(false), ResultState.Success(journey)), states)
    }

    @Test
    fun serviceCentresAreAskedOfTheJourneysOwnEndpoint() = runBlocking {
        val result = repository(Response.success(emptyList<Any>()))
            .getServiceCenter("APP-9", PlateManagementJourneyType.CHANGE_PLATE_NUMBER).first()

        assertEquals(listOf("getChangePlateServiceCenter" to listOf<Any?>("APP-9")), calls)
        assertTrue(result is NetworkResult.Success)
    }
}
