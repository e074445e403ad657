/*
 * Keeps one paging key pair per model and history type in the remote_keys table, so a paged list
 * can resume from the keys stored for an item. Keys are written in batches that overwrite older
 * entries, looked up per item, and cleared per history type; all three are suspending calls. A
 * lookup with no matching row returns null rather than failing.
 */
package com.raldario.AirGo.persistence;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RemoteKeyDao_Impl implements RemoteKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RemoteKey> __insertionAdapterOfRemoteKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RemoteKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemoteKey = new EntityInsertionAdapter<RemoteKey>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that conflicts on a key or constraint and inserts the new
        // one, so writing keys for an item already present overwrites its old prev and next
        // values.
        return "INSERT OR REPLACE INTO `remote_keys` (`modelId`,`prevKey`,`nextKey`,`historyType`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteKey value) {
        // Each nullable field, including both keys, is bound as SQL NULL when absent; a null
        // nextKey or prevKey is stored as such, not as zero.
        if (value.getModelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getModelId());
        }
        if (value.getPrevKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPrevKey());
        }
        if (value.getNextKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getNextKey());
        }
        if (value.getHistoryType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHistoryType());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletion is scoped to one history type, leaving keys stored for other types in place.
        final String _query = "DELETE FROM remote_keys WHERE historyType = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<RemoteKey> remoteKey,
      Continuation<? super Unit> $completion) {
    // The batch is committed in one transaction, so a failure leaves none of the list written.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRemoteKey.insert(remoteKey);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final String historyType, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is borrowed inside the background call and released in the finally below,
        // so it is always returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        int _argIndex = 1;
        // A null historyType binds NULL, and "= NULL" matches no row, so nothing is deleted.
        if (historyType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, historyType);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object remoteKeysItemId(final String modelId, final String historyType,
      Continuation<? super RemoteKey> $completion) {
    final String _sql = "SELECT * FROM remote_keys WHERE modelId = ? and historyType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (modelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, modelId);
    }
    _argIndex = 2;
    if (historyType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, historyType);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // This read is not wrapped in a transaction; the signal lets cancelling the coroutine abort
    // the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RemoteKey>() {
      @Override
      public RemoteKey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
          final int _cursorIndexOfPrevKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prevKey");
          final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
          final int _cursorIndexOfHistoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "historyType");
          final RemoteKey _result;
          // Only the first matching row is mapped; any further rows with the same model id and
          // history type are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpModelId;
            if (_cursor.isNull(_cursorIndexOfModelId)) {
              _tmpModelId = null;
            } else {
              _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
            }
            final Integer _tmpPrevKey;
            if (_cursor.isNull(_cursorIndexOfPrevKey)) {
              _tmpPrevKey = null;
            } else {
              _tmpPrevKey = _cursor.getInt(_cursorIndexOfPrevKey);
            }
            final Integer _tmpNextKey;
            if (_cursor.isNull(_cursorIndexOfNextKey)) {
              _tmpNextKey = null;
            } else {
              _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
            }
            final String _tmpHistoryType;
            if (_cursor.isNull(_cursorIndexOfHistoryType)) {
              _tmpHistoryType = null;
            } else {
              _tmpHistoryType = _cursor.getString(_cursorIndexOfHistoryType);
            }
            _result = new RemoteKey(_tmpModelId,_tmpPrevKey,_tmpNextKey,_tmpHistoryType);
          } else {
            // No matching row yields null, which callers must handle.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because no type converter is needed for these columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
