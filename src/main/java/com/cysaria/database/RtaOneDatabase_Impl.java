/*
 * Supplies the SQLite layer for the Room database. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, opens and validates the five tables, then passes it to the
 * configured open-helper factory. createInvalidationTracker registers the same tables for change
 * observation, and clearAllTables empties them. Each DAO accessor builds its implementation once
 * per database instance through double-checked locking, and getRequiredTypeConverters reports what
 * each DAO needs. The table names and columns in createAllTables, dropAllTables, onValidateSchema,
 * the tracker and clearAllTables must stay in step.
 */
package com.cysaria.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cysaria.database.dao.MadinatiDraftAttachmentDao;
import com.cysaria.database.dao.MadinatiDraftAttachmentDao_Impl;
import com.cysaria.database.dao.MadinatiDraftDao;
import com.cysaria.database.dao.MadinatiDraftDao_Impl;
import com.cysaria.database.dao.ParkingDao;
import com.cysaria.database.dao.ParkingDao_Impl;
import com.cysaria.database.dao.ReportSubmittedDao;
import com.cysaria.database.dao.ReportSubmittedDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for schema version 4 with five tables; DAOs are created lazily on
 * first request.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RtaOneDatabase_Impl extends RtaOneDatabase {
  // Each DAO field is volatile so that a thread reading it outside the lock sees a fully
  // constructed object. Null means the DAO has not been built yet.
  private volatile ParkingDao _parkingDao;

  private volatile MadinatiDraftDao _madinatiDraftDao;

  private volatile ReportSubmittedDao _reportSubmittedDao;

  private volatile MadinatiDraftAttachmentDao _madinatiDraftAttachmentDao;

  // The file name comes from configuration.name, and the helper comes from
  // configuration.sqliteOpenHelperFactory. The delegate's hooks run through _openCallback when
  // that helper opens the file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 4 must match the stored schema version; a mismatch triggers migration or, lacking
    // one, a destructive rebuild.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs when the file has no schema yet, and again after dropAllTables during a destructive
      // rebuild. IF NOT EXISTS turns each statement into a no-op for a table that is already
      // present. Every column type and NOT NULL flag here must match what onValidateSchema
      // expects.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
        // deleted. NOT NULL on the other four columns matches their notNull true in
        // onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `add_submitted_report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `referenceNumber` TEXT NOT NULL, `location` TEXT NOT NULL, `isUserGuest` INTEGER NOT NULL, `createdAt` TEXT NOT NULL)");
        // Only firstImage, secondImage and thirdImage may be null in this table. The three size
        // columns are REAL, and all 22 columns must match the 22 entries checked in
        // onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `add_madinati_draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `caseType` TEXT NOT NULL, `caseDescription` TEXT NOT NULL, `firstImage` TEXT, `secondImage` TEXT, `thirdImage` TEXT, `firstImageSize` REAL NOT NULL, `secondImageSize` REAL NOT NULL, `thirdImageSize` REAL NOT NULL, `firstImageFullName` TEXT NOT NULL, `secondImageFullName` TEXT NOT NULL, `thirdImageFullName` TEXT NOT NULL, `email` TEXT NOT NULL, `firstName` TEXT NOT NULL, `issueTypeCode` INTEGER NOT NULL, `lastName` TEXT NOT NULL, `address` TEXT NOT NULL, `mobileNumber` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `profileType` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `isUserGuest` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `add_new_vehicle` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nickName` TEXT NOT NULL, `plateEmirate` TEXT NOT NULL, `plateEmirateId` INTEGER NOT NULL, `plateCategory` TEXT NOT NULL, `plateCategoryId` INTEGER NOT NULL, `plateCode` TEXT NOT NULL, `plateCodeId` INTEGER NOT NULL, `plateNumber` TEXT NOT NULL)");
        // draftId is a plain INTEGER with no foreign key declared. The database therefore neither
        // checks it against add_madinati_draft nor cascades deletes from it. filePath and fileUri
        // may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `madinati_attachments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `draftId` INTEGER NOT NULL, `attachmentId` TEXT NOT NULL, `filePath` TEXT, `fileUri` TEXT)");
        // zoneCode is the only column and the primary key. A second insert with the same zoneCode
        // conflicts instead of adding a row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fav_zone` (`zoneCode` TEXT NOT NULL, PRIMARY KEY(`zoneCode`))");
        // room_master_table is not one of the five app tables, so dropAllTables, the tracker and
        // clearAllTables all leave it alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same string passed as the first hash argument to
        // RoomOpenHelper below. The two must stay identical or the stored row will not match this
        // code. INSERT OR REPLACE keeps a single row on repeated runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f589e631d5e74d6e1fa2ffd33bf7f4d5')");
      }

      // Drops only the five app tables, then tells every registered callback that a destructive
      // migration happened. The callbacks run after the drops, so they see the emptied database.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `add_submitted_report`");
        db.execSQL("DROP TABLE IF EXISTS `add_madinati_draft`");
        db.execSQL("DROP TABLE IF EXISTS `add_new_vehicle`");
        db.execSQL("DROP TABLE IF EXISTS `madinati_attachments`");
        db.execSQL("DROP TABLE IF EXISTS `fav_zone`");
        // mCallbacks is null when no callbacks were registered, so the loop is skipped. The index
        // loop reads the size once before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Only forwards to callbacks, because the tables were already made in createAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set first so that internalInitInvalidationTracker and later queries use
        // this connection. User callbacks run last, so they find the tracker already set up.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes any full-text-search sync triggers before migration steps touch the tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs restoring after a migration, because no FTS tables are declared here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read of the
      // real file, in a fixed order. It returns the first mismatch, with Expected and Found text
      // and the entity class name. For example, if add_new_vehicle lacked plateCodeId, the first
      // two tables would pass and the third would fail, naming AddNewVehicleEntity. fav_zone would
      // then never be checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsAddSubmittedReport = new HashMap<String, TableInfo.Column>(5);
        // Arguments are column name, type affinity, notNull, primary-key position and default
        // value. id has position 1, and every non-key column has 0.
        _columnsAddSubmittedReport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddSubmittedReport.put("referenceNumber", new TableInfo.Column("referenceNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddSubmittedReport.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddSubmittedReport.put("isUserGuest", new TableInfo.Column("isUserGuest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddSubmittedReport.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets state that this table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddSubmittedReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddSubmittedReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddSubmittedReport = new TableInfo("add_submitted_report", _columnsAddSubmittedReport, _foreignKeysAddSubmittedReport, _indicesAddSubmittedReport);
        final TableInfo _existingAddSubmittedReport = TableInfo.read(db, "add_submitted_report");
        if (! _infoAddSubmittedReport.equals(_existingAddSubmittedReport)) {
          return new RoomOpenHelper.ValidationResult(false, "add_submitted_report(com.cysaria.database.entities.ReportSubmitEntity).\n"
                  + " Expected:\n" + _infoAddSubmittedReport + "\n"
                  + " Found:\n" + _existingAddSubmittedReport);
        }
        // The capacity of 22 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsAddMadinatiDraft = new HashMap<String, TableInfo.Column>(22);
        _columnsAddMadinatiDraft.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("caseType", new TableInfo.Column("caseType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("caseDescription", new TableInfo.Column("caseDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false for the three image paths, matching their TEXT declarations without NOT
        // NULL.
        _columnsAddMadinatiDraft.put("firstImage", new TableInfo.Column("firstImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("secondImage", new TableInfo.Column("secondImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("thirdImage", new TableInfo.Column("thirdImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("firstImageSize", new TableInfo.Column("firstImageSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("secondImageSize", new TableInfo.Column("secondImageSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("thirdImageSize", new TableInfo.Column("thirdImageSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("firstImageFullName", new TableInfo.Column("firstImageFullName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("secondImageFullName", new TableInfo.Column("secondImageFullName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("thirdImageFullName", new TableInfo.Column("thirdImageFullName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("issueTypeCode", new TableInfo.Column("issueTypeCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("mobileNumber", new TableInfo.Column("mobileNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("profileType", new TableInfo.Column("profileType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddMadinatiDraft.put("isUserGuest", new TableInfo.Column("isUserGuest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddMadinatiDraft = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddMadinatiDraft = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddMadinatiDraft = new TableInfo("add_madinati_draft", _columnsAddMadinatiDraft, _foreignKeysAddMadinatiDraft, _indicesAddMadinatiDraft);
        final TableInfo _existingAddMadinatiDraft = TableInfo.read(db, "add_madinati_draft");
        if (! _infoAddMadinatiDraft.equals(_existingAddMadinatiDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "add_madinati_draft(com.cysaria.database.entities.MadinatiDraftEntity).\n"
                  + " Expected:\n" + _infoAddMadinatiDraft + "\n"
                  + " Found:\n" + _existingAddMadinatiDraft);
        }
        // Nine columns: id plus the nickname and three name/id pairs for emirate, category and
        // code, then the plate number.
        final HashMap<String, TableInfo.Column> _columnsAddNewVehicle = new HashMap<String, TableInfo.Column>(9);
        _columnsAddNewVehicle.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewVehicle.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewVehicle.put("plateEmirate", new TableInfo.Column("plateEmirate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewVehicle.put("plateEmirateId", new TableInfo.Column("plateEmirateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewVehicle.put("plateCategory", new TableInfo.Column("plateCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewVehicle.put("plateCategoryId", new TableInfo.Column("plateCategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewVehicle.put("plateCode", new TableInfo.Column("plateCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewVehicle.put("plateCodeId", new TableInfo.Column("plateCodeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddNewVehicle.put("plateNumber", new TableInfo.Column("plateNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddNewVehicle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddNewVehicle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddNewVehicle = new TableInfo("add_new_vehicle", _columnsAddNewVehicle, _foreignKeysAddNewVehicle, _indicesAddNewVehicle);
        final TableInfo _existingAddNewVehicle = TableInfo.read(db, "add_new_vehicle");
        if (! _infoAddNewVehicle.equals(_existingAddNewVehicle)) {
          return new RoomOpenHelper.ValidationResult(false, "add_new_vehicle(com.cysaria.database.entities.AddNewVehicleEntity).\n"
                  + " Expected:\n" + _infoAddNewVehicle + "\n"
                  + " Found:\n" + _existingAddNewVehicle);
        }
        // draftId is validated only as a non-null INTEGER, and the empty foreign-key set below
        // confirms there is no link to the draft table.
        final HashMap<String, TableInfo.Column> _columnsMadinatiAttachments = new HashMap<String, TableInfo.Column>(5);
        _columnsMadinatiAttachments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMadinatiAttachments.put("draftId", new TableInfo.Column("draftId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMadinatiAttachments.put("attachmentId", new TableInfo.Column("attachmentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMadinatiAttachments.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMadinatiAttachments.put("fileUri", new TableInfo.Column("fileUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMadinatiAttachments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMadinatiAttachments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMadinatiAttachments = new TableInfo("madinati_attachments", _columnsMadinatiAttachments, _foreignKeysMadinatiAttachments, _indicesMadinatiAttachments);
        final TableInfo _existingMadinatiAttachments = TableInfo.read(db, "madinati_attachments");
        if (! _infoMadinatiAttachments.equals(_existingMadinatiAttachments)) {
          return new RoomOpenHelper.ValidationResult(false, "madinati_attachments(com.cysaria.database.entities.AttachmentEntity).\n"
                  + " Expected:\n" + _infoMadinatiAttachments + "\n"
                  + " Found:\n" + _existingMadinatiAttachments);
        }
        final HashMap<String, TableInfo.Column> _columnsFavZone = new HashMap<String, TableInfo.Column>(1);
        // zoneCode is a non-null TEXT primary key at position 1, the sole column of fav_zone.
        _columnsFavZone.put("zoneCode", new TableInfo.Column("zoneCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavZone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavZone = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavZone = new TableInfo("fav_zone", _columnsFavZone, _foreignKeysFavZone, _indicesFavZone);
        final TableInfo _existingFavZone = TableInfo.read(db, "fav_zone");
        if (! _infoFavZone.equals(_existingFavZone)) {
          return new RoomOpenHelper.ValidationResult(false, "fav_zone(com.cysaria.database.entities.FavZoneEntity).\n"
                  + " Expected:\n" + _infoFavZone + "\n"
                  + " Found:\n" + _existingFavZone);
        }
        // Reached only when all five tables matched their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f589e631d5e74d6e1fa2ffd33bf7f4d5", "c1df77dcc7fe9b600659c7e64654a6eb");
    // Only the context, name and callback are set, so the factory's defaults govern everything
    // else about the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these five tables are watched; a new table must be added here for observers to see its
    // changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "add_submitted_report","add_madinati_draft","add_new_vehicle","madinati_attachments","fav_zone");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, unless the database was built to allow main-thread queries.
    super.assertNotMainThread();
    // Uses the writable connection, because every statement below modifies data.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes commit or roll back together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `add_submitted_report`");
      _db.execSQL("DELETE FROM `add_madinati_draft`");
      _db.execSQL("DELETE FROM `add_new_vehicle`");
      _db.execSQL("DELETE FROM `madinati_attachments`");
      _db.execSQL("DELETE FROM `fav_zone`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction even if a DELETE threw. The rollback or commit then happens before
      // the checkpoint and VACUUM are attempted.
      super.endTransaction();
      // A full WAL checkpoint writes logged changes back into the main file. Closing the cursor
      // releases it at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing. The
    // four DAOs are listed here and in the four accessors below.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ParkingDao.class, ParkingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MadinatiDraftDao.class, MadinatiDraftDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportSubmittedDao.class, ReportSubmittedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MadinatiDraftAttachmentDao.class, MadinatiDraftAttachmentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set, so no auto-migration spec classes must be supplied to the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so no automatic migrations contribute to version changes.
    return Arrays.asList();
  }

  // The first null check avoids locking once the DAO exists. The second check, under the lock on
  // this database, ensures that two racing threads build only one ParkingDao_Impl. The DAO
  // receives this database instance.
  @Override
  public ParkingDao parkingDao() {
    if (_parkingDao != null) {
      return _parkingDao;
    } else {
      synchronized(this) {
        if(_parkingDao == null) {
          _parkingDao = new ParkingDao_Impl(this);
        }
        return _parkingDao;
      }
    }
  }

  // Same double-checked locking as parkingDao, guarding _madinatiDraftDao.
  @Override
  public MadinatiDraftDao madinatiDraftDao() {
    if (_madinatiDraftDao != null) {
      return _madinatiDraftDao;
    } else {
      synchronized(this) {
        if(_madinatiDraftDao == null) {
          _madinatiDraftDao = new MadinatiDraftDao_Impl(this);
        }
        return _madinatiDraftDao;
      }
    }
  }

  // Same double-checked locking as parkingDao, guarding _reportSubmittedDao. The method name
  // differs from the field and type names.
  @Override
  public ReportSubmittedDao reportSubmitDao() {
    if (_reportSubmittedDao != null) {
      return _reportSubmittedDao;
    } else {
      synchronized(this) {
        if(_reportSubmittedDao == null) {
          _reportSubmittedDao = new ReportSubmittedDao_Impl(this);
        }
        return _reportSubmittedDao;
      }
    }
  }

  // Same double-checked locking as parkingDao, guarding _madinatiDraftAttachmentDao.
  @Override
  public MadinatiDraftAttachmentDao madinatiDraftAttachmentDao() {
    if (_madinatiDraftAttachmentDao != null) {
      return _madinatiDraftAttachmentDao;
    } else {
      synchronized(this) {
        if(_madinatiDraftAttachmentDao == null) {
          _madinatiDraftAttachmentDao = new MadinatiDraftAttachmentDao_Impl(this);
        }
        return _madinatiDraftAttachmentDao;
      }
    }
  }
}
