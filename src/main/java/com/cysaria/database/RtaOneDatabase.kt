/*
 * Room database declaration listing five entity tables at schema version 4 and exposing four DAOs;
 * Room generates the implementation at build time. Drafts and their attachments have separate
 * DAOs, while parking data shares one.
 */
package com.cysaria.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.cysaria.database.dao.MadinatiDraftAttachmentDao
import com.cysaria.database.dao.MadinatiDraftDao
import com.cysaria.database.dao.ParkingDao
import com.cysaria.database.dao.ReportSubmittedDao
import com.cysaria.database.entities.AddNewVehicleEntity
import com.cysaria.database.entities.AttachmentEntity
import com.cysaria.database.entities.FavZoneEntity
import com.cysaria.database.entities.MadinatiDraftEntity
import com.cysaria.database.entities.ReportSubmitEntity

/**
 * Whenever a listed entity's columns change, the version must rise together with a migration, or
 * Room cannot open an existing database file.
 */
@Database(
    entities = [
        AddNewVehicleEntity::class,
        FavZoneEntity::class,
        ReportSubmitEntity::class,
        MadinatiDraftEntity::class,
        AttachmentEntity::class
    ], version = 4
)
/**
 * ParkingDao covers both vehicles and favourite zones.
 */
abstract class RtaOneDatabase : RoomDatabase() {
    abstract fun parkingDao(): ParkingDao
    abstract fun reportSubmitDao(): ReportSubmittedDao
    /**
     * Reads and writes MadinatiDraftEntity rows; attachments go through the next DAO.
     */
    abstract fun madinatiDraftDao(): MadinatiDraftDao
    abstract fun madinatiDraftAttachmentDao(): MadinatiDraftAttachmentDao
}
