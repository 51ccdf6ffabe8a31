/*
 * Passes every call straight through to one of three DAOs, for drafts, submitted reports and draft
 * attachments, with no logic of its own. Attachments are kept apart from drafts and keyed by draft
 * id, so removing a draft and removing its attachments are separate calls, deleteDraft and
 * deleteAttachmentsByDraftId.
 */
package com.cysaria.alharees.repository

import com.cysaria.database.dao.MadinatiDraftAttachmentDao
import com.cysaria.database.dao.MadinatiDraftDao
import com.cysaria.database.dao.ReportSubmittedDao
import com.cysaria.database.entities.AttachmentEntity
import com.cysaria.database.entities.MadinatiDraftEntity
import com.cysaria.database.entities.ReportSubmitEntity
import kotlinx.coroutines.flow.Flow

class DraftLocalRepository(
    private val draftDao: MadinatiDraftDao,
    private val reportSubmittedDao: ReportSubmittedDao,
    private val attachmentDao: MadinatiDraftAttachmentDao
) {

    /**
     * The Long from the DAO is handed back unchanged.
     */
    suspend fun saveDraft(draft: MadinatiDraftEntity): Long {
        return draftDao.saveDraft(draft)
    }

    suspend fun saveReport(report: ReportSubmitEntity): Long {
        return reportSubmittedDao.saveReport(report)
    }

    /**
     * Returns a Flow filtered by the guest flag, so guest and signed-in reports are listed apart.
     */
    fun getLocalReports(isUserGuest: Boolean): Flow<List<ReportSubmitEntity>> {
        return reportSubmittedDao.getLocalReports(isUserGuest)
    }

    suspend fun deleteLocalReport(reportId: Int) {
        return reportSubmittedDao.deleteReport(reportId)
    }

    fun getLocalDrafts(isUserGuest: Boolean): Flow<List<MadinatiDraftEntity>> {
        return draftDao.getLocalDrafts(isUserGuest)
    }

    /**
     * The Flow's element is nullable, so collectors must handle a missing draft.
     */
    fun getDraftById(id: Int): Flow<MadinatiDraftEntity?> {
        return draftDao.getDraftById(id)
    }

    suspend fun deleteDraft(draftId: Int) {
        return draftDao.deleteDraft(draftId)
    }

    suspend fun saveDraftAttachments(attachments: List<AttachmentEntity>): List<Long> {
        return attachmentDao.insertAttachments(attachments)
    }

    /**
     * A one-time suspend read giving a list, unlike the Flow-based draft queries.
     */
    suspend fun getLocalDraftsAttachments(draftId: Int): List<AttachmentEntity> {
        return attachmentDao.getAttachmentsByDraftId(draftId)
    }

    suspend fun deleteAttachmentsByDraftId(draftId: Int) {
        return attachmentDao.deleteByDraftId(draftId)
    }

    /**
     * Updates an existing draft, where saveDraft is the call that returns a Long.
     */
    suspend fun updateDraft(value: MadinatiDraftEntity) {
        return draftDao.updateDraft(value)
    }

}
