/*
 * Room DAO for add_submitted_report that saves reports with replace-on-conflict, streams them per
 * guest flag, and deletes them by id.
 */
package com.cysaria.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.cysaria.database.entities.ReportSubmitEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface ReportSubmittedDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveReport(report: ReportSubmitEntity): Long

    /**
     * Guest and signed-in reports are kept apart by isUserGuest, ordered highest id first.
     */
    @Query("SELECT * FROM add_submitted_report WHERE isUserGuest = :isUserGuest ORDER BY + id DESC")
    fun getLocalReports(isUserGuest: Boolean): Flow<List<ReportSubmitEntity>>

    @Query("DELETE FROM add_submitted_report WHERE id = :id")
    suspend fun deleteReport(id: Int)
}
