/*
 * Runs the plate purchase flow through PlatesRepository against BackendStandIn's PlatesEndpoints.
 * The first test searches the plates on sale, adds the found plate to the basket and reloads the
 * basket. The second initiates payment for a basket and fetches its receipt before and after
 * payment. Each test resets the shared endpoints part before seeding, so plates from one test do
 * not show up in the other.
 */
package com.cysaria.vldl.plates

import com.cysaria.common.network.NetworkResult
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.SearchPlateConstants
import com.cysaria.vldl.repository.PlatesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import standin.backend.PlatesEndpoints

/**
 * Buy a plate, as the purchase screens run it: search the plates on sale for a number, put the found plate in the
 * basket, and load the basket with its count and totals.
 */
@RunWith(RobolectricTestRunner::class)
class BuyPlateTest {

    @Test
    fun aFoundPlateGoesIntoTheBasket() = runBlocking {
        BackendStandIn.shared().part(PlatesEndpoints::class.java).apply {
            reset()
            // 501 and 502 are the plate references; the asserted subtotal of 50000 and VAT of 2500
            // are plate 502's own figures, because only 777 is found and added.
            addPlateOnSale(501, "12345", "PRIVATE", 20000, 1000)
            addPlateOnSale(502, "777", "CLASSICAL", 50000, 2500)
        }
        val repository = PlatesRepository(standInRetrofit().create(PlatesService::class.java))

        // plateNo narrows the base request so that only 777 matches; single() fails if more plates
        // are returned.
        val found = repository.getSearchPlates(SearchPlateConstants.baseSearchRequest.copy(plateNo = "777")).first()
        val plate = (found as NetworkResult.Success).dataModel.plateNumberProducts!!.single().plateNumberList.single()
        assertEquals("777", plate.plateNumber)

        // addPlateToBasket takes the plate reference as a string.
        val added = (repository.addPlateToBasket(plate.plateRefNo.toString()).first() as NetworkResult.Success).dataModel
        assertEquals(listOf("777"), added.plateNumberInfoList!!.map { it.plateNumber })
        val basket = (repository.loadActiveBaskets().first() as NetworkResult.Success).dataModel

        assertEquals(1, basket.basketCount)
        assertEquals(50000, basket.subTotalPlateNumberFeeAmount)
        assertEquals(2500, basket.totalPlateNumberVatAmount)
    }

    @Test
    fun thePaidBasketsReceiptDownloads() = runBlocking {
        BackendStandIn.shared().part(PlatesEndpoints::class.java).apply { reset(); addPlateOnSale(502, "777", "CLASSICAL", 50000, 2500) }
        val repository = PlatesRepository(standInRetrofit().create(PlatesService::class.java))
        repository.addPlateToBasket("502").first()
        // The invoice for basket BSK-1 carries the payment reference used to fetch the receipt.
        val invoice = (repository.initiatedPayment("BSK-1").first() as NetworkResult.Success).dataModel
        val reference = invoice.paymentDetails!!.rtaPaymentReference.toString()
        // Before payment, asking for the receipt gives a 404.
        assertEquals(404, (repository.downloadReceipt(reference).first() as NetworkResult.Error).code)

        // markPaid on the shared backend marks that payment reference as paid, so the same request
        // now succeeds.
        BackendStandIn.shared().markPaid(reference)
        val receipt = (repository.downloadReceipt(reference).first() as NetworkResult.Success).dataModel.receipt!!
        // The receipt arrives in Base64, and the decoded bytes must start with the PDF header.
        assertEquals(true, String(java.util.Base64.getDecoder().decode(receipt)).startsWith("%PDF"))
    }
}
