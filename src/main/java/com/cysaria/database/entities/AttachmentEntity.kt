/*
 * Each instance is one madinati_attachments row. Leaving id at 0 lets Room generate it on insert,
 * and draftId groups rows by draft.
 */
package com.cysaria.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "madinati_attachments")
data class AttachmentEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val draftId: Int,
    val attachmentId : String,
    val filePath : String?,
    val fileUri : String?
)
