package com.cysaria.vldl.plates

import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.dao.plates.plateReplacement.PlateReplacementSelectDeliveryRequest
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessApiRequest
import com.cysaria.vldl.dao.plates.plateReplacement.LoadBasketRequest
import com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.DeliveryType
import standin.backend.BackendStandIn
import standin.backend.CourierEndpoints
import standin.backend.PlatesEndpoints
import com.cysaria.common.dao.courier.Flat
import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.courier.SelectedContactInfo
import com.cysaria.common.dao.courier.SetDeliveryAramexRequest
import com.cysaria.common.network.CourierService
import com.cysaria.common.repository.CourierRepository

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

/**
 * Replace a lost or damaged plate: the journey is opened for the chosen vehicle, then a service centre is listed; with
 * the stand-in, both damaged plates of a listed vehicle are replaced through delivery and invoice to the gateway, which
 * leaves the payment unpaid.
 */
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
    fun replacingBothDamagedPlatesGoesToAnUnpaidPayment() = runBlocking {
        BackendStandIn.shared().part(PlatesEndpoints::class.java).reset()
        val type = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE
        val plates = PlatesRepository(standInRetrofit().create(PlatesService::class.java))
        val opened = (plates.fetchOrCreateJourneyReplacePlate("JN1TBNT30Z0000001", true, type) as NetworkResult.Success).dataModel
        val ref = opened.applicationRefNo!!
        assertEquals("JN1TBNT30Z0000001", opened.getChassisNumber())

        assertTrue(plates.plateReplacementProcess(ProcessApiRequest(applicationReferenceNo = ref, plateCustomized = false, lost = false,
            damaged = true, front = false, back = false, both = true, oldPlateInfo = null, newPlateInfo = null)) is NetworkResult.Success)
        assertTrue(plates.plateReplacementSelectDelivery(PlateReplacementSelectDeliveryRequest(ref, DeliveryType.SERVICE_CENTER), type) is NetworkResult.Success)
        val invoice = (plates.getInitiatePayment(ref, type) as NetworkResult.Success).dataModel
        val page = plates.createSendForPaymentRequest(type, PlateManagementServicePaymentRequestBody.SendForPaymentRequest(ref,
            invoice.invoiceSummary!!.invoiceNumber!!, invoice.paymentDetails!!.rtaPaymentReference!!, invoice.invoiceSummary!!.totalAmountDue!!)).first()
        assertTrue((page as NetworkResult.Success).dataModel.url!!.startsWith("https://epay-staging.example/pay"))
        val confirmed = plates.createConfirmPaymentJourneyRequest(type, PlateManagementServicePaymentRequestBody.ConfirmPaymentJourneyRequest(
            ref, page.dataModel.spTRN.orEmpty(), invoice.paymentDetails!!.rtaPaymentReference!!)).first()
        assertEquals(400, (confirmed as NetworkResult.Error).code)
    }

    @Test
    fun serviceCentresAreAskedOfTheJourneysOwnEndpoint() = runBlocking {
        val result = repository(Response.success(emptyList<Any>()))
            .getServiceCenter("APP-9", PlateManagementJourneyType.CHANGE_PLATE_NUMBER).first()

        assertEquals(listOf("getChangePlateServiceCenter" to listOf<Any?>("APP-9")), calls)
        assertTrue(result is NetworkResult.Success)
    }

    @Test
    fun aCancelledReplacementIsNoLongerTheVehiclesOpenJourney() = runBlocking {
        BackendStandIn.shared().part(PlatesEndpoints::class.java).reset()
        val type = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE
        val plates = PlatesRepository(standInRetrofit().create(PlatesService::class.java))
        val ref = (plates.fetchOrCreateJourneyReplacePlate("JN1TBNT30Z0000001", true, type) as NetworkResult.Success).dataModel.applicationRefNo!!

        assertEquals(ref, (plates.fetchOrCreateJourneyReplacePlate("JN1TBNT30Z0000001", false, type) as NetworkResult.Success).dataModel.applicationRefNo)
        assertTrue(plates.plateReplacementCancelJourney(type, ref) is NetworkResult.Success)
        val open = (plates.fetchOrCreateJourneyReplacePlate("JN1TBNT30Z0000001", false, type) as NetworkResult.Success).dataModel
        assertEquals(null, open.applicationRefNo)
    }

    @Test
    fun anOpenReplacementListsItsServiceCentres() = runBlocking {
        BackendStandIn.shared().part(PlatesEndpoints::class.java).reset()
        val type = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE
        val plates = PlatesRepository(standInRetrofit().create(PlatesService::class.java))
        val ref = (plates.fetchOrCreateJourneyReplacePlate("JN1TBNT30Z0000001", true, type) as NetworkResult.Success).dataModel.applicationRefNo!!

        val centres = (plates.getServiceCenter(ref, type).first() as NetworkResult.Success).dataModel
        assertTrue(centres.isNotEmpty() && centres.all { it.locationName?.english != null && it.times!!.isNotEmpty() })
        assertEquals(404, (plates.getServiceCenter("APP-NONE", type).first() as NetworkResult.Error).code)
    }

    @Test
    fun aCourierDeliveredReplacementMovesToItsReviewAndChargesTheCourier() = runBlocking {
        BackendStandIn.shared().part(PlatesEndpoints::class.java).reset()
        val type = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE
        val plates = PlatesRepository(standInRetrofit().create(PlatesService::class.java))
        val ref = (plates.fetchOrCreateJourneyReplacePlate("JN1TBNT30Z0000001", true, type) as NetworkResult.Success).dataModel.applicationRefNo!!
        plates.plateReplacementProcess(ProcessApiRequest(applicationReferenceNo = ref, plateCustomized = false, lost = true,
            damaged = false, front = false, back = false, both = true, oldPlateInfo = null, newPlateInfo = null))
        assertEquals(404, (plates.moveCourierPhase(type, LoadBasketRequest(ref)).first() as NetworkResult.Error).code)

        plates.plateReplacementSelectDelivery(PlateReplacementSelectDeliveryRequest(ref, DeliveryType.PDS), type)
        val moved = (plates.moveCourierPhase(type, LoadBasketRequest(ref)).first() as NetworkResult.Success).dataModel
        assertEquals(PlateManagementActivePhaseEnum.APPLICATION_REVIEW, moved.activePhase)

        // the invoice charges the courier's fee (Premium, AED 50) beside the replacement's AED 70
        BackendStandIn.shared().part(CourierEndpoints::class.java).reset()
        CourierRepository(standInRetrofit().create(CourierService::class.java)).setCourierMethod(null, SetDeliveryAramexRequest(ref, "PREMIUM",
            selectedAddress = SelectedAddress(flat = Flat(buildingName = "Marina Heights")), selectedContactInfo = SelectedContactInfo(email = "", mobile = "971501234567", phone = ""),
            transactionIds = listOf(1))).first()
        val invoice = (plates.getInitiatePayment(ref, type) as NetworkResult.Success).dataModel
        assertEquals(listOf(70, 50), invoice.paymentItemDetails!!.map { it!!.amountDue })
        assertEquals(120.0, invoice.invoiceSummary!!.totalAmountDue)
    }
}
