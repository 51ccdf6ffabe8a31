/*
 * Room data access for madinati_attachments rows, each tied to a draft through draftId. Rows can
 * be inserted or updated in batches and removed singly, by id, or all at once for a draft, and
 * they are read back per draft.
 */
package com.cysaria.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cysaria.database.entities.AttachmentEntity

@Dao
interface MadinatiDraftAttachmentDao {

    /**
     * An existing primary key makes the row be replaced rather than rejected, and the result holds
     * one row id per entity in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAttachments(attachments: List<AttachmentEntity>):List<Long>

    @Update
    suspend fun updateAttachments(attachments: List<AttachmentEntity>)

    @Delete
    suspend fun deleteAttachment(attachment: AttachmentEntity)

    @Query(" delete  from madinati_attachments where  id = :id")
    suspend fun deleteById(id: Int)

    @Query("select * from madinati_attachments where draftId = :draftId")
    suspend fun getAttachmentsByDraftId(draftId: Int) : List<AttachmentEntity>

    @Query("delete from madinati_attachments where draftId = :draftId")
    suspend fun deleteByDraftId(draftId :Int)
}
