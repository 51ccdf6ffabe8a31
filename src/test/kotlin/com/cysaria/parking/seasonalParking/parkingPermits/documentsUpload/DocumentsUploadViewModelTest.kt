/*
 * Each test builds DocumentsUploadViewModel on a ParkingRepository and an UploadDocumentRepository
 * over standInRetrofit. It seeds the required documents for type "2551" on the shared
 * ParkingPermitsModifyEndpoints, then starts the load with setController and POD arguments of that
 * type. Photos go in as small in-memory bitmaps through cameraLauncherBitmapImage, or as a file
 * Uri through saveImageUri, and results are read from uiState. Uploaded documents land in the
 * ApplyPodManager singleton, which outlives a single test just as the endpoints do, so both are
 * reset.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

import android.graphics.Bitmap
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.EmirateIdPermitDetailArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PODPermitKeys
import com.cysaria.common.network.UploadDocumentService
import com.cysaria.common.repository.UploadDocumentRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.seasonalParking.parkingPermits.manager.ApplyPodManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ParkingPermitsModifyEndpoints

/**
 * Uploading the documents of a people-of-determination permit: the documents that the permit type requires load,
 * the applicant photographs each (confirming only once every one has a photo), the photos reach the documents
 * service and the application goes on to the vehicle selection with the stored documents.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsUploadViewModelTest {
    /**
     * This is built per test instance, so the document endpoints are reset before each test as
     * well as in clear().
     */
    private val documents = BackendStandIn.shared().part(ParkingPermitsModifyEndpoints::class.java).apply { reset() }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clear() {
        documents.reset()
        // ApplyPodManager.instance is shared by every test in the JVM. Its document list is
        // cleared here and also at the start of tests that depend on it.
        ApplyPodManager.instance.reset()
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun applicantUploadsEveryRequiredDocument() {
        ApplyPodManager.instance.reset()
        // The test expects the documents to load in the order they are added: MEDICAL_REPORT, then
        // PASSPORT_PHOTO.
        documents.addRequiredDocument("2551", "MEDICAL_REPORT", "Medical report")
        documents.addRequiredDocument("2551", "PASSPORT_PHOTO", "Passport photo")
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "documents") {
                composable("documents") {}
                composable("vehicleSelectionScreen/{argument}") {}
            }
        }
        val retrofit = standInRetrofit()
        val vm = DocumentsUploadViewModel(
            RtaDataStore(app),
            ParkingRepository(retrofit.create(ParkingServices::class.java)),
            UploadDocumentRepository(retrofit.create(UploadDocumentService::class.java))
        )
        // The customerTypeId matches the id the documents were registered under, "2551".
        vm.setController(nav, EmirateIdPermitDetailArguments(flowType = "POD", customerTypeId = "2551"))
        idleUntil { !vm.uiState.value.isLoading }
        assertEquals(listOf("MEDICAL_REPORT", "PASSPORT_PHOTO"), vm.uiState.value.listDocuments.map { it.documentType })

        // An 8×8 bitmap is enough, because the photo's content is never checked.
        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        vm.cameraLauncherBitmapImage(app, photo, "MEDICAL_REPORT")
        // One of the two required documents has a photo, so confirming is not yet allowed. The
        // second photo enables it.
        assertFalse(vm.uiState.value.confirmRequiredDocument)
        vm.cameraLauncherBitmapImage(app, photo, "PASSPORT_PHOTO")
        assertTrue(vm.uiState.value.confirmRequiredDocument)

        vm.uploadDocuments()
        idleUntil { nav.currentDestination?.route == "vehicleSelectionScreen/{argument}" }

        // Each of the two photos reaches the documents service as one file.
        assertEquals(2, documents.uploadedFiles().size)
        assertEquals(listOf("MEDICAL_REPORT", "PASSPORT_PHOTO"), ApplyPodManager.instance.listDocument.map { it.documentType })
        // The stored ids follow the upload order: the first document gets "EDMS-1" and the second
        // gets "EDMS-2".
        assertEquals(listOf("EDMS-1", "EDMS-2"), ApplyPodManager.instance.listDocument.map { it.documentEDMSID })
        assertEquals("vehicleSelectionScreen/{argument}", nav.currentDestination?.route)
    }

    /** A document photographed twice counts once, and one taken away again is asked for again. */
    @Test
    fun confirmingWaitsForEveryRequiredDocument() {
        ApplyPodManager.instance.reset()
        documents.addRequiredDocument("2551", "MEDICAL_REPORT", "Medical report")
        documents.addRequiredDocument("2551", "PASSPORT_PHOTO", "Passport photo")
        val vm = DocumentsUploadViewModel(RtaDataStore(app), ParkingRepository(standInRetrofit().create(ParkingServices::class.java)),
            UploadDocumentRepository(standInRetrofit().create(UploadDocumentService::class.java)))
        // A controller without a graph is enough, because this test never uploads or navigates.
        vm.setController(NavHostController(app), EmirateIdPermitDetailArguments(flowType = "POD", customerTypeId = "2551"))
        idleUntil { !vm.uiState.value.isLoading }
        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)

        vm.cameraLauncherBitmapImage(app, photo, "MEDICAL_REPORT")
        // A second photo of MEDICAL_REPORT must not add another entry, so only one of the two
        // types is covered and confirming stays off.
        vm.cameraLauncherBitmapImage(app, photo, "MEDICAL_REPORT")
        assertFalse(vm.uiState.value.confirmRequiredDocument)
        vm.cameraLauncherBitmapImage(app, photo, "PASSPORT_PHOTO")
        assertTrue(vm.uiState.value.confirmRequiredDocument)
        assertEquals(listOf("MEDICAL_REPORT", "PASSPORT_PHOTO"), vm.uiState.value.listFilesToUpload.map { it.cutosmerDocument?.documentType })

        // The event value is the entry's index as text. "0" removes the first entry,
        // MEDICAL_REPORT, which leaves one of the two required documents.
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(PODPermitKeys.RemoveDocument.name, "0"))
        assertFalse(vm.uiState.value.confirmRequiredDocument)
        assertEquals(listOf("PASSPORT_PHOTO"), vm.uiState.value.listFilesToUpload.map { it.cutosmerDocument?.documentType })
    }

    /** A picked document whose name is shorter than four letters keeps its whole name ("eid.pdf": EID.PDF). */
    @Test
    fun aShortFileNameIsPicked() {
        documents.addRequiredDocument("2551", "EMIRATES_ID", "Emirates ID")
        val vm = DocumentsUploadViewModel(RtaDataStore(app), ParkingRepository(standInRetrofit().create(ParkingServices::class.java)),
            UploadDocumentRepository(standInRetrofit().create(UploadDocumentService::class.java)))
        vm.setController(NavHostController(app), EmirateIdPermitDetailArguments(flowType = "POD", customerTypeId = "2551"))
        idleUntil { !vm.uiState.value.isLoading }
        // The file is written into the cache directory, so the file Uri points at real content.
        val file = java.io.File(app.cacheDir, "eid.pdf").apply { writeText("%PDF-1.4") }
        vm.saveImageUri(android.net.Uri.fromFile(file), app, "EMIRATES_ID")
        assertEquals("EID.PDF", vm.uiState.value.listFilesToUpload.single().fileName)
    }
}
