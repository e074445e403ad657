/*
 * Stores and queries advertisement rows in the Publicity table through Room, with the list-valued
 * pages field flattened to one string by AppPageConverter on every write and rebuilt from that
 * string on every read. Batch insert, whole-row update and two of the lookups are suspending
 * calls; the counter update, counter reset, voucher lookup and export read block the caller and
 * must not run inside a suspending transaction. Lookups filter by type, by a substring of the
 * stored pages string and by a time that falls inside the inclusive dateDebut to dateFin window.
 * The export path reads rows with nonzero counters, and setAllExported then zeroes every counter,
 * so the read has to come first or the tallies are lost.
 */
package com.raldario.AirGo.persistence;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raldario.AirGo.model.AppPages;
import com.raldario.AirGo.model.Publicity;
import com.raldario.AirGo.network.main.network_requests.PubState;
import com.raldario.AirGo.persistence.converters.AppPageConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every method goes through the one RoomDatabase given to the constructor, and the two adapters
 * and two shared statements built there are reused by every call rather than rebuilt each time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PublicityDao_Impl implements PublicityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Publicity> __insertionAdapterOfPublicity;

  private final EntityDeletionOrUpdateAdapter<Publicity> __updateAdapterOfPublicity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateViewsAndClicks;

  private final SharedSQLiteStatement __preparedStmtOfSetAllExported;

  // One converter serves both directions, so its string format must round-trip: the lookups below
  // match substrings of exactly what fromAppPages produced.
  private final AppPageConverter __appPageConverter = new AppPageConverter();

  public PublicityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPublicity = new EntityInsertionAdapter<Publicity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a row that breaks a key or constraint get skipped silently, so the rest
        // of a batch still goes in and the existing row keeps its counters.
        return "INSERT OR IGNORE INTO `Publicity` (`idPub`,`typePub`,`pages`,`lienContent`,`dateDebut`,`dateFin`,`ttl`,`views`,`clicks`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Publicity value) {
        // Positions 1 to 9 follow the column order of the query above; nullable text fields and a
        // null converter result are bound as SQL NULL instead of failing.
        stmt.bindLong(1, value.getIdPub());
        if (value.getTypePub() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypePub());
        }
        final String _tmp = __appPageConverter.fromAppPages(value.getPages());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getLienContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLienContent());
        }
        stmt.bindLong(5, value.getDateDebut());
        stmt.bindLong(6, value.getDateFin());
        stmt.bindLong(7, value.getTtl());
        stmt.bindLong(8, value.getViews());
        stmt.bindLong(9, value.getClicks());
      }
    };
    this.__updateAdapterOfPublicity = new EntityDeletionOrUpdateAdapter<Publicity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT rolls back just this statement on a constraint error and raises it to the
        // caller, which ends the surrounding transaction without committing.
        return "UPDATE OR ABORT `Publicity` SET `idPub` = ?,`typePub` = ?,`pages` = ?,`lienContent` = ?,`dateDebut` = ?,`dateFin` = ?,`ttl` = ?,`views` = ?,`clicks` = ? WHERE `idPub` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Publicity value) {
        stmt.bindLong(1, value.getIdPub());
        if (value.getTypePub() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypePub());
        }
        final String _tmp = __appPageConverter.fromAppPages(value.getPages());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getLienContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLienContent());
        }
        stmt.bindLong(5, value.getDateDebut());
        stmt.bindLong(6, value.getDateFin());
        stmt.bindLong(7, value.getTtl());
        stmt.bindLong(8, value.getViews());
        stmt.bindLong(9, value.getClicks());
        // The tenth parameter repeats the id for the WHERE clause, so the row is located by its
        // current idPub; a Publicity with no matching row changes nothing and raises no error.
        stmt.bindLong(10, value.getIdPub());
      }
    };
    this.__preparedStmtOfUpdateViewsAndClicks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Counters are incremented by the given deltas rather than overwritten, e.g. views 5 plus
        // a views argument of 2 leaves 7; the bind order views, clicks, id must match the three
        // placeholders.
        final String _query = "update publicity set views = views + ?, clicks = clicks + ? where idPub =?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAllExported = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row's counters are reset, not only those returned by
        // findDataForExport.
        final String _query = "UPDATE publicity SET views =0, clicks =0";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final List<Publicity> newType, Continuation<? super Unit> $completion) {
    // The whole list is inserted in one transaction, so either all non-ignored rows are committed
    // or, on an exception, none are.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPublicity.insert(newType);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Publicity pub, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPublicity.handle(pub);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void updateViewsAndClicks(long idpub, int views, int clicks) {
    // Throws if the caller is already inside a suspending transaction, because this blocking call
    // would otherwise run on a different connection than that transaction.
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and must be given back in the finally block below so
    // the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateViewsAndClicks.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, views);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, clicks);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, idpub);
    // The transaction wraps a single statement so an exception leaves the counters unchanged.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and runs even when the update throws, so the statement
      // is never left checked out.
      __preparedStmtOfUpdateViewsAndClicks.release(_stmt);
    }
  }

  @Override
  public void setAllExported() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllExported.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAllExported.release(_stmt);
    }
  }

  @Override
  public Object findAll(final String typePub, final String pages, final long time,
      Continuation<? super List<Publicity>> $completion) {
    // Matches rows whose stored pages string contains the argument anywhere, e.g. pages "HOME"
    // matches a stored value containing "HOME" among other pages; a null typePub or pages makes
    // the comparison NULL, so no rows come back. BETWEEN is inclusive, so a time equal to dateFin
    // still matches.
    final String _sql = "SELECT * FROM Publicity where typePub =? and pages like '%' || ? || '%'  and ? between dateDebut and dateFin";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (typePub == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typePub);
    }
    _argIndex = 2;
    if (pages == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pages);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, time);
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Publicity>>() {
      @Override
      public List<Publicity> call() throws Exception {
        __db.beginTransaction();
        try {
          // The query runs inside a transaction so that all rows are read from one consistent
          // state of the table.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfIdPub = CursorUtil.getColumnIndexOrThrow(_cursor, "idPub");
            final int _cursorIndexOfTypePub = CursorUtil.getColumnIndexOrThrow(_cursor, "typePub");
            final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
            final int _cursorIndexOfLienContent = CursorUtil.getColumnIndexOrThrow(_cursor, "lienContent");
            final int _cursorIndexOfDateDebut = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDebut");
            final int _cursorIndexOfDateFin = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFin");
            final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
            final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
            final int _cursorIndexOfClicks = CursorUtil.getColumnIndexOrThrow(_cursor, "clicks");
            // The list is sized from the row count; a query with no matches returns an empty list,
            // never null.
            final List<Publicity> _result = new ArrayList<Publicity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Publicity _item;
              final long _tmpIdPub;
              _tmpIdPub = _cursor.getLong(_cursorIndexOfIdPub);
              final String _tmpTypePub;
              if (_cursor.isNull(_cursorIndexOfTypePub)) {
                _tmpTypePub = null;
              } else {
                _tmpTypePub = _cursor.getString(_cursorIndexOfTypePub);
              }
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfPages)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfPages);
              }
              final List<AppPages> _tmpPages;
              // The stored string is turned back into a list of pages here, so a format change in
              // the converter affects what these rows read back as.
              _tmpPages = __appPageConverter.toAppPages(_tmp);
              final String _tmpLienContent;
              if (_cursor.isNull(_cursorIndexOfLienContent)) {
                _tmpLienContent = null;
              } else {
                _tmpLienContent = _cursor.getString(_cursorIndexOfLienContent);
              }
              final long _tmpDateDebut;
              _tmpDateDebut = _cursor.getLong(_cursorIndexOfDateDebut);
              final long _tmpDateFin;
              _tmpDateFin = _cursor.getLong(_cursorIndexOfDateFin);
              final int _tmpTtl;
              _tmpTtl = _cursor.getInt(_cursorIndexOfTtl);
              final int _tmpViews;
              _tmpViews = _cursor.getInt(_cursorIndexOfViews);
              final int _tmpClicks;
              _tmpClicks = _cursor.getInt(_cursorIndexOfClicks);
              _item = new Publicity(_tmpIdPub,_tmpTypePub,_tmpPages,_tmpLienContent,_tmpDateDebut,_tmpDateFin,_tmpTtl,_tmpViews,_tmpClicks);
              _result.add(_item);
            }
            // Marked successful only after every row has been mapped; an exception while reading
            // ends the transaction without success.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor and the pooled query object are both freed even on failure, so the query
            // object must not be touched after this call returns.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findFullScreen(final String typePub, final String pages, final long time,
      Continuation<? super List<Publicity>> $completion) {
    // Same filter as findAll: type, pages substring and an inclusive time window, with identical
    // binding and mapping.
    final String _sql = "SELECT * FROM Publicity where typePub =? and pages like '%' || ? || '%' and ? between dateDebut and dateFin";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (typePub == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typePub);
    }
    _argIndex = 2;
    if (pages == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pages);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, time);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Publicity>>() {
      @Override
      public List<Publicity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfIdPub = CursorUtil.getColumnIndexOrThrow(_cursor, "idPub");
            final int _cursorIndexOfTypePub = CursorUtil.getColumnIndexOrThrow(_cursor, "typePub");
            final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
            final int _cursorIndexOfLienContent = CursorUtil.getColumnIndexOrThrow(_cursor, "lienContent");
            final int _cursorIndexOfDateDebut = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDebut");
            final int _cursorIndexOfDateFin = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFin");
            final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
            final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
            final int _cursorIndexOfClicks = CursorUtil.getColumnIndexOrThrow(_cursor, "clicks");
            final List<Publicity> _result = new ArrayList<Publicity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Publicity _item;
              final long _tmpIdPub;
              _tmpIdPub = _cursor.getLong(_cursorIndexOfIdPub);
              final String _tmpTypePub;
              if (_cursor.isNull(_cursorIndexOfTypePub)) {
                _tmpTypePub = null;
              } else {
                _tmpTypePub = _cursor.getString(_cursorIndexOfTypePub);
              }
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfPages)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfPages);
              }
              final List<AppPages> _tmpPages;
              _tmpPages = __appPageConverter.toAppPages(_tmp);
              final String _tmpLienContent;
              if (_cursor.isNull(_cursorIndexOfLienContent)) {
                _tmpLienContent = null;
              } else {
                _tmpLienContent = _cursor.getString(_cursorIndexOfLienContent);
              }
              final long _tmpDateDebut;
              _tmpDateDebut = _cursor.getLong(_cursorIndexOfDateDebut);
              final long _tmpDateFin;
              _tmpDateFin = _cursor.getLong(_cursorIndexOfDateFin);
              final int _tmpTtl;
              _tmpTtl = _cursor.getInt(_cursorIndexOfTtl);
              final int _tmpViews;
              _tmpViews = _cursor.getInt(_cursorIndexOfViews);
              final int _tmpClicks;
              _tmpClicks = _cursor.getInt(_cursorIndexOfClicks);
              _item = new Publicity(_tmpIdPub,_tmpTypePub,_tmpPages,_tmpLienContent,_tmpDateDebut,_tmpDateFin,_tmpTtl,_tmpViews,_tmpClicks);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public List<Publicity> findVoucherPubs(final String typePub, final long time) {
    // The pages text is fixed here: a row qualifies when its stored pages string contains VOUCHER
    // or TOPUP, in addition to matching the type and the inclusive time window.
    final String _sql = "SELECT * FROM Publicity where typePub =? and (pages like \'%VOUCHER%\' or pages like \'%TOPUP%\')  and ? between dateDebut and dateFin";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (typePub == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typePub);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    // Blocking variant: it runs on the caller's thread, so it must not be called from the main
    // thread or from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfIdPub = CursorUtil.getColumnIndexOrThrow(_cursor, "idPub");
        final int _cursorIndexOfTypePub = CursorUtil.getColumnIndexOrThrow(_cursor, "typePub");
        final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
        final int _cursorIndexOfLienContent = CursorUtil.getColumnIndexOrThrow(_cursor, "lienContent");
        final int _cursorIndexOfDateDebut = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDebut");
        final int _cursorIndexOfDateFin = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFin");
        final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
        final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
        final int _cursorIndexOfClicks = CursorUtil.getColumnIndexOrThrow(_cursor, "clicks");
        final List<Publicity> _result = new ArrayList<Publicity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Publicity _item;
          final long _tmpIdPub;
          _tmpIdPub = _cursor.getLong(_cursorIndexOfIdPub);
          final String _tmpTypePub;
          if (_cursor.isNull(_cursorIndexOfTypePub)) {
            _tmpTypePub = null;
          } else {
            _tmpTypePub = _cursor.getString(_cursorIndexOfTypePub);
          }
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfPages)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfPages);
          }
          final List<AppPages> _tmpPages;
          _tmpPages = __appPageConverter.toAppPages(_tmp);
          final String _tmpLienContent;
          if (_cursor.isNull(_cursorIndexOfLienContent)) {
            _tmpLienContent = null;
          } else {
            _tmpLienContent = _cursor.getString(_cursorIndexOfLienContent);
          }
          final long _tmpDateDebut;
          _tmpDateDebut = _cursor.getLong(_cursorIndexOfDateDebut);
          final long _tmpDateFin;
          _tmpDateFin = _cursor.getLong(_cursorIndexOfDateFin);
          final int _tmpTtl;
          _tmpTtl = _cursor.getInt(_cursorIndexOfTtl);
          final int _tmpViews;
          _tmpViews = _cursor.getInt(_cursorIndexOfViews);
          final int _tmpClicks;
          _tmpClicks = _cursor.getInt(_cursorIndexOfClicks);
          _item = new Publicity(_tmpIdPub,_tmpTypePub,_tmpPages,_tmpLienContent,_tmpDateDebut,_tmpDateFin,_tmpTtl,_tmpViews,_tmpClicks);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PubState> findDataForExport() {
    // Only rows with at least one nonzero counter are returned, so a table just reset by
    // setAllExported exports an empty list.
    final String _sql = "SELECT idPub, clicks , views FROM Publicity where clicks > 0 OR views > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<PubState> _result = new ArrayList<PubState>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PubState _item;
          final long _tmpIdPub;
          // Columns are read by position, so the order idPub, clicks, views in the SELECT must
          // stay in step with these indices.
          _tmpIdPub = _cursor.getLong(0);
          final int _tmpClicks;
          _tmpClicks = _cursor.getInt(1);
          final int _tmpViews;
          _tmpViews = _cursor.getInt(2);
          // PubState takes clicks before views, matching the read order above.
          _item = new PubState(_tmpIdPub,_tmpClicks,_tmpViews);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because this class creates its own AppPageConverter instead of having
  // one supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
