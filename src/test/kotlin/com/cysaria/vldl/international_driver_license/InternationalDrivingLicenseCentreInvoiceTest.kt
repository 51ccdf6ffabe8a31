package com.cysaria.vldl.international_driver_license

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.network.DriverLicenseService
import com.cysaria.vldl.repository.DriverLicenseRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.InternationalLicenceEndpoints

/**
 * International driving licence: a guest named by an Emirates ID gets the collection centres, picks one and gets the
 * invoice of the application to be collected there; another applicant's reference gives the backend's error instead.
 */
@RunWith(RobolectricTestRunner::class)
class InternationalDrivingLicenseCentreInvoiceTest {

    @Test
    fun centreChosenThenTheInvoiceOfTheApplication() {
        val server = BackendStandIn.shared()
        // Reuses the shared server's international-licence part, or installs one and reads it
        // back.
        val endpoints = server.part(InternationalLicenceEndpoints::class.java)
            ?: server.install(InternationalLicenceEndpoints()).part(InternationalLicenceEndpoints::class.java)
        // Two applications belong to different Emirates IDs. The auth below names only the first,
        // so IDL-5102 belongs to another applicant.
        endpoints.application("IDL-5101", "784199055556666", "Sara Ahmed")
        endpoints.application("IDL-5102", "784199077778888", "Omar Saeed")
        val auth = LicensingAuth(
            "EMIRATES_ID",
            LicensingAuthPayload(nationalId = "784199055556666", nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
        )
        val retrofit = standInRetrofit()
        val app = RuntimeEnvironment.getApplication()
        // The last two constructor lambdas throw through error(), so any attempt to start a
        // payment or open a screen fails the test at once.
        val model = InternationalDrivingLicenseViewModel(
            app, RtaDataStore(app),
            DriverLicenseRepository(retrofit.create(DriverLicenseService::class.java)),
            VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            { error("no payment here") }, { error("no screen opens here") }
        )

        model.fetchCollectionCentre(auth)
        // The wait also stops on an API error, so a refusal ends it early and the !! on the next
        // line fails instead of waiting out 30 s.
        idleUntil { model.uiState.value.centresList.value.orEmpty().isNotEmpty() || model.uiState.value.errorApi.value.isNotEmpty() }
        val centres = model.uiState.value.centresList.value!!
        assertEquals(listOf(11, 12), centres.map { it.centerCode })
        // last() picks centre 12 of the two returned, whose English name is checked next.
        model.setSelectedCentre(centres.last())
        assertEquals("Deira Customer Happiness Centre", model.uiState.value.centreSelected.value?.englishName)

        model.verifyPayment(auth, "IDL-5101", true)
        idleUntil { model.uiState.value.invoiceSummaryResponse.value != null || model.uiState.value.errorApi.value.isNotEmpty() }
        val invoice = model.uiState.value.invoiceSummaryResponse.value!!
        assertEquals("IDL-5101", invoice.journeyRefNo)
        assertEquals(InternationalLicenceEndpoints.LICENCE_FEE, invoice.totalAmountDue!!, 0.0)
        assertTrue(endpoints.collectSelection("IDL-5101")!!)
        // The loader must be off once the invoice arrives, not only after errors.
        assertFalse(model.uiState.value.loader.value)

        // The same auth with the other applicant's reference must be refused.
        model.verifyPayment(auth, "IDL-5102", true)
        idleUntil { model.uiState.value.errorApi.value.isNotEmpty() }
        assertEquals("No international driving licence application IDL-5102", model.uiState.value.errorApi.value)
        assertNull(endpoints.collectSelection("IDL-5102"))
    }

    /** The summary's application info that the backend refuses: its error shows and the spinner stops. */
    @Test
    fun applicationInfoErrorStopsTheLoader() {
        // This test registers its own application, IDL-5103, under another Emirates ID, reusing or
        // installing the endpoints as above.
        val server = BackendStandIn.shared()
        (server.part(InternationalLicenceEndpoints::class.java) ?: server.install(InternationalLicenceEndpoints())
            .part(InternationalLicenceEndpoints::class.java)).application("IDL-5103", "784199055557777", "Huda Ali")
        val auth = LicensingAuth("EMIRATES_ID",
            LicensingAuthPayload(nationalId = "784199055557777", nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues())
        val app = RuntimeEnvironment.getApplication()
        val model = InternationalDrivingLicenseViewModel(app, RtaDataStore(app),
            DriverLicenseRepository(standInRetrofit().create(DriverLicenseService::class.java)),
            VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java)),
            { error("no payment here") }, { error("no screen opens here") })

        model.getInternationalAppInfo(auth, "IDL-5103")
        idleUntil { model.uiState.value.errorApi.value.isNotEmpty() }
        assertEquals("No submitted international driving licence application IDL-5103", model.uiState.value.errorApi.value)
        assertFalse(model.uiState.value.loader.value)
    }

    /**
     * Same polling as the other tests: pump the main looper, sleep 20 ms, and stop when done()
     * holds or after 30 s, without failing on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
