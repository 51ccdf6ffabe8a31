/*
 * Tests RtaOneDatabase's DAOs against an in-memory Room database with destructive fallback,
 * multi-instance invalidation and main-thread queries. JUnit builds a new instance for each test,
 * so each test starts with an empty database, which is closed afterwards. The cases cover vehicle
 * order and replace-by-id, favourite zones, reports split by the guest flag, and Madinati drafts
 * with their attachments. Flow queries are read with first() inside runBlocking, which takes the
 * current snapshot. One case writes an on-disk version 3 file so that opening it through Room
 * triggers the destructive fallback.
 */
package com.cysaria.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.cysaria.database.entities.AddNewVehicleEntity
import com.cysaria.database.entities.AttachmentEntity
import com.cysaria.database.entities.FavZoneEntity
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

/** The database as rtadubai/di/DbModule builds it (same options), kept in memory. */
@RunWith(RobolectricTestRunner::class)
class RtaOneDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * allowMainThreadQueries lets DAO calls that return plain values, such as
     * getAttachmentsByDraftId, run directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, RtaOneDatabase::class.java)
        .fallbackToDestructiveMigration()
        .enableMultiInstanceInvalidation()
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun savedVehiclesAreListedNewestFirst() = runBlocking {
        val dao = db.parkingDao()
        // saveLocalVehicle returns the new row id as a Long, which is turned into an Int with
        // toInt() to compare with the entity's id.
        val first = dao.saveLocalVehicle(AddNewVehicleEntity(nickName = "Car", plateEmirate = "Dubai", plateEmirateId = 1, plateCode = "A", plateCodeId = 5, plateNumber = "12345"))
        val second = dao.saveLocalVehicle(AddNewVehicleEntity(nickName = "Van", plateNumber = "777"))
        val list = dao.getLocalVehicles().first()
        // The list comes back newest first, so the second insert is expected at index 0.
        assertEquals(listOf(second.toInt(), first.toInt()), list.map { it.id })
        // The positional constructor lists every field. The fields left out on insert are expected
        // back as "" and 0 between plateEmirateId and plateCode.
        assertEquals(AddNewVehicleEntity(first.toInt(), "Car", "Dubai", 1, "", 0, "A", 5, "12345"), list[1])
    }

    @Test
    fun vehicleSavedWithItsIdReplacesTheStoredOne() = runBlocking {
        val dao = db.parkingDao()
        val id = dao.saveLocalVehicle(AddNewVehicleEntity(nickName = "Car", plateNumber = "1")).toInt()
        // Saving with an id that already exists overwrites that row instead of adding one, so one
        // vehicle remains, with the new nickname.
        dao.saveLocalVehicle(AddNewVehicleEntity(id = id, nickName = "My car", plateNumber = "1"))
        assertEquals(listOf("My car"), dao.getLocalVehicles().first().map { it.nickName })
    }

    @Test
    fun favouriteZonesAreAddedOnceAndRemovedByCode() = runBlocking {
        val dao = db.parkingDao()
        dao.saveFavZone(FavZoneEntity("365C"))
        dao.saveFavZone(FavZoneEntity("214"))
        // Adding a code that is already stored leaves a single row for it, as the final
        // one-element list shows.
        dao.saveFavZone(FavZoneEntity("365C"))
        dao.deleteFavZoneByZoneCode("214")
        assertEquals(listOf("365C"), dao.getAllZoneCodes().first())
    }

    @Test
    fun submittedReportsAreKeptApartForGuestAndUser() = runBlocking {
        val dao = db.reportSubmitDao()
        val guest = dao.saveReport(ReportSubmitEntity(referenceNumber = "CAS-1", location = "Deira", isUserGuest = true, createdAt = "2026-12-01"))
        dao.saveReport(ReportSubmitEntity(referenceNumber = "CAS-2", location = "Karama", isUserGuest = false, createdAt = "2026-12-02"))
        // getLocalReports filters on isUserGuest, so each flag sees only its own report.
        assertEquals(listOf("CAS-1"), dao.getLocalReports(true).first().map { it.referenceNumber })
        assertEquals(listOf("CAS-2"), dao.getLocalReports(false).first().map { it.referenceNumber })
        // deleteReport takes the row id that saveReport returned, and it removes only the guest
        // report.
        dao.deleteReport(guest.toInt())
        assertEquals(emptyList<ReportSubmitEntity>(), dao.getLocalReports(true).first())
    }

    @Test
    fun madinatiDraftIsSavedWithItsAttachmentsAndDeletedWithThem() = runBlocking {
        val drafts = db.madinatiDraftDao()
        val attachments = db.madinatiDraftAttachmentDao()
        // saveDraft returns the draft's new id, and each attachment refers back to the draft
        // through draftId.
        val draftId = drafts.saveDraft(MadinatiDraftEntity(caseType = "Roads", caseDescription = "Pothole", firstImage = "/tmp/a.jpg", firstImageSize = 1.5, isUserGuest = true)).toInt()
        attachments.insertAttachments(listOf(
            AttachmentEntity(draftId = draftId, attachmentId = "att-1", filePath = "/tmp/a.jpg", fileUri = null),
            AttachmentEntity(draftId = draftId, attachmentId = "att-2", filePath = null, fileUri = "content://b")))

        val saved = drafts.getLocalDrafts(true).first().single()
        assertEquals(draftId, saved.id)
        assertEquals("Pothole", saved.caseDescription)
        assertEquals(1.5, saved.firstImageSize, 0.0)
        assertEquals(emptyList<MadinatiDraftEntity>(), drafts.getLocalDrafts(false).first())
        // Attachments are expected back in insertion order.
        assertEquals(listOf("att-1", "att-2"), attachments.getAttachmentsByDraftId(draftId).map { it.attachmentId })

        // The draft and its attachments are deleted by separate calls. Deleting the draft alone is
        // not relied on to clear the attachments.
        drafts.deleteDraft(draftId)
        attachments.deleteByDraftId(draftId)
        // Once the row is gone, getDraftById's flow emits null.
        assertNull(drafts.getDraftById(draftId).first())
        assertEquals(emptyList<AttachmentEntity>(), attachments.getAttachmentsByDraftId(draftId))
    }

    @Test
    fun draftUpdateAndAttachmentDeleteTouchOnlyTheirOwnRow() = runBlocking {
        val drafts = db.madinatiDraftDao()
        val attachments = db.madinatiDraftAttachmentDao()
        val a = drafts.saveDraft(MadinatiDraftEntity(caseDescription = "a")).toInt()
        val b = drafts.saveDraft(MadinatiDraftEntity(caseDescription = "b")).toInt()
        // updateDraft matches the row by id, so only draft a changes and b keeps its description.
        drafts.updateDraft(MadinatiDraftEntity(id = a, caseDescription = "a2"))
        assertEquals("a2", drafts.getDraftById(a).first().caseDescription)
        assertEquals("b", drafts.getDraftById(b).first().caseDescription)

        val ids = attachments.insertAttachments(listOf(
            AttachmentEntity(draftId = a, attachmentId = "x", filePath = null, fileUri = null),
            AttachmentEntity(draftId = b, attachmentId = "y", filePath = null, fileUri = null)))
        // insertAttachments returns the new ids in list order, so ids[0] is attachment x, which
        // belongs to draft a.
        attachments.deleteById(ids[0].toInt())
        assertEquals(emptyList<AttachmentEntity>(), attachments.getAttachmentsByDraftId(a))
        assertEquals(listOf("y"), attachments.getAttachmentsByDraftId(b).map { it.attachmentId })
    }

    /** A database file left by the first commit's schema (version 3, no attachments table) is rebuilt on open. */
    @Test
    fun version3DatabaseIsRebuiltWithTheAttachmentsTable() = runBlocking {
        // Writes a raw SQLite file under the name Room will open. It holds only fav_zone with one
        // row.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("rta_one_database"), null).use {
            it.execSQL("CREATE TABLE `fav_zone` (`zoneCode` TEXT NOT NULL, PRIMARY KEY(`zoneCode`))")
            it.execSQL("INSERT INTO fav_zone VALUES ('365C')")
            // Setting version writes SQLite's user_version, which Room reads as the schema version
            // on disk.
            it.version = 3
        }
        // Room finds version 3 on disk with no migration from it, so
        // fallbackToDestructiveMigration drops the tables and recreates them.
        val file = Room.databaseBuilder(context, RtaOneDatabase::class.java, "rta_one_database")
            .fallbackToDestructiveMigration()
            .enableMultiInstanceInvalidation()
            .allowMainThreadQueries()
            .build()
        try {
            // The seeded 365C is gone, which shows the table was recreated empty and not carried
            // over.
            assertEquals(emptyList<String>(), file.parkingDao().getAllZoneCodes().first())
            // The attachments table now exists. The insert succeeds even though no draft with id 1
            // is stored.
            file.madinatiDraftAttachmentDao().insertAttachments(listOf(AttachmentEntity(draftId = 1, attachmentId = "a", filePath = null, fileUri = null)))
            assertEquals(1, file.madinatiDraftAttachmentDao().getAttachmentsByDraftId(1).size)
        } finally {
            // Closing in finally releases the database file even when an assert fails.
            file.close()
        }
    }
}
