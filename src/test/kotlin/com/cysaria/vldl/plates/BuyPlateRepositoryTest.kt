/*
 * Checks what PlatesRepository sends to PlatesService and how it wraps the reply. The service is
 * replaced by a java.lang.reflect.Proxy that records each call and returns one fixed Response.
 * Each test builds its own proxy through repository(), and the calls list collects the method
 * names and their arguments for the asserts.
 */
package com.cysaria.vldl.plates

import com.cysaria.common.dao.platesFeature.PlateCategory
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.SearchPlateConstants
import com.cysaria.vldl.plates.models.purchasePlate.request.SearchPlatesRequest
import com.cysaria.vldl.plates.models.purchasePlate.response.PlateNumberProductsResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.PlateProduct
import com.cysaria.vldl.repository.PlatesRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** Buy a plate: the purchase screens search the plates on sale with the base request, then cancel a plate request by its reference. */
@RunWith(RobolectricTestRunner::class)
class BuyPlateRepositoryTest {
    /**
     * Each entry is a service method name with its arguments, minus the continuation; JUnit
     * creates a new instance for each test method, so each test gets an empty list.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Every PlatesService method answers with the same Response, whatever is called; returning it
     * directly from a suspend method's handler completes the call without suspending.
     */
    private fun repository(answer: Response<*>) = PlatesRepository(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlatesService::class.java)) { _, method, args ->
            calls += method.name to args.dropLast(1) // the last argument is the coroutine's continuation
            answer
        } as PlatesService
    )

    @Test
    fun searchSendsEveryCategoryAndReturnsTheProducts() = runBlocking {
        val products = PlateNumberProductsResponse(
            basketCount = 1,
            plateNumberProducts = listOf(PlateProduct(PlateCategory(code = "PRIVATE"), listOf(PlateNumber(plateNumber = "777"))))
        )
        val result = repository(Response.success(products)).getSearchPlates(SearchPlateConstants.baseSearchRequest).first()

        // Both single() calls fail the test if the repository made more than one call or passed
        // more than one argument.
        val sent = calls.single().second.single() as SearchPlatesRequest
        assertEquals("getPlates", calls.single().first)
        // The base request names all six categories, in this order, and starts at page 0.
        assertEquals(listOf("PRIVATE", "CLASSICAL", "MOTORCYCLE", "ENTERTAINMENT_MOTORCYCLE", "BIRTHDATE", "MOBILENO"), sent.categoryCodes)
        assertEquals(0, sent.pageNumber)
        assertEquals("777", (result as NetworkResult.Success).dataModel.plateNumberProducts!!.single().plateNumberList.single().plateNumber)
    }

    @Test
    fun cancellingARequestedPlateSendsItsReference() = runBlocking {
        repository(Response.success(Unit)).cancelPaymentRequestPlate("APP-1").first()

        assertEquals(listOf("cancelPaymentRequestPlate" to listOf<Any?>("APP-1")), calls)
    }
}
