/*
 * Stores the user's saved vehicles and favourite zone codes in the local Room database and hands
 * them back as lists. Both inserts go through an insert adapter built once in the constructor,
 * which holds the SQL and binds an entity's fields by position. The suspend writes run inside a
 * write transaction through DBUtil.performSuspending. Each read is a Flow from FlowUtil.createFlow
 * that re-runs its query whenever its table changes, so a save or delete here makes the matching
 * flow emit a fresh list.
 */
package com.cysaria.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysaria.database.entities.AddNewVehicleEntity;
import com.cysaria.database.entities.FavZoneEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ParkingDao_Impl implements ParkingDao {
  // The database that every write transaction and observed query here runs against; the insert
  // adapters work on the connection it hands to each block.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<AddNewVehicleEntity> __insertAdapterOfAddNewVehicleEntity;

  private final EntityInsertAdapter<FavZoneEntity> __insertAdapterOfFavZoneEntity;

  public ParkingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAddNewVehicleEntity = new EntityInsertAdapter<AddNewVehicleEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a vehicle built with id 0 binds NULL rather
        // than 0 for its id, while a nonzero id is written as given; OR REPLACE overwrites a row
        // that clashes on a unique or primary key instead of failing.
        return "INSERT OR REPLACE INTO `add_new_vehicle` (`id`,`nickName`,`plateEmirate`,`plateEmirateId`,`plateCategory`,`plateCategoryId`,`plateCode`,`plateCodeId`,`plateNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AddNewVehicleEntity entity) {
        // Indexes 1 to 9 follow the column order of the INSERT above; changing one side without
        // the other stores values in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getNickName());
        statement.bindText(3, entity.getPlateEmirate());
        statement.bindLong(4, entity.getPlateEmirateId());
        statement.bindText(5, entity.getPlateCategory());
        statement.bindLong(6, entity.getPlateCategoryId());
        statement.bindText(7, entity.getPlateCode());
        statement.bindLong(8, entity.getPlateCodeId());
        statement.bindText(9, entity.getPlateNumber());
      }
    };
    this.__insertAdapterOfFavZoneEntity = new EntityInsertAdapter<FavZoneEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means saving a code that clashes with a key already stored overwrites that
        // row instead of throwing.
        return "INSERT OR REPLACE INTO `fav_zone` (`zoneCode`) VALUES (?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FavZoneEntity entity) {
        statement.bindText(1, entity.getZoneCode());
      }
    };
  }

  @Override
  public Object saveLocalVehicle(final AddNewVehicleEntity vehicle,
      final Continuation<? super Long> $completion) {
    // The false/true arguments ask for a writable connection inside a transaction; the value
    // handed to the caller through $completion is the rowid SQLite reports for the inserted row.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfAddNewVehicleEntity.insertAndReturnId(_connection, vehicle);
    }, $completion);
  }

  @Override
  public Object saveFavZone(final FavZoneEntity favZone,
      final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfFavZoneEntity.insertAndReturnId(_connection, favZone);
    }, $completion);
  }

  @Override
  public Flow<List<AddNewVehicleEntity>> getLocalVehicles() {
    // The unary + keeps the order by id, highest first, but stops SQLite from using an index on id
    // for the sort.
    final String _sql = "SELECT * FROM add_new_vehicle ORDER BY + id DESC";
    // Watching add_new_vehicle means any insert, replace or delete on that table, saveLocalVehicle
    // included, re-runs this block and emits a new list.
    return FlowUtil.createFlow(__db, false, new String[] {"add_new_vehicle"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up once before the row loop; a column missing from the
        // SELECT * result makes this throw rather than read the wrong slot.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfNickName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickName");
        final int _columnIndexOfPlateEmirate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "plateEmirate");
        final int _columnIndexOfPlateEmirateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "plateEmirateId");
        final int _columnIndexOfPlateCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "plateCategory");
        final int _columnIndexOfPlateCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "plateCategoryId");
        final int _columnIndexOfPlateCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "plateCode");
        final int _columnIndexOfPlateCodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "plateCodeId");
        final int _columnIndexOfPlateNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "plateNumber");
        final List<AddNewVehicleEntity> _result = new ArrayList<AddNewVehicleEntity>();
        while (_stmt.step()) {
          final AddNewVehicleEntity _item;
          final int _tmpId;
          // Columns come back as 64-bit values; the cast keeps only the low 32 bits that the
          // entity's int fields hold.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpNickName;
          _tmpNickName = _stmt.getText(_columnIndexOfNickName);
          final String _tmpPlateEmirate;
          _tmpPlateEmirate = _stmt.getText(_columnIndexOfPlateEmirate);
          final int _tmpPlateEmirateId;
          _tmpPlateEmirateId = (int) (_stmt.getLong(_columnIndexOfPlateEmirateId));
          final String _tmpPlateCategory;
          _tmpPlateCategory = _stmt.getText(_columnIndexOfPlateCategory);
          final int _tmpPlateCategoryId;
          _tmpPlateCategoryId = (int) (_stmt.getLong(_columnIndexOfPlateCategoryId));
          final String _tmpPlateCode;
          _tmpPlateCode = _stmt.getText(_columnIndexOfPlateCode);
          final int _tmpPlateCodeId;
          _tmpPlateCodeId = (int) (_stmt.getLong(_columnIndexOfPlateCodeId));
          final String _tmpPlateNumber;
          _tmpPlateNumber = _stmt.getText(_columnIndexOfPlateNumber);
          _item = new AddNewVehicleEntity(_tmpId,_tmpNickName,_tmpPlateEmirate,_tmpPlateEmirateId,_tmpPlateCategory,_tmpPlateCategoryId,_tmpPlateCode,_tmpPlateCodeId,_tmpPlateNumber);
          _result.add(_item);
        }
        // An empty table gives an empty list, not null.
        return _result;
      } finally {
        // Closing in finally releases the statement even when reading a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Object deleteFavZoneByZoneCode(final String zoneCode,
      final Continuation<? super Unit> $completion) {
    // Removes every row with that code; a code that isn't saved deletes nothing and the call still
    // completes normally.
    final String _sql = "DELETE FROM fav_zone WHERE zoneCode = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, zoneCode);
        // A single step runs the DELETE; there are no rows to read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<String>> getAllZoneCodes() {
    final String _sql = "SELECT zoneCode FROM fav_zone";
    // With no ORDER BY the codes come in whatever order SQLite returns them; the flow re-emits
    // after saveFavZone or deleteFavZoneByZoneCode changes fav_zone.
    return FlowUtil.createFlow(__db, false, new String[] {"fav_zone"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // Index 0 is the only column the query selects.
          _item = _stmt.getText(0);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column is bound and read as a long or as text.
    return Collections.emptyList();
  }
}
