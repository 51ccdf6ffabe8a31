/*
 * Calls DraftLocalRepository over an in-memory Room database in the order the Madinati view model
 * uses it. A draft and its attachments are saved, read back and deleted, then a report is saved
 * and deleted. The draft id returned by saveDraft ties the attachments to the draft, and each
 * deletion is checked through the repository's own reads.
 */
package com.cysaria.alharees.repository

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.cysaria.database.RtaOneDatabase
import com.cysaria.database.entities.AttachmentEntity
import com.cysaria.database.entities.MadinatiDraftEntity
import com.cysaria.database.entities.ReportSubmitEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Madinati drafts and reports kept in Room, in the order MadinatiMainScreenViewModel (madinati_main) calls the repository. */
@RunWith(RobolectricTestRunner::class)
class DraftLocalRepositoryTest {
    /**
     * A fresh empty database for each test instance; main-thread queries are allowed because every
     * call runs inside runBlocking on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), RtaOneDatabase::class.java)
        .allowMainThreadQueries().build()
    private val repository = DraftLocalRepository(db.madinatiDraftDao(), db.reportSubmitDao(), db.madinatiDraftAttachmentDao())

    @After
    fun close() = db.close()

    @Test
    fun draftIsRestoredWithItsAttachmentsAndDeletedWithThem() = runBlocking {
        // saveDraft: the draft row first, then its attachments under the new id
        val draftId = repository.saveDraft(MadinatiDraftEntity(caseType = "Roads", caseDescription = "Broken street light", isUserGuest = true)).toInt()
        repository.saveDraftAttachments(listOf(AttachmentEntity(draftId = draftId, attachmentId = "att-1", filePath = "/tmp/a.jpg", fileUri = null)))

        // populateDraftData: the guest's draft list, then the attachments of the chosen one
        val draft = repository.getLocalDrafts(isUserGuest = true).first().single()
        assertEquals("Broken street light", draft.caseDescription)
        // Attachments are looked up by the id read back from the draft row, which must equal the
        // id saveDraft returned.
        assertEquals(listOf("/tmp/a.jpg"), repository.getLocalDraftsAttachments(draft.id).map { it.filePath })

        // deleteDraft: the row, then its attachments
        repository.deleteDraft(draftId = draftId)
        repository.deleteAttachmentsByDraftId(draftId = draftId)
        // Once the row is gone, the draft's flow emits null.
        assertNull(repository.getDraftById(draftId).first())
        assertEquals(emptyList<AttachmentEntity>(), repository.getLocalDraftsAttachments(draftId))

        // deleteReport
        val reportId = repository.saveReport(ReportSubmitEntity(referenceNumber = "CAS-9", location = "Deira", isUserGuest = true, createdAt = "2026-12-12")).toInt()
        // The report is deleted by the id saveReport returned, which must leave the guest's report
        // list empty.
        repository.deleteLocalReport(reportId = reportId)
        assertEquals(emptyList<ReportSubmitEntity>(), repository.getLocalReports(isUserGuest = true).first())
    }
}
