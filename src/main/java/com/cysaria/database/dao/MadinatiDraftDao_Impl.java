/*
 * Stores MadinatiDraftEntity objects as rows of the add_madinati_draft SQLite table through Room,
 * mapping each entity field to one of 22 columns. Saving, updating and deleting are suspending
 * calls, and each runs in its own transaction on the database passed to the constructor. The two
 * reads return Flows that re-run their query whenever that table changes. The insert binding, the
 * update binding and the row-to-entity mapping in both reads list the columns in the same order,
 * so all of them must change together with the entity and the table.
 */
package com.cysaria.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cysaria.database.entities.MadinatiDraftEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements MadinatiDraftDao over one RoomDatabase. Every method works through that database's
 * Room helpers instead of opening its own connection, and every call reuses the adapters built in
 * the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MadinatiDraftDao_Impl implements MadinatiDraftDao {
  // Database that every adapter and query runs on; it also supplies the begin, mark-successful and
  // end transaction calls used by the write methods.
  private final RoomDatabase __db;

  // Binds an entity into the INSERT OR REPLACE statement; only saveDraft uses it.
  private final EntityInsertionAdapter<MadinatiDraftEntity> __insertionAdapterOfMadinatiDraftEntity;

  // Binds an entity into the UPDATE statement keyed on id; only updateDraft uses it.
  private final EntityDeletionOrUpdateAdapter<MadinatiDraftEntity> __updateAdapterOfMadinatiDraftEntity;

  // Reusable compiled DELETE by id. Each caller must acquire it, bind it, run it and release it,
  // because the same statement object is shared between calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDraft;

  public MadinatiDraftDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMadinatiDraftEntity = new EntityInsertionAdapter<MadinatiDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and placeholders are in the same order as the bind calls below.
        // nullif(?, 0) turns an id of 0 into NULL, so such an entity is inserted with a NULL id
        // instead of 0. A nonzero id is written as is and, through OR REPLACE, replaces any row it
        // conflicts with.
        return "INSERT OR REPLACE INTO `add_madinati_draft` (`id`,`caseType`,`caseDescription`,`firstImage`,`secondImage`,`thirdImage`,`firstImageSize`,`secondImageSize`,`thirdImageSize`,`firstImageFullName`,`secondImageFullName`,`thirdImageFullName`,`email`,`firstName`,`issueTypeCode`,`lastName`,`address`,`mobileNumber`,`countryCode`,`profileType`,`createdAt`,`isUserGuest`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final MadinatiDraftEntity entity) {
        // Placeholder 1 is the one wrapped in nullif, so binding 0 here is what makes the inserted
        // id NULL.
        statement.bindLong(1, entity.getId());
        // A null String is bound with bindNull rather than passed to bindString, which does not
        // take null. The same pattern repeats for every text column below.
        if (entity.getCaseType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCaseType());
        }
        if (entity.getCaseDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCaseDescription());
        }
        if (entity.getFirstImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFirstImage());
        }
        if (entity.getSecondImage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSecondImage());
        }
        if (entity.getThirdImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getThirdImage());
        }
        // The three sizes are primitive doubles, so they are always bound as REAL values and have
        // no null branch.
        statement.bindDouble(7, entity.getFirstImageSize());
        statement.bindDouble(8, entity.getSecondImageSize());
        statement.bindDouble(9, entity.getThirdImageSize());
        if (entity.getFirstImageFullName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getFirstImageFullName());
        }
        if (entity.getSecondImageFullName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSecondImageFullName());
        }
        if (entity.getThirdImageFullName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getThirdImageFullName());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getEmail());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getFirstName());
        }
        // issueTypeCode is a primitive int and has no null branch, so this column always receives
        // a number.
        statement.bindLong(15, entity.getIssueTypeCode());
        if (entity.getLastName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getLastName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getAddress());
        }
        if (entity.getMobileNumber() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getMobileNumber());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCountryCode());
        }
        if (entity.getProfileType() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getProfileType());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCreatedAt());
        }
        // SQLite has no boolean type, so isUserGuest is stored as 1 for true and 0 for false. The
        // readers below turn any nonzero value back into true.
        final int _tmp = entity.isUserGuest() ? 1 : 0;
        statement.bindLong(22, _tmp);
      }
    };
    this.__updateAdapterOfMadinatiDraftEntity = new EntityDeletionOrUpdateAdapter<MadinatiDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint failure stop this statement and throw, and the surrounding
        // transaction then rolls back. The SET list covers all 22 columns, including id, and the
        // WHERE id is the 23rd placeholder. If no row has that id, nothing changes and no error is
        // raised.
        return "UPDATE OR ABORT `add_madinati_draft` SET `id` = ?,`caseType` = ?,`caseDescription` = ?,`firstImage` = ?,`secondImage` = ?,`thirdImage` = ?,`firstImageSize` = ?,`secondImageSize` = ?,`thirdImageSize` = ?,`firstImageFullName` = ?,`secondImageFullName` = ?,`thirdImageFullName` = ?,`email` = ?,`firstName` = ?,`issueTypeCode` = ?,`lastName` = ?,`address` = ?,`mobileNumber` = ?,`countryCode` = ?,`profileType` = ?,`createdAt` = ?,`isUserGuest` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final MadinatiDraftEntity entity) {
        // Parameters 1 to 22 mirror the insert binding exactly, so either adapter writes the same
        // column values for the same entity.
        statement.bindLong(1, entity.getId());
        if (entity.getCaseType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCaseType());
        }
        if (entity.getCaseDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCaseDescription());
        }
        if (entity.getFirstImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFirstImage());
        }
        if (entity.getSecondImage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSecondImage());
        }
        if (entity.getThirdImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getThirdImage());
        }
        statement.bindDouble(7, entity.getFirstImageSize());
        statement.bindDouble(8, entity.getSecondImageSize());
        statement.bindDouble(9, entity.getThirdImageSize());
        if (entity.getFirstImageFullName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getFirstImageFullName());
        }
        if (entity.getSecondImageFullName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSecondImageFullName());
        }
        if (entity.getThirdImageFullName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getThirdImageFullName());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getEmail());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getFirstName());
        }
        statement.bindLong(15, entity.getIssueTypeCode());
        if (entity.getLastName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getLastName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getAddress());
        }
        if (entity.getMobileNumber() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getMobileNumber());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCountryCode());
        }
        if (entity.getProfileType() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getProfileType());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCreatedAt());
        }
        // Uses the same 1/0 encoding as the insert, so getLocalDrafts filters updated rows the
        // same way as inserted ones.
        final int _tmp = entity.isUserGuest() ? 1 : 0;
        statement.bindLong(22, _tmp);
        // The WHERE clause takes the entity's own id, and SET id = ? receives that same value, so
        // an update never moves a row to a new id. For example, an entity with id 7 binds 7 at
        // positions 1 and 23 and rewrites row 7 in place.
        statement.bindLong(23, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteDraft = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row whose id equals the bound value; if none matches, nothing is removed
        // and no error is raised.
        final String _query = "DELETE FROM add_madinati_draft WHERE id = ?";
        return _query;
      }
    };
  }

  // Runs the insert through CoroutinesRoom.execute with inTransaction set to true, suspending the
  // caller until it finishes. The result reaches the caller through the continuation and is the
  // rowid that SQLite reports for the inserted row.
  @Override
  public Object saveDraft(final MadinatiDraftEntity vehicle, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The finally makes endTransaction run even when the insert throws. In that case
        // setTransactionSuccessful is never reached, so the change rolls back and the exception
        // propagates to the caller.
        __db.beginTransaction();
        try {
          // Because of OR REPLACE, a conflict on a unique column deletes the old row and inserts
          // this one instead of failing.
          final Long _result = __insertionAdapterOfMadinatiDraftEntity.insertAndReturnId(vehicle);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspends until the update finishes and yields Unit. The row count from handle is dropped, so
  // the caller cannot tell whether any row matched the id.
  @Override
  public Object updateDraft(final MadinatiDraftEntity vehicle, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity through the update adapter and runs the UPDATE once.
          __updateAdapterOfMadinatiDraftEntity.handle(vehicle);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the draft with the given id inside a transaction and suspends until that is done; the
  // int id is widened to long for binding.
  @Override
  public Object deleteDraft(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire lends out the shared compiled statement. It must go back through release, and
        // the outer finally makes sure it does even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDraft.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction begins, because it only sets the statement's
        // parameter and does not touch the database.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, but the result is ignored,
            // so deleting a missing id succeeds without notice.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteDraft.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a Flow of every draft whose isUserGuest matches the argument. It emits again each time
  // Room reports a change to add_madinati_draft, such as after saveDraft, updateDraft or
  // deleteDraft. The query is built and bound once here and then re-run for each emission.
  @Override
  public Flow<List<MadinatiDraftEntity>> getLocalDrafts(final boolean isUserGuest) {
    final String _sql = "SELECT * from add_madinati_draft WHERE isUserGuest = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The boolean is encoded the same way the adapters store isUserGuest: true selects rows stored
    // with 1, and false selects rows stored with 0.
    final int _tmp = isUserGuest ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The table name array tells Room which table to watch for changes, and false means each
    // re-run happens without a surrounding transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"add_madinati_draft"}, new Callable<List<MadinatiDraftEntity>>() {
      @Override
      @NonNull
      public List<MadinatiDraftEntity> call() throws Exception {
        // Re-runs the same bound query on each emission. The false and null arguments ask for no
        // cursor copy and no cancellation signal, and the finally closes the cursor after every
        // run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than once per row.
          // getColumnIndexOrThrow throws if any expected column is missing, so a renamed column
          // fails here instead of producing wrong values.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "caseType");
          final int _cursorIndexOfCaseDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "caseDescription");
          final int _cursorIndexOfFirstImage = CursorUtil.getColumnIndexOrThrow(_cursor, "firstImage");
          final int _cursorIndexOfSecondImage = CursorUtil.getColumnIndexOrThrow(_cursor, "secondImage");
          final int _cursorIndexOfThirdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdImage");
          final int _cursorIndexOfFirstImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "firstImageSize");
          final int _cursorIndexOfSecondImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "secondImageSize");
          final int _cursorIndexOfThirdImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdImageSize");
          final int _cursorIndexOfFirstImageFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstImageFullName");
          final int _cursorIndexOfSecondImageFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondImageFullName");
          final int _cursorIndexOfThirdImageFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdImageFullName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfIssueTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTypeCode");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfProfileType = CursorUtil.getColumnIndexOrThrow(_cursor, "profileType");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfIsUserGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserGuest");
          // The list is presized to the row count. When no rows match, the loop never runs and an
          // empty list is emitted, never null.
          final List<MadinatiDraftEntity> _result = new ArrayList<MadinatiDraftEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MadinatiDraftEntity _item;
            final int _tmpId;
            // id is read as an int to match the entity's constructor, even though the adapters
            // bind it as a long.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCaseType;
            // A NULL text column becomes a null String, undoing the adapters' bindNull; the same
            // check repeats for each nullable text field below.
            if (_cursor.isNull(_cursorIndexOfCaseType)) {
              _tmpCaseType = null;
            } else {
              _tmpCaseType = _cursor.getString(_cursorIndexOfCaseType);
            }
            final String _tmpCaseDescription;
            if (_cursor.isNull(_cursorIndexOfCaseDescription)) {
              _tmpCaseDescription = null;
            } else {
              _tmpCaseDescription = _cursor.getString(_cursorIndexOfCaseDescription);
            }
            final String _tmpFirstImage;
            if (_cursor.isNull(_cursorIndexOfFirstImage)) {
              _tmpFirstImage = null;
            } else {
              _tmpFirstImage = _cursor.getString(_cursorIndexOfFirstImage);
            }
            final String _tmpSecondImage;
            if (_cursor.isNull(_cursorIndexOfSecondImage)) {
              _tmpSecondImage = null;
            } else {
              _tmpSecondImage = _cursor.getString(_cursorIndexOfSecondImage);
            }
            final String _tmpThirdImage;
            if (_cursor.isNull(_cursorIndexOfThirdImage)) {
              _tmpThirdImage = null;
            } else {
              _tmpThirdImage = _cursor.getString(_cursorIndexOfThirdImage);
            }
            final double _tmpFirstImageSize;
            // Size columns are read without a null check, matching the primitive doubles that the
            // adapters always bind.
            _tmpFirstImageSize = _cursor.getDouble(_cursorIndexOfFirstImageSize);
            final double _tmpSecondImageSize;
            _tmpSecondImageSize = _cursor.getDouble(_cursorIndexOfSecondImageSize);
            final double _tmpThirdImageSize;
            _tmpThirdImageSize = _cursor.getDouble(_cursorIndexOfThirdImageSize);
            final String _tmpFirstImageFullName;
            if (_cursor.isNull(_cursorIndexOfFirstImageFullName)) {
              _tmpFirstImageFullName = null;
            } else {
              _tmpFirstImageFullName = _cursor.getString(_cursorIndexOfFirstImageFullName);
            }
            final String _tmpSecondImageFullName;
            if (_cursor.isNull(_cursorIndexOfSecondImageFullName)) {
              _tmpSecondImageFullName = null;
            } else {
              _tmpSecondImageFullName = _cursor.getString(_cursorIndexOfSecondImageFullName);
            }
            final String _tmpThirdImageFullName;
            if (_cursor.isNull(_cursorIndexOfThirdImageFullName)) {
              _tmpThirdImageFullName = null;
            } else {
              _tmpThirdImageFullName = _cursor.getString(_cursorIndexOfThirdImageFullName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final int _tmpIssueTypeCode;
            _tmpIssueTypeCode = _cursor.getInt(_cursorIndexOfIssueTypeCode);
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpMobileNumber;
            if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
              _tmpMobileNumber = null;
            } else {
              _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
            }
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpProfileType;
            if (_cursor.isNull(_cursorIndexOfProfileType)) {
              _tmpProfileType = null;
            } else {
              _tmpProfileType = _cursor.getString(_cursorIndexOfProfileType);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final boolean _tmpIsUserGuest;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUserGuest);
            // Any nonzero stored value maps to true, so the 1 written by the adapters comes back
            // as true and 0 comes back as false.
            _tmpIsUserGuest = _tmp_1 != 0;
            // The arguments follow the entity constructor's parameter order. Swapping two String
            // parameters in the entity without changing this call would silently swap the values
            // read back.
            _item = new MadinatiDraftEntity(_tmpId,_tmpCaseType,_tmpCaseDescription,_tmpFirstImage,_tmpSecondImage,_tmpThirdImage,_tmpFirstImageSize,_tmpSecondImageSize,_tmpThirdImageSize,_tmpFirstImageFullName,_tmpSecondImageFullName,_tmpThirdImageFullName,_tmpEmail,_tmpFirstName,_tmpIssueTypeCode,_tmpLastName,_tmpAddress,_tmpMobileNumber,_tmpCountryCode,_tmpProfileType,_tmpCreatedAt,_tmpIsUserGuest);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query object lives as long as this Callable and is reused by every re-run of the
      // Flow. It goes back to Room's pool only when the Callable is garbage-collected, not after a
      // single call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Flow for one draft by id. It re-emits whenever add_madinati_draft changes, even if
  // the change touched a different row, and emits null while no row has that id, for example after
  // deleteDraft removes it.
  @Override
  public Flow<MadinatiDraftEntity> getDraftById(final int id) {
    final String _sql = "SELECT * FROM add_madinati_draft WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"add_madinati_draft"}, new Callable<MadinatiDraftEntity>() {
      @Override
      @Nullable
      public MadinatiDraftEntity call() throws Exception {
        // Uses the same per-run query and cursor handling as getLocalDrafts.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "caseType");
          final int _cursorIndexOfCaseDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "caseDescription");
          final int _cursorIndexOfFirstImage = CursorUtil.getColumnIndexOrThrow(_cursor, "firstImage");
          final int _cursorIndexOfSecondImage = CursorUtil.getColumnIndexOrThrow(_cursor, "secondImage");
          final int _cursorIndexOfThirdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdImage");
          final int _cursorIndexOfFirstImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "firstImageSize");
          final int _cursorIndexOfSecondImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "secondImageSize");
          final int _cursorIndexOfThirdImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdImageSize");
          final int _cursorIndexOfFirstImageFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstImageFullName");
          final int _cursorIndexOfSecondImageFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondImageFullName");
          final int _cursorIndexOfThirdImageFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdImageFullName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfIssueTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTypeCode");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfProfileType = CursorUtil.getColumnIndexOrThrow(_cursor, "profileType");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfIsUserGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserGuest");
          final MadinatiDraftEntity _result;
          // Only the first row is mapped and any further rows are ignored; an empty result goes to
          // the else branch.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCaseType;
            if (_cursor.isNull(_cursorIndexOfCaseType)) {
              _tmpCaseType = null;
            } else {
              _tmpCaseType = _cursor.getString(_cursorIndexOfCaseType);
            }
            final String _tmpCaseDescription;
            if (_cursor.isNull(_cursorIndexOfCaseDescription)) {
              _tmpCaseDescription = null;
            } else {
              _tmpCaseDescription = _cursor.getString(_cursorIndexOfCaseDescription);
            }
            final String _tmpFirstImage;
            if (_cursor.isNull(_cursorIndexOfFirstImage)) {
              _tmpFirstImage = null;
            } else {
              _tmpFirstImage = _cursor.getString(_cursorIndexOfFirstImage);
            }
            final String _tmpSecondImage;
            if (_cursor.isNull(_cursorIndexOfSecondImage)) {
              _tmpSecondImage = null;
            } else {
              _tmpSecondImage = _cursor.getString(_cursorIndexOfSecondImage);
            }
            final String _tmpThirdImage;
            if (_cursor.isNull(_cursorIndexOfThirdImage)) {
              _tmpThirdImage = null;
            } else {
              _tmpThirdImage = _cursor.getString(_cursorIndexOfThirdImage);
            }
            final double _tmpFirstImageSize;
            _tmpFirstImageSize = _cursor.getDouble(_cursorIndexOfFirstImageSize);
            final double _tmpSecondImageSize;
            _tmpSecondImageSize = _cursor.getDouble(_cursorIndexOfSecondImageSize);
            final double _tmpThirdImageSize;
            _tmpThirdImageSize = _cursor.getDouble(_cursorIndexOfThirdImageSize);
            final String _tmpFirstImageFullName;
            if (_cursor.isNull(_cursorIndexOfFirstImageFullName)) {
              _tmpFirstImageFullName = null;
            } else {
              _tmpFirstImageFullName = _cursor.getString(_cursorIndexOfFirstImageFullName);
            }
            final String _tmpSecondImageFullName;
            if (_cursor.isNull(_cursorIndexOfSecondImageFullName)) {
              _tmpSecondImageFullName = null;
            } else {
              _tmpSecondImageFullName = _cursor.getString(_cursorIndexOfSecondImageFullName);
            }
            final String _tmpThirdImageFullName;
            if (_cursor.isNull(_cursorIndexOfThirdImageFullName)) {
              _tmpThirdImageFullName = null;
            } else {
              _tmpThirdImageFullName = _cursor.getString(_cursorIndexOfThirdImageFullName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final int _tmpIssueTypeCode;
            _tmpIssueTypeCode = _cursor.getInt(_cursorIndexOfIssueTypeCode);
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpMobileNumber;
            if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
              _tmpMobileNumber = null;
            } else {
              _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
            }
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpProfileType;
            if (_cursor.isNull(_cursorIndexOfProfileType)) {
              _tmpProfileType = null;
            } else {
              _tmpProfileType = _cursor.getString(_cursorIndexOfProfileType);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final boolean _tmpIsUserGuest;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUserGuest);
            // Decodes isUserGuest the same way as getLocalDrafts, with any nonzero value meaning
            // true.
            _tmpIsUserGuest = _tmp != 0;
            _result = new MadinatiDraftEntity(_tmpId,_tmpCaseType,_tmpCaseDescription,_tmpFirstImage,_tmpSecondImage,_tmpThirdImage,_tmpFirstImageSize,_tmpSecondImageSize,_tmpThirdImageSize,_tmpFirstImageFullName,_tmpSecondImageFullName,_tmpThirdImageFullName,_tmpEmail,_tmpFirstName,_tmpIssueTypeCode,_tmpLastName,_tmpAddress,_tmpMobileNumber,_tmpCountryCode,_tmpProfileType,_tmpCreatedAt,_tmpIsUserGuest);
          } else {
            // The method is declared @Nullable, so collectors must handle null when the id is
            // absent.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the single-id query to Room's pool once the Callable is collected, as in
        // getLocalDrafts.
        _statement.release();
      }
    });
  }

  // Reports that this DAO needs no type converters, because every column maps directly to a
  // String, int, double or boolean.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
