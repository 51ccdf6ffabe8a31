/*
 * Walks a guest's driver experience certificate through its three step view models and the payment
 * view model, all over Retrofit to the DrivingEndpoints part of the shared backend. One
 * DriverLicenseRepository and one LicensingAuth built from an Emirates ID payload are passed to
 * every step, so the server sees the same applicant throughout. The purpose selected in the first
 * view model feeds the payment summary. The invoice that comes back supplies the journey
 * reference, invoice number, payment reference and amount that both payment requests need. Each
 * loading step is awaited with idleUntil on either data or an error flag before its result is
 * read.
 */
package com.cysaria.vldl.driverExperience

import android.os.Looper
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.driverinfo.PurposeOfIssuanceType
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.driverExperience.paymentSummary.DriverExperiencePaymentSummaryViewModel
import com.cysaria.vldl.driverExperience.purposeOfIssuance.DriverExperiencePurposeOfIssuanceViewModel
import com.cysaria.vldl.driverExperience.violations.DriverExperienceViolationsViewModel
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody
import com.cysaria.vldl.repository.DriverLicensePaymentRepository
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.network.DriverLicenseService
import com.cysaria.vldl.repository.DriverLicenseRepository
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.DrivingEndpoints

/**
 * Driver experience certificate: a guest named by an Emirates ID picks where the certificate is to be used
 * (the outside-UAE purpose shows the attestation notice), passes the violations step with a clear file, gets the
 * application's invoice for it and its ePay page, which stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class DriverExperienceCertificateTest {

    @Test
    fun purposeOutsideUaeShowsTheNoticeAndTheInvoiceFollows() {
        val server = BackendStandIn.shared()
        val endpoints = server.part(DrivingEndpoints::class.java)
            ?: server.install(DrivingEndpoints()).part(DrivingEndpoints::class.java)
        // Auth type EMIRATES_ID, with a JSON payload holding only the fields set here: the ID and
        // its expiry.
        val auth = LicensingAuth(
            "EMIRATES_ID",
            LicensingAuthPayload(nationalId = "784199033334444", nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
        )
        // This one repository instance serves the purposes, violations and summary steps.
        val repository = DriverLicenseRepository(standInRetrofit().create(DriverLicenseService::class.java))

        val purposes = DriverExperiencePurposeOfIssuanceViewModel(repository)
        purposes.getDriverExperienceCertificatePurposeOfIssuance(auth)
        // Waits for either outcome so that an error also ends the wait; the !! below then fails if
        // it was an error.
        idleUntil { purposes.uiState.value.data != null || purposes.uiState.value.isShowErrorBottomSheet }
        val values = purposes.uiState.value.data!!.domainValues!!
        // The server returns exactly two purposes, inside UAE before outside UAE.
        assertEquals(listOf("INSIDE_UAE", "OUTSIDE_UAE"), values.map { it.key })

        val outside = values.single { it.enumType == PurposeOfIssuanceType.OUTSIDE_UAE }
        purposes.updateSelectedPurposeOfIssuance(outside)
        // Of the two purposes, only outside UAE raises the attestation notice, as the toggle back
        // and forth shows.
        assertTrue(purposes.uiState.value.isShowInfoMessagebox)
        purposes.updateSelectedPurposeOfIssuance(values.single { it.enumType == PurposeOfIssuanceType.INSIDE_UAE })
        assertFalse(purposes.uiState.value.isShowInfoMessagebox)
        // Selected again so that the summary below is requested for the outside-UAE purpose.
        purposes.updateSelectedPurposeOfIssuance(outside)

        val violations = DriverExperienceViolationsViewModel(repository)
        violations.getDriverExperienceViolationsInfo(auth)
        idleUntil { violations.uiState.value.data != null || violations.uiState.value.isShowErrorBottomSheet }
        // The guest's file has no fines and no blockers.
        assertTrue(violations.uiState.value.data!!.hasNoFinesAndBlockersViolations)

        val summary = DriverExperiencePaymentSummaryViewModel(repository)
        summary.getDriverExperiencePaymentSummaryInfo(auth, purposes.uiState.value.selectedPurposeOfIssuance!!)
        idleUntil { summary.uiState.value.data != null || summary.uiState.value.isShowErrorBottomSheet }
        val invoice = summary.uiState.value.data!!
        // The total, and the sum of the certificate lines with a missing amount counted as 0, must
        // both equal the endpoint's fee exactly (delta 0.0).
        assertEquals(DrivingEndpoints.EXPERIENCE_CERTIFICATE_FEE, invoice.totalAmountDue!!, 0.0)
        assertEquals(DrivingEndpoints.EXPERIENCE_CERTIFICATE_FEE, invoice.certificateDetails!!.sumOf { it.amountDue ?: 0.0 }, 0.0)
        // The server filed the application under the invoice's journey reference, together with
        // the ID and the chosen purpose.
        assertArrayEquals(arrayOf("784199033334444", "OUTSIDE_UAE"), endpoints.experienceApplication(invoice.journeyRefNo!!))
        assertFalse(summary.uiState.value.isLoading)

        // The payment view model builds its repository lazily from a fresh Retrofit service.
        val payment = DrivingLicensePaymentViewModel { DriverLicensePaymentRepository { standInRetrofit().create(DriverLicenseService::class.java) } }
        val journey = DriverLicenseJourneyType.DRIVER_EXPERIENCE_CERTIFICATE.journeyType
        // first() takes the flow's first emission, and runBlocking holds the test thread until it
        // arrives.
        val page = runBlocking { payment.createSendForPaymentRequest(auth, DriverLicensePaymentRequestBody.SendForPaymentRequest(journey,
            invoice.journeyRefNo!!, invoice.invoiceNumber!!, invoice.rtaPaymentReference!!, invoice.totalAmountDue!!)).first() }
        // The payment page URL ends with the invoice's payment reference.
        assertTrue((page as NetworkResult.Success).dataModel.url!!.endsWith(invoice.rtaPaymentReference!!))
        val confirm = runBlocking { payment.createConfirmPaymentJourneyRequest(auth, DriverLicensePaymentRequestBody.ConfirmPaymentJourneyRequest(journey,
            invoice.journeyRefNo!!, invoice.invoiceNumber!!, invoice.rtaPaymentReference!!, invoice.totalAmountDue!!)).first() }
        // Confirming fails because the page was never paid.
        assertTrue(confirm is NetworkResult.Error)
    }

    /**
     * Idles the main looper every 20 ms for up to 30 seconds and returns either way; the reads and
     * asserts after each call are what fail if done never became true.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
