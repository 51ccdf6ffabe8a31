/*
 * Room DAO for the add_madinati_draft table that inserts or replaces, updates and deletes drafts.
 * Its reads return flows that re-emit when the table changes.
 */
package com.cysaria.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.cysaria.database.entities.MadinatiDraftEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface MadinatiDraftDao {
    /**
     * REPLACE drops an existing row with the same primary key before inserting; returns the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveDraft(vehicle: MadinatiDraftEntity): Long

    /**
     * The unary plus leaves id unchanged, so rows come highest id first.
     */
    @Query("SELECT * FROM add_madinati_draft WHERE isUserGuest = :isUserGuest ORDER BY + id DESC")
    fun getLocalDrafts(isUserGuest: Boolean): Flow<List<MadinatiDraftEntity>>

    @Query("SELECT * FROM add_madinati_draft WHERE id = :id")
    fun getDraftById(id: Int): Flow<MadinatiDraftEntity>

    @Update
    suspend fun updateDraft(vehicle: MadinatiDraftEntity)

    /**
     * An id with no row deletes nothing and raises no error.
     */
    @Query("DELETE FROM add_madinati_draft WHERE id = :id")
    suspend fun deleteDraft(id: Int)
}
