package com.cysaria.docs.ui_new.certification.pdf

import android.os.Environment
import android.os.Looper
import com.cysaria.docs.network.MyDocService
import com.cysaria.docs.repository.MyDocsRepository
import com.cysaria.docs.ui_new.cards.model.DocItemDataModel
import com.cysaria.network.standInRetrofit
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
        if (server.part(DocsEndpoints::class.java) == null) server.install(DocsEndpoints())
        val app = RuntimeEnvironment.getApplication()
        val vm = CertificateDocViewModel(MyDocsRepository(standInRetrofit().create(MyDocService::class.java)))
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val saved = { downloads.listFiles().orEmpty().filter { it.name.startsWith("certificate_{5001-234}") } }

        vm.getPDFCertificateReport(app, false, DocItemDataModel(id = "5001", icon = 0, serviceCode = 234, transactionId = 5001, onDocItemClicked = {}))
        val until = System.currentTimeMillis() + 30_000
        while (saved().none { it.length() > 0 } && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val pdf = String(saved().single().readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf, pdf.startsWith("%PDF-1.4") && pdf.trimEnd().endsWith("%%EOF"))
        assertTrue(pdf, pdf.contains("(Transaction: 5001)"))
        assertFalse(vm.uiState.value.isShowErrorBottomSheet)
    }
}
