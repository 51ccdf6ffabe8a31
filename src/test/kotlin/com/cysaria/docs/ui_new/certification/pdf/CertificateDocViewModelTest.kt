/*
 * Drives CertificateDocViewModel.getPDFCertificateReport against BackendStandIn's DocsEndpoints
 * and checks what the call leaves behind, either a file in Downloads or a started chooser
 * activity. Each test adds DocsEndpoints only when the shared backend lacks it, then builds the
 * view model over a MyDocsRepository on standInRetrofit. Each test then polls, idling the
 * Robolectric main looper every 20 ms for up to 30 seconds, until the expected result appears. The
 * boolean argument picks saving (false) or sharing (true). The last test compares the Downloads
 * listing before and after each call, so files already there are not counted.
 */
package com.cysaria.docs.ui_new.certification.pdf

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.core.content.FileProvider
import com.cysaria.docs.network.MyDocService
import com.cysaria.docs.repository.MyDocsRepository
import com.cysaria.docs.ui_new.cards.model.DocItemDataModel
import com.cysaria.network.standInRetrofit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.DocsEndpoints

/**
 * My Docs, a certificate's download: the certificate PDF that the backend makes for the certificate's service code and
 * transaction is saved in Downloads as a PDF naming that transaction.
 */
@RunWith(RobolectricTestRunner::class)
class CertificateDocViewModelTest {

    @Test
    fun aCertificateIsSavedAsThePdfTheBackendMadeForIt() {
        val server = BackendStandIn.shared()
        // The backend object is shared, so DocsEndpoints is installed only when part finds none;
        // installing it a second time is skipped.
        if (server.part(DocsEndpoints::class.java) == null) server.install(DocsEndpoints())
        val app = RuntimeEnvironment.getApplication()
        val vm = CertificateDocViewModel(MyDocsRepository(standInRetrofit().create(MyDocService::class.java)))
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // This is a lambda rather than a value, so each call lists Downloads again; the prefix
        // holds the transaction id and service code of the item passed below.
        val saved = { downloads.listFiles().orEmpty().filter { it.name.startsWith("certificate_{5001-234}") } }

        vm.getPDFCertificateReport(app, false, DocItemDataModel(id = "5001", icon = 0, serviceCode = 234, transactionId = 5001, onDocItemClicked = {}))
        val until = System.currentTimeMillis() + 30_000
        // The loop waits for a file with content, so a file that exists but is still empty does
        // not count. Idling the looper runs work posted to the main thread, and the sleep gives
        // background work time to run; after 30 seconds the lookups below fail instead.
        while (saved().none { it.length() > 0 } && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // ISO_8859_1 maps every byte to exactly one char, so the binary PDF turns into a string
        // without decoding errors and its text markers can be searched. single() also fails if
        // more than one file matched.
        val pdf = String(saved().single().readBytes(), Charsets.ISO_8859_1)
        // The header and the trailing %%EOF show that a whole PDF was written, not just part of
        // one.
        assertTrue(pdf, pdf.startsWith("%PDF-1.4") && pdf.trimEnd().endsWith("%%EOF"))
        // The transaction id appears inside a PDF text string, which shows the document was made
        // for this item and not for another.
        assertTrue(pdf, pdf.contains("(Transaction: 5001)"))
        assertFalse(vm.uiState.value.isShowErrorBottomSheet)
    }

    /** Share: the PDF, saved in Downloads, goes to the system's chooser through the app's file provider. */
    @Test
    fun aCertificateIsSharedAsThePdf() {
        val server = BackendStandIn.shared()
        if (server.part(DocsEndpoints::class.java) == null) server.install(DocsEndpoints())
        val app = RuntimeEnvironment.getApplication()
        // FileProvider keeps the roots it read first, an earlier test's folders in a shared JVM: it reads them anew
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        val vm = CertificateDocViewModel(MyDocsRepository(standInRetrofit().create(MyDocService::class.java)))

        // true selects the share path, which hands the file to a chooser instead of only saving
        // it.
        vm.getPDFCertificateReport(app, true, DocItemDataModel(id = "5002", icon = 0, serviceCode = 234, transactionId = 5002, onDocItemClicked = {}))
        val until = System.currentTimeMillis() + 30_000
        var chooser: Intent? = null
        while (chooser == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity returns the next intent started through the application and
            // removes it from the queue; it stays null until the view model starts the chooser.
            chooser = shadowOf(app).nextStartedActivity
            Thread.sleep(20)
        }

        // The chooser wraps the real send intent in EXTRA_INTENT; the !! fails the test if the
        // loop ran out of time with no chooser.
        val shared = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "application/pdf", shared.action to shared.type)
        val uri = shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream must be a content URI under the app's provider authority and must name a .pdf
        // file.
        assertTrue(uri.toString(), uri.toString().startsWith("content://com.cysaria.rtadubai.provider/") && uri.toString().endsWith(".pdf"))
    }

    /** Two certificates without a transaction id, of the same service code: each is fetched by its own reference number. */
    @Test
    fun certificatesWithoutATransactionIdAreEachSavedAsTheirOwnPdf() {
        val server = BackendStandIn.shared()
        if (server.part(DocsEndpoints::class.java) == null) server.install(DocsEndpoints())
        val app = RuntimeEnvironment.getApplication()
        val vm = CertificateDocViewModel(MyDocsRepository(standInRetrofit().create(MyDocService::class.java)))
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // Only non-empty certificate files are kept, and they go into a set so that set difference
        // finds the file each download added.
        fun certificates() = downloads.listFiles().orEmpty().filter { it.name.startsWith("certificate_{") && it.length() > 0 }.toSet()
        fun download(referenceNo: Int): String {
            val before = certificates()
            // The item carries referenceNo and no transactionId; its id mirrors the reference
            // number.
            vm.getPDFCertificateReport(app, false, DocItemDataModel(id = "$referenceNo", icon = 0, serviceCode = 234, referenceNo = referenceNo, onDocItemClicked = {}))
            val until = System.currentTimeMillis() + 30_000
            while ((certificates() - before).isEmpty() && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // Exactly one new file must appear per call; zero or two makes single() throw.
            return String((certificates() - before).single().readBytes(), Charsets.ISO_8859_1)
        }

        val first = download(6101)
        val second = download(6102)

        // Each PDF names its own reference number, 6101 and 6102, so the second download did not
        // reuse the first one's file or response.
        assertTrue(first, first.contains("(Transaction: 6101)"))
        assertTrue(second, second.contains("(Transaction: 6102)"))
    }
}
