/*
 * Builds the app's single Room database and exposes each DAO from it as a singleton. Every DAO
 * provider depends on the database binding, so Dagger creates the database first and all DAOs
 * share its connection.
 */
package com.cysaria.rtadubai.di

import android.content.Context
import androidx.room.Room
import com.cysaria.database.RtaOneDatabase
import com.cysaria.database.dao.MadinatiDraftAttachmentDao
import com.cysaria.database.dao.MadinatiDraftDao
import com.cysaria.database.dao.ParkingDao
import com.cysaria.database.dao.ReportSubmittedDao
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object DbModule {

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): RtaOneDatabase {
        // When the schema version changes and no migration exists, the tables are dropped and
        // recreated, so stored parking entries, drafts and reports are lost. Multi-instance
        // invalidation keeps observers in other processes in sync, and queries on the main thread
        // are allowed instead of throwing.
        return Room.databaseBuilder(
            context,
            RtaOneDatabase::class.java, "rta_one_database",
        )
            .fallbackToDestructiveMigration()
            .enableMultiInstanceInvalidation()
            .allowMainThreadQueries()
            .build()
    }

    @Provides
    @Singleton
    fun provideParkingDao(database: RtaOneDatabase): ParkingDao {
        return database.parkingDao()
    }

    @Provides
    @Singleton
    fun provideMadinatiDraftDao(database: RtaOneDatabase): MadinatiDraftDao {
        return database.madinatiDraftDao()
    }

    @Provides
    @Singleton
    fun provideMadinatiDraftAttachmentDao(database: RtaOneDatabase): MadinatiDraftAttachmentDao {
        return database.madinatiDraftAttachmentDao()
    }

    @Provides
    @Singleton
    fun provideReportDao(database: RtaOneDatabase): ReportSubmittedDao {
        return database.reportSubmitDao()
    }

}
