package com.cysaria.parking.searchParking

import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.ParkingEnumPaymentOptions
import com.cysaria.common.dao.ParkingInitiatePurchaseRequest
import com.cysaria.common.dao.PaymentArguments
import com.cysaria.common.network.ParkingServiceCommon
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Paying for a parking ticket, payment step: a guest who chose zone, duration and plate is offered SMS (m-parking)
 * or card, card selected, and the SMS the phone prepares carries plate, zone and hours.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentOptionViewModelTest {

    @Test
    fun guestPaysBySmsOrCardAndTheSmsCarriesPlateZoneAndHours() {
        val retrofit = standInRetrofit()
        val vm = PaymentOptionViewModel(
            ParkingRepository(retrofit.create(ParkingServices::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)),
            RtaDataStore(RuntimeEnvironment.getApplication())
        )
        val dubaiPlate = ParkingInitiatePurchaseRequest(
            duration = "2", plateCategoryId = "1", plateEmirateId = 2, plateNumber = "12345", zoneCode = "365C"
        )
        vm.saveInitiatePurchase(PaymentArguments(plateCode = "A", requestBody = dubaiPlate))

        assertEquals(
            listOf(ParkingEnumPaymentOptions.SmsPay, ParkingEnumPaymentOptions.CreditOrDebitPay),
            vm.uiState.value.paymentOptionData.map { it.isMethod }
        )
        assertEquals(ParkingEnumPaymentOptions.CreditOrDebitPay.name, vm.uiState.value.selectedOption)
        assertEquals("A12345 365C 2.0", vm.makeSMSText())

        // Half an hour on a Sharjah plate: the emirate prefix, and 30 minutes sent as 0.5.
        vm.saveInitiatePurchase(PaymentArguments(plateCode = "A", requestBody = dubaiPlate.copy(duration = "30", plateEmirateId = 3)))
        assertEquals("SHJA 12345 365C 0.5", vm.makeSMSText())
    }
}
