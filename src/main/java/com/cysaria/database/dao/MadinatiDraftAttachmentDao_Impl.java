/*
 * Stores and loads draft attachments in the madinati_attachments table through Room. The
 * constructor builds three statement adapters once: insert-or-replace, delete by id and update by
 * id. Each adapter binds an AttachmentEntity's fields to SQL placeholders, using bindNull for null
 * text, and the insert and update adapters use the same binding order. Every DAO method hands its
 * work to DBUtil.performSuspending on the shared RoomDatabase, so callers suspend until the block
 * finishes. The draft-id query and the two raw deletes prepare their own statements, bind one
 * integer and close the statement in a finally block.
 */
package com.cysaria.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysaria.database.entities.AttachmentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MadinatiDraftAttachmentDao_Impl implements MadinatiDraftAttachmentDao {
  // Used by every method as the database passed to performSuspending; the adapters do not hold a
  // connection and are given one per call.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<AttachmentEntity> __insertAdapterOfAttachmentEntity;

  private final EntityDeleteOrUpdateAdapter<AttachmentEntity> __deleteAdapterOfAttachmentEntity;

  private final EntityDeleteOrUpdateAdapter<AttachmentEntity> __updateAdapterOfAttachmentEntity;

  public MadinatiDraftAttachmentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAttachmentEntity = new EntityInsertAdapter<AttachmentEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif sends an id of 0 as NULL, so an unsaved entity is inserted without an explicit
        // key. A nonzero id, for example 7, is stored as 7, and OR REPLACE overwrites any existing
        // row that conflicts with it.
        return "INSERT OR REPLACE INTO `madinati_attachments` (`id`,`draftId`,`attachmentId`,`filePath`,`fileUri`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AttachmentEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDraftId());
        // attachmentId, filePath and fileUri are nullable strings: each becomes SQL NULL when its
        // getter returns null, and getAttachmentsByDraftId reverses this with isNull.
        if (entity.getAttachmentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getAttachmentId());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFilePath());
        }
        if (entity.getFileUri() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getFileUri());
        }
      }
    };
    this.__deleteAdapterOfAttachmentEntity = new EntityDeleteOrUpdateAdapter<AttachmentEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on the primary key alone, so the other fields of the passed entity do not have
        // to equal the stored row.
        return "DELETE FROM `madinati_attachments` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AttachmentEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfAttachmentEntity = new EntityDeleteOrUpdateAdapter<AttachmentEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. The id is bound twice, once as
        // the new value and once as the WHERE key.
        return "UPDATE OR ABORT `madinati_attachments` SET `id` = ?,`draftId` = ?,`attachmentId` = ?,`filePath` = ?,`fileUri` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AttachmentEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDraftId());
        if (entity.getAttachmentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getAttachmentId());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFilePath());
        }
        if (entity.getFileUri() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getFileUri());
        }
        // Parameter 6 is the WHERE key and equals parameter 1, so the row's id never changes here;
        // an id with no stored row updates nothing.
        statement.bindLong(6, entity.getId());
      }
    };
  }

  @Override
  public Object insertAttachments(final List<AttachmentEntity> attachments,
      final Continuation<? super List<Long>> $completion) {
    // false, true asks for a writable connection inside a transaction, so an exception part way
    // through the list stops the whole insert from committing. The result holds one row id per
    // entity, in list order.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfAttachmentEntity.insertAndReturnIdsList(_connection, attachments);
    }, $completion);
  }

  @Override
  public Object deleteAttachment(final AttachmentEntity attachment,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Uses only attachment's id, so deleting an id that is not stored removes nothing and raises
      // no error.
      __deleteAdapterOfAttachmentEntity.handle(_connection, attachment);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateAttachments(final List<AttachmentEntity> attachments,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Runs the update once per entity, all within the same transaction.
      __updateAdapterOfAttachmentEntity.handleMultiple(_connection, attachments);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getAttachmentsByDraftId(final int draftId,
      final Continuation<? super List<AttachmentEntity>> $completion) {
    final String _sql = "SELECT * FROM madinati_attachments WHERE draftId = ?";
    // true, false asks for a read-only connection without a transaction; this is the only read in
    // the DAO.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, draftId);
        // Looking the indexes up by name keeps the mapping right whatever column order SELECT *
        // yields, and a missing column throws instead of reading the wrong field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDraftId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "draftId");
        final int _columnIndexOfAttachmentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attachmentId");
        final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePath");
        final int _columnIndexOfFileUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUri");
        final List<AttachmentEntity> _result = new ArrayList<AttachmentEntity>();
        // Each step advances to the next matching row. A draftId with no attachments leaves
        // _result empty rather than null.
        while (_stmt.step()) {
          final AttachmentEntity _item;
          final int _tmpId;
          // Integer columns are read as long and narrowed to int, so a stored value outside the
          // int range would wrap.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpDraftId;
          _tmpDraftId = (int) (_stmt.getLong(_columnIndexOfDraftId));
          final String _tmpAttachmentId;
          if (_stmt.isNull(_columnIndexOfAttachmentId)) {
            _tmpAttachmentId = null;
          } else {
            _tmpAttachmentId = _stmt.getText(_columnIndexOfAttachmentId);
          }
          final String _tmpFilePath;
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
          }
          final String _tmpFileUri;
          if (_stmt.isNull(_columnIndexOfFileUri)) {
            _tmpFileUri = null;
          } else {
            _tmpFileUri = _stmt.getText(_columnIndexOfFileUri);
          }
          _item = new AttachmentEntity(_tmpId,_tmpDraftId,_tmpAttachmentId,_tmpFilePath,_tmpFileUri);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when binding, a column lookup or a read
        // throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteByDraftId(final int draftId, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM madinati_attachments WHERE draftId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, draftId);
        // A single step executes the DELETE. The number of removed rows is not reported, and a
        // draftId with no attachments is not an error.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final int id, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM madinati_attachments WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // As in deleteByDraftId, one step runs the DELETE, and a missing id silently removes
        // nothing.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column maps directly to long or String, so no type
    // converters are needed.
    return Collections.emptyList();
  }
}
