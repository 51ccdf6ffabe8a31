/*
 * Keeps a local record of submitted reports, split by their isUserGuest flag, and serves them
 * newest first. saveReport writes through the insert adapter built in the constructor inside a
 * write transaction, and deleteReport removes one row by id the same way. getLocalReports returns
 * a Flow that re-runs its query for the given flag each time add_submitted_report changes, so
 * saves and deletes show up in collected lists without further calls.
 */
package com.cysaria.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysaria.database.entities.ReportSubmitEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportSubmittedDao_Impl implements ReportSubmittedDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ReportSubmitEntity> __insertAdapterOfReportSubmitEntity;

  public ReportSubmittedDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfReportSubmitEntity = new EntityInsertAdapter<ReportSubmitEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 binds NULL through nullif, and OR REPLACE overwrites a row that clashes on a
        // key instead of failing.
        return "INSERT OR REPLACE INTO `add_submitted_report` (`id`,`referenceNumber`,`location`,`isUserGuest`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReportSubmitEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getReferenceNumber());
        statement.bindText(3, entity.getLocation());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
        // getLocalReports binds the same encoding when filtering.
        final int _tmp = entity.isUserGuest() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindText(5, entity.getCreatedAt());
      }
    };
  }

  @Override
  public Object saveReport(final ReportSubmitEntity report,
      final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Returns the rowid SQLite reports for the inserted row.
      return __insertAdapterOfReportSubmitEntity.insertAndReturnId(_connection, report);
    }, $completion);
  }

  @Override
  public Flow<List<ReportSubmitEntity>> getLocalReports(final boolean isUserGuest) {
    // The unary + keeps highest-id-first order while keeping SQLite off any index on id for the
    // sort.
    final String _sql = "SELECT * FROM add_submitted_report WHERE isUserGuest = ? ORDER BY + id DESC";
    return FlowUtil.createFlow(__db, false, new String[] {"add_submitted_report"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // true binds 1 and false binds 0, matching how bind stores isUserGuest, so one list never
        // mixes rows with both flag values.
        final int _tmp = isUserGuest ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfReferenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "referenceNumber");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfIsUserGuest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isUserGuest");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final List<ReportSubmitEntity> _result = new ArrayList<ReportSubmitEntity>();
        while (_stmt.step()) {
          final ReportSubmitEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpReferenceNumber;
          _tmpReferenceNumber = _stmt.getText(_columnIndexOfReferenceNumber);
          final String _tmpLocation;
          _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          final boolean _tmpIsUserGuest;
          final int _tmp_1;
          // Any nonzero stored value reads back as true.
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsUserGuest));
          _tmpIsUserGuest = _tmp_1 != 0;
          final String _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          _item = new ReportSubmitEntity(_tmpId,_tmpReferenceNumber,_tmpLocation,_tmpIsUserGuest,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object deleteReport(final int id, final Continuation<? super Unit> $completion) {
    // An id with no matching row deletes nothing; the call still completes with Unit.
    final String _sql = "DELETE FROM add_submitted_report WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed; the boolean is turned into 1 or 0 by hand above.
    return Collections.emptyList();
  }
}
