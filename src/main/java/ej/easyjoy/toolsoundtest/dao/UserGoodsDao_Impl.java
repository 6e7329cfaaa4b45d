/*
 * Maps UserGoods objects to and from rows of the user_goods table in a Room database, and also
 * runs one delete against a users table. The constructor prepares five reusable SQL handles on the
 * shared database: an insert-or-replace adapter, a delete adapter and an update-or-replace adapter
 * that bind the entity's getters by position, plus two token-keyed delete statements. Reads bind
 * their arguments into a pooled query, open a cursor, resolve every column index by name and
 * rebuild each UserGoods through its 21-argument constructor. Many operations come in a suspend
 * form, which hands a Callable to CoroutinesRoom, and a blocking form, which runs on the calling
 * thread; the observe methods instead return LiveData that re-queries whenever user_goods changes.
 * Every write runs inside its own begin, mark-successful, end transaction, so a thrown exception
 * rolls back the whole call.
 */
package ej.easyjoy.toolsoundtest.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ej.easyjoy.toolsoundtest.vo.UserGoods;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements UserGoodsDao on top of one RoomDatabase; all fields are final and set once in the
 * constructor, so a single instance can serve every caller that shares the same database object.
 */
public final class UserGoodsDao_Impl implements UserGoodsDao {
  /**
   * The database every statement, cursor and transaction in this class goes through; the adapters
   * and shared statements below are built against this same instance, so they must not be reused
   * with another database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement for user_goods; it is used by both insert overloads and
   * both insertList overloads, and the adapter takes care of acquiring and releasing its compiled
   * statement on each call.
   */
  private final EntityInsertionAdapter<UserGoods> __insertionAdapterOfUserGoods;

  /**
   * Deletes a single user_goods row, matched only by goodsTypeId; the other fields of the passed
   * object play no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<UserGoods> __deletionAdapterOfUserGoods;

  /**
   * Rewrites all 21 columns of the row whose goodsTypeId equals the passed object's goodsTypeId;
   * it serves both update overloads.
   */
  private final EntityDeletionOrUpdateAdapter<UserGoods> __updateAdapterOfUserGoods;

  /**
   * Reusable DELETE statement on the users table, not on user_goods, keyed by the token column;
   * only deleteUserByToken acquires it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserByToken;

  /**
   * Reusable DELETE statement removing every user_goods row with a given token; only
   * deleteUserGoodsByToken acquires it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserGoodsByToken;

  /**
   * Builds all adapters and shared statements up front but compiles no SQL here; each createQuery
   * is consulted lazily when a statement is first acquired, so constructing the DAO costs no
   * database work.
   */
  public UserGoodsDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter whose SQL lists the 21 columns in a fixed order; the bind method below
    // must fill placeholder n with the value for the nth listed column, or values land in the
    // wrong columns without any error.
    this.__insertionAdapterOfUserGoods = new EntityInsertionAdapter<UserGoods>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that collides on a key or unique constraint is deleted and the
        // new row inserted in its place, so inserting a UserGoods whose key already exists
        // overwrites the old row instead of throwing.
        return "INSERT OR REPLACE INTO `user_goods` (`goodsTypeId`,`searchValue`,`createBy`,`createTime`,`updateBy`,`updateTime`,`remark`,`isDelete`,`id`,`user_id`,`token`,`goodsTypeIcon`,`goodsTypeIntroduction`,`deviceId`,`productId`,`productName`,`goodsName`,`bindType`,`status`,`effictStartTime`,`effictEndTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one UserGoods into the 21 placeholders; nullable boxed getters are checked first so
      // a null becomes SQL NULL, because unboxing a null Integer into bindLong would throw a
      // NullPointerException.
      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull UserGoods value) {
        // goodsTypeId is an Integer here; it is also the value the delete and update adapters
        // match on, so a row stored with a NULL goodsTypeId can never be reached by those two
        // adapters afterwards.
        if (value.getGoodsTypeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getGoodsTypeId());
        }
        if (value.getSearchValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearchValue());
        }
        if (value.getCreateBy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateBy());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreateTime());
        }
        if (value.getUpdateBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdateBy());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdateTime());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemark());
        }
        // isDelete is read through a method without a get prefix but is still a boxed integer
        // bound with bindLong, so a stored value is numeric, for example 0 or 1, and null is kept
        // as NULL.
        if (value.isDelete() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.isDelete());
        }
        // getId returns a primitive, so it is bound unconditionally with no null branch; a
        // UserGoods always writes a concrete number into the id column.
        stmt.bindLong(9, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserId());
        }
        if (value.getToken() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getToken());
        }
        if (value.getGoodsTypeIcon() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGoodsTypeIcon());
        }
        if (value.getGoodsTypeIntroduction() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGoodsTypeIntroduction());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDeviceId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getProductId());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getProductName());
        }
        // Placeholder 17 fills the column named goodsName, and its value comes from
        // getGoodsTypeName; the readers below map the goodsName column back into the same
        // constructor slot, keeping the round trip consistent.
        if (value.getGoodsTypeName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGoodsTypeName());
        }
        if (value.getBindType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBindType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getStatus());
        }
        if (value.getEffictStartTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEffictStartTime());
        }
        if (value.getEffictEndTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEffictEndTime());
        }
      }
    };
    // Deletion adapter whose handle method binds only the key and returns the affected row count,
    // which the delete method below does not use.
    this.__deletionAdapterOfUserGoods = new EntityDeletionOrUpdateAdapter<UserGoods>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matching by equality means a null key deletes nothing: binding NULL gives goodsTypeId =
        // NULL, which SQL never treats as true, so handle simply affects zero rows.
        return "DELETE FROM `user_goods` WHERE `goodsTypeId` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull UserGoods value) {
        // Null goodsTypeId is bound as NULL rather than skipped, so the statement always has its
        // single placeholder filled before it runs.
        if (value.getGoodsTypeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getGoodsTypeId());
        }
      }
    };
    // Update adapter: the SET list repeats the 21 insert columns in the same order, then a 22nd
    // placeholder in the WHERE clause selects the row to change.
    this.__updateAdapterOfUserGoods = new EntityDeletionOrUpdateAdapter<UserGoods>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE applies to the update: if new values collide with another row on a unique
        // constraint, that other row is removed instead of the update failing. Because goodsTypeId
        // is both set and matched with the same value, the row's key itself never changes here.
        return "UPDATE OR REPLACE `user_goods` SET `goodsTypeId` = ?,`searchValue` = ?,`createBy` = ?,`createTime` = ?,`updateBy` = ?,`updateTime` = ?,`remark` = ?,`isDelete` = ?,`id` = ?,`user_id` = ?,`token` = ?,`goodsTypeIcon` = ?,`goodsTypeIntroduction` = ?,`deviceId` = ?,`productId` = ?,`productName` = ?,`goodsName` = ?,`bindType` = ?,`status` = ?,`effictStartTime` = ?,`effictEndTime` = ? WHERE `goodsTypeId` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull UserGoods value) {
        if (value.getGoodsTypeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getGoodsTypeId());
        }
        if (value.getSearchValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearchValue());
        }
        if (value.getCreateBy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateBy());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreateTime());
        }
        if (value.getUpdateBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdateBy());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdateTime());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemark());
        }
        if (value.isDelete() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.isDelete());
        }
        stmt.bindLong(9, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserId());
        }
        if (value.getToken() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getToken());
        }
        if (value.getGoodsTypeIcon() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGoodsTypeIcon());
        }
        if (value.getGoodsTypeIntroduction() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGoodsTypeIntroduction());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDeviceId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getProductId());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getProductName());
        }
        if (value.getGoodsTypeName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGoodsTypeName());
        }
        if (value.getBindType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBindType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getStatus());
        }
        if (value.getEffictStartTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEffictStartTime());
        }
        if (value.getEffictEndTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEffictEndTime());
        }
        // Placeholder 22 repeats goodsTypeId for the WHERE clause; for a goods object with
        // goodsTypeId 7, placeholders 1 and 22 both receive 7 and only the row keyed 7 is
        // rewritten. With a null goodsTypeId no row matches and nothing is updated.
        if (value.getGoodsTypeId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getGoodsTypeId());
        }
      }
    };
    // This statement targets the users table, so it does not touch user_goods and does not trigger
    // the LiveData observers below, which track only user_goods.
    this.__preparedStmtOfDeleteUserByToken = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM users WHERE token= ?";
        return _query;
      }
    };
    // Shared statement reused across calls; acquire hands out a compiled statement and release
    // returns it, so callers must always pair the two, as the finally blocks below do.
    this.__preparedStmtOfDeleteUserGoodsByToken = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_goods WHERE token= ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every UserGoods column here is bound and read with plain string
   * or integer calls, so no type converter classes must be registered for this DAO.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Suspend delete of users rows by token; CoroutinesRoom.execute with true runs the Callable in a
   * transaction on a database dispatcher and returns either Unit or the coroutine suspension
   * marker, as suspend functions compiled to Java do.
   */
  @Override
  public Object deleteUserByToken(final String userToken, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquires the shared statement before binding; it is released in the outer finally so it
        // is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserByToken.acquire();
        int _argIndex = 1;
        // A null token is bound as NULL; since token = NULL never matches in SQL, a null argument
        // deletes no users rows rather than all of them.
        if (userToken == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userToken);
        }
        // The transaction sits inside the acquire/release try, so the order on every exit is end
        // transaction first, then release the statement; setTransactionSuccessful is reached only
        // if the delete did not throw, otherwise endTransaction rolls back.
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of removed rows, which is discarded; callers
            // cannot tell zero matches from a successful delete.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing returns the statement so the next call can reuse it; skipping this would
          // leave the shared statement marked as in use.
          __preparedStmtOfDeleteUserByToken.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Same flow as deleteUserByToken but against user_goods, so it removes every goods row carrying
   * the token and does notify any LiveData observing user_goods.
   */
  @Override
  public Object deleteUserGoodsByToken(final String userToken, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserGoodsByToken.acquire();
        int _argIndex = 1;
        // Null token is bound as NULL, which matches no row, so the call ends with nothing
        // deleted.
        if (userToken == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userToken);
        }
        try {
          __db.beginTransaction();
          try {
            // Every user_goods row whose token equals the argument is removed at once; with three
            // rows sharing token "abc", one call removes all three.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteUserGoodsByToken.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Suspend read of all goods rows with a token; the argument is bound on the caller's thread
   * before execution, and the query itself runs off it inside the Callable.
   */
  @Override
  public Object getUserGoodsByToken(final String userToken,
      Continuation<? super List<UserGoods>> continuation) {
    final String _sql = "SELECT * FROM user_goods WHERE token= ?";
    // Takes a pooled query object sized for one argument; the pool lets repeated calls avoid
    // reallocating binding arrays, and the object goes back to the pool in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userToken);
    }
    // The cancellation signal is passed to CoroutinesRoom so that cancelling the calling coroutine
    // can abort a long-running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read; it is a single SELECT, so one statement
    // already sees a consistent snapshot.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserGoods>>() {
      @Override
      @NonNull
      public List<UserGoods> call() throws Exception {
        // Opens the cursor without copying it into memory first and with no extra cancellation
        // signal of its own; the cursor is closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per query rather than per row;
          // getColumnIndexOrThrow throws if the table lacks a listed column, so a schema that
          // drops or renames one fails loudly here.
          final int _cursorIndexOfGoodsTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeId");
          final int _cursorIndexOfSearchValue = CursorUtil.getColumnIndexOrThrow(_cursor, "searchValue");
          final int _cursorIndexOfCreateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createBy");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updateBy");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfGoodsTypeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeIcon");
          final int _cursorIndexOfGoodsTypeIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeIntroduction");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfGoodsTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
          final int _cursorIndexOfBindType = CursorUtil.getColumnIndexOrThrow(_cursor, "bindType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfEffictStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effictStartTime");
          final int _cursorIndexOfEffictEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effictEndTime");
          // The list is presized to the row count; an unmatched token yields an empty list, never
          // null.
          final List<UserGoods> _result = new ArrayList<UserGoods>(_cursor.getCount());
          // moveToNext advances from before the first row, so the loop visits every row in cursor
          // order and ends without error on an empty result.
          while(_cursor.moveToNext()) {
            final UserGoods _item;
            final Integer _tmpGoodsTypeId;
            // Each nullable integer column is tested with isNull before getInt, because getInt
            // cannot express NULL and the entity field is a boxed Integer that must stay null.
            if (_cursor.isNull(_cursorIndexOfGoodsTypeId)) {
              _tmpGoodsTypeId = null;
            } else {
              _tmpGoodsTypeId = _cursor.getInt(_cursorIndexOfGoodsTypeId);
            }
            final String _tmpSearchValue;
            if (_cursor.isNull(_cursorIndexOfSearchValue)) {
              _tmpSearchValue = null;
            } else {
              _tmpSearchValue = _cursor.getString(_cursorIndexOfSearchValue);
            }
            final String _tmpCreateBy;
            if (_cursor.isNull(_cursorIndexOfCreateBy)) {
              _tmpCreateBy = null;
            } else {
              _tmpCreateBy = _cursor.getString(_cursorIndexOfCreateBy);
            }
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final String _tmpUpdateBy;
            if (_cursor.isNull(_cursorIndexOfUpdateBy)) {
              _tmpUpdateBy = null;
            } else {
              _tmpUpdateBy = _cursor.getString(_cursorIndexOfUpdateBy);
            }
            final String _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final Integer _tmpIsDelete;
            if (_cursor.isNull(_cursorIndexOfIsDelete)) {
              _tmpIsDelete = null;
            } else {
              _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            }
            // id is read with getInt and no isNull check, matching the primitive int constructor
            // parameter; it always produces a number for the entity.
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpGoodsTypeIcon;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeIcon)) {
              _tmpGoodsTypeIcon = null;
            } else {
              _tmpGoodsTypeIcon = _cursor.getString(_cursorIndexOfGoodsTypeIcon);
            }
            final String _tmpGoodsTypeIntroduction;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeIntroduction)) {
              _tmpGoodsTypeIntroduction = null;
            } else {
              _tmpGoodsTypeIntroduction = _cursor.getString(_cursorIndexOfGoodsTypeIntroduction);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            // The goodsName column feeds the variable and constructor slot that the insert side
            // reads back through getGoodsTypeName, so names differ but positions line up.
            final String _tmpGoodsTypeName;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeName)) {
              _tmpGoodsTypeName = null;
            } else {
              _tmpGoodsTypeName = _cursor.getString(_cursorIndexOfGoodsTypeName);
            }
            final String _tmpBindType;
            if (_cursor.isNull(_cursorIndexOfBindType)) {
              _tmpBindType = null;
            } else {
              _tmpBindType = _cursor.getString(_cursorIndexOfBindType);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpEffictStartTime;
            if (_cursor.isNull(_cursorIndexOfEffictStartTime)) {
              _tmpEffictStartTime = null;
            } else {
              _tmpEffictStartTime = _cursor.getString(_cursorIndexOfEffictStartTime);
            }
            final String _tmpEffictEndTime;
            if (_cursor.isNull(_cursorIndexOfEffictEndTime)) {
              _tmpEffictEndTime = null;
            } else {
              _tmpEffictEndTime = _cursor.getString(_cursorIndexOfEffictEndTime);
            }
            // The 21 values are passed positionally in the same order as the insert column list;
            // reordering constructor parameters on UserGoods without updating this call would
            // silently swap fields of equal type.
            _item = new UserGoods(_tmpGoodsTypeId,_tmpSearchValue,_tmpCreateBy,_tmpCreateTime,_tmpUpdateBy,_tmpUpdateTime,_tmpRemark,_tmpIsDelete,_tmpId,_tmpUserId,_tmpToken,_tmpGoodsTypeIcon,_tmpGoodsTypeIntroduction,_tmpDeviceId,_tmpProductId,_tmpProductName,_tmpGoodsTypeName,_tmpBindType,_tmpStatus,_tmpEffictStartTime,_tmpEffictEndTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query both happen in finally so that a
          // column lookup failure or read error still frees them; the query is used exactly once
          // here.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Suspend lookup of one goods row by token and goodsTypeId; both arguments are bound before the
   * Callable runs, and the result is null when no row matches.
   */
  @Override
  public Object getUserGoodsByTokenAndId(final String userToken, final int typeId,
      Continuation<? super UserGoods> continuation) {
    final String _sql = "SELECT * FROM user_goods WHERE token= ? AND goodsTypeId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userToken);
    }
    // typeId is a primitive int so it needs no null branch; it is widened and bound with bindLong
    // as the second placeholder.
    _argIndex = 2;
    _statement.bindLong(_argIndex, typeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserGoods>() {
      @Override
      @NonNull
      public UserGoods call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGoodsTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeId");
          final int _cursorIndexOfSearchValue = CursorUtil.getColumnIndexOrThrow(_cursor, "searchValue");
          final int _cursorIndexOfCreateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createBy");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updateBy");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfGoodsTypeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeIcon");
          final int _cursorIndexOfGoodsTypeIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeIntroduction");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfGoodsTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
          final int _cursorIndexOfBindType = CursorUtil.getColumnIndexOrThrow(_cursor, "bindType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfEffictStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effictStartTime");
          final int _cursorIndexOfEffictEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effictEndTime");
          final UserGoods _result;
          // moveToFirst reads only the first matching row; if two rows shared both token and
          // goodsTypeId, any after the first would be ignored.
          if(_cursor.moveToFirst()) {
            final Integer _tmpGoodsTypeId;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeId)) {
              _tmpGoodsTypeId = null;
            } else {
              _tmpGoodsTypeId = _cursor.getInt(_cursorIndexOfGoodsTypeId);
            }
            final String _tmpSearchValue;
            if (_cursor.isNull(_cursorIndexOfSearchValue)) {
              _tmpSearchValue = null;
            } else {
              _tmpSearchValue = _cursor.getString(_cursorIndexOfSearchValue);
            }
            final String _tmpCreateBy;
            if (_cursor.isNull(_cursorIndexOfCreateBy)) {
              _tmpCreateBy = null;
            } else {
              _tmpCreateBy = _cursor.getString(_cursorIndexOfCreateBy);
            }
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final String _tmpUpdateBy;
            if (_cursor.isNull(_cursorIndexOfUpdateBy)) {
              _tmpUpdateBy = null;
            } else {
              _tmpUpdateBy = _cursor.getString(_cursorIndexOfUpdateBy);
            }
            final String _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final Integer _tmpIsDelete;
            if (_cursor.isNull(_cursorIndexOfIsDelete)) {
              _tmpIsDelete = null;
            } else {
              _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpGoodsTypeIcon;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeIcon)) {
              _tmpGoodsTypeIcon = null;
            } else {
              _tmpGoodsTypeIcon = _cursor.getString(_cursorIndexOfGoodsTypeIcon);
            }
            final String _tmpGoodsTypeIntroduction;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeIntroduction)) {
              _tmpGoodsTypeIntroduction = null;
            } else {
              _tmpGoodsTypeIntroduction = _cursor.getString(_cursorIndexOfGoodsTypeIntroduction);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            final String _tmpGoodsTypeName;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeName)) {
              _tmpGoodsTypeName = null;
            } else {
              _tmpGoodsTypeName = _cursor.getString(_cursorIndexOfGoodsTypeName);
            }
            final String _tmpBindType;
            if (_cursor.isNull(_cursorIndexOfBindType)) {
              _tmpBindType = null;
            } else {
              _tmpBindType = _cursor.getString(_cursorIndexOfBindType);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpEffictStartTime;
            if (_cursor.isNull(_cursorIndexOfEffictStartTime)) {
              _tmpEffictStartTime = null;
            } else {
              _tmpEffictStartTime = _cursor.getString(_cursorIndexOfEffictStartTime);
            }
            final String _tmpEffictEndTime;
            if (_cursor.isNull(_cursorIndexOfEffictEndTime)) {
              _tmpEffictEndTime = null;
            } else {
              _tmpEffictEndTime = _cursor.getString(_cursorIndexOfEffictEndTime);
            }
            _result = new UserGoods(_tmpGoodsTypeId,_tmpSearchValue,_tmpCreateBy,_tmpCreateTime,_tmpUpdateBy,_tmpUpdateTime,_tmpRemark,_tmpIsDelete,_tmpId,_tmpUserId,_tmpToken,_tmpGoodsTypeIcon,_tmpGoodsTypeIntroduction,_tmpDeviceId,_tmpProductId,_tmpProductName,_tmpGoodsTypeName,_tmpBindType,_tmpStatus,_tmpEffictStartTime,_tmpEffictEndTime);
          } else {
            // No matching row gives null rather than an exception, so callers of the suspend form
            // must handle a null UserGoods.
            _result = null;
          }
          return _result;
        } finally {
          // Cursor and pooled query are freed on every path, including when the row cannot be
          // converted.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Blocking twin of the suspend lookup; it runs the query on the calling thread, so calling it
   * from the main thread would block the UI, and returns null when nothing matches.
   */
  @Override
  public UserGoods getUserGoodsByTokenAndId(String userToken, int typeId) {
    final String _sql = "SELECT * FROM user_goods WHERE token= ? AND goodsTypeId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userToken);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, typeId);
    // Throws if the caller is inside a suspending transaction block, since a blocking call there
    // could run on a thread that does not hold that transaction.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so a running blocking query cannot be aborted from
    // outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGoodsTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeId");
      final int _cursorIndexOfSearchValue = CursorUtil.getColumnIndexOrThrow(_cursor, "searchValue");
      final int _cursorIndexOfCreateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createBy");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updateBy");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfGoodsTypeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeIcon");
      final int _cursorIndexOfGoodsTypeIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeIntroduction");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfGoodsTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
      final int _cursorIndexOfBindType = CursorUtil.getColumnIndexOrThrow(_cursor, "bindType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfEffictStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effictStartTime");
      final int _cursorIndexOfEffictEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effictEndTime");
      final UserGoods _result;
      // For token "abc" and typeId 5, the row with token "abc" and goodsTypeId 5 becomes the
      // result; any other token or type yields an empty cursor and the null branch.
      if(_cursor.moveToFirst()) {
        final Integer _tmpGoodsTypeId;
        if (_cursor.isNull(_cursorIndexOfGoodsTypeId)) {
          _tmpGoodsTypeId = null;
        } else {
          _tmpGoodsTypeId = _cursor.getInt(_cursorIndexOfGoodsTypeId);
        }
        final String _tmpSearchValue;
        if (_cursor.isNull(_cursorIndexOfSearchValue)) {
          _tmpSearchValue = null;
        } else {
          _tmpSearchValue = _cursor.getString(_cursorIndexOfSearchValue);
        }
        final String _tmpCreateBy;
        if (_cursor.isNull(_cursorIndexOfCreateBy)) {
          _tmpCreateBy = null;
        } else {
          _tmpCreateBy = _cursor.getString(_cursorIndexOfCreateBy);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final String _tmpUpdateBy;
        if (_cursor.isNull(_cursorIndexOfUpdateBy)) {
          _tmpUpdateBy = null;
        } else {
          _tmpUpdateBy = _cursor.getString(_cursorIndexOfUpdateBy);
        }
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final Integer _tmpIsDelete;
        if (_cursor.isNull(_cursorIndexOfIsDelete)) {
          _tmpIsDelete = null;
        } else {
          _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmpGoodsTypeIcon;
        if (_cursor.isNull(_cursorIndexOfGoodsTypeIcon)) {
          _tmpGoodsTypeIcon = null;
        } else {
          _tmpGoodsTypeIcon = _cursor.getString(_cursorIndexOfGoodsTypeIcon);
        }
        final String _tmpGoodsTypeIntroduction;
        if (_cursor.isNull(_cursorIndexOfGoodsTypeIntroduction)) {
          _tmpGoodsTypeIntroduction = null;
        } else {
          _tmpGoodsTypeIntroduction = _cursor.getString(_cursorIndexOfGoodsTypeIntroduction);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final Integer _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        }
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        final String _tmpGoodsTypeName;
        if (_cursor.isNull(_cursorIndexOfGoodsTypeName)) {
          _tmpGoodsTypeName = null;
        } else {
          _tmpGoodsTypeName = _cursor.getString(_cursorIndexOfGoodsTypeName);
        }
        final String _tmpBindType;
        if (_cursor.isNull(_cursorIndexOfBindType)) {
          _tmpBindType = null;
        } else {
          _tmpBindType = _cursor.getString(_cursorIndexOfBindType);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpEffictStartTime;
        if (_cursor.isNull(_cursorIndexOfEffictStartTime)) {
          _tmpEffictStartTime = null;
        } else {
          _tmpEffictStartTime = _cursor.getString(_cursorIndexOfEffictStartTime);
        }
        final String _tmpEffictEndTime;
        if (_cursor.isNull(_cursorIndexOfEffictEndTime)) {
          _tmpEffictEndTime = null;
        } else {
          _tmpEffictEndTime = _cursor.getString(_cursorIndexOfEffictEndTime);
        }
        _result = new UserGoods(_tmpGoodsTypeId,_tmpSearchValue,_tmpCreateBy,_tmpCreateTime,_tmpUpdateBy,_tmpUpdateTime,_tmpRemark,_tmpIsDelete,_tmpId,_tmpUserId,_tmpToken,_tmpGoodsTypeIcon,_tmpGoodsTypeIntroduction,_tmpDeviceId,_tmpProductId,_tmpProductName,_tmpGoodsTypeName,_tmpBindType,_tmpStatus,_tmpEffictStartTime,_tmpEffictEndTime);
      } else {
        // null marks a missing row; no exception is thrown for the empty case.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released right after this single use, unlike the LiveData readers,
      // which keep theirs.
      _statement.release();
    }
  }

  /**
   * Blocking list read by token; it shares the same column mapping as the suspend form but runs on
   * the calling thread.
   */
  @Override
  public List<UserGoods> getUserGoodsByToken(String userToken) {
    final String _sql = "SELECT * FROM user_goods WHERE token= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userToken);
    }
    // Guards against being called inside a suspending transaction, the same check used by the
    // other blocking methods.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGoodsTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeId");
      final int _cursorIndexOfSearchValue = CursorUtil.getColumnIndexOrThrow(_cursor, "searchValue");
      final int _cursorIndexOfCreateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createBy");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updateBy");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfGoodsTypeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeIcon");
      final int _cursorIndexOfGoodsTypeIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeIntroduction");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfGoodsTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
      final int _cursorIndexOfBindType = CursorUtil.getColumnIndexOrThrow(_cursor, "bindType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfEffictStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effictStartTime");
      final int _cursorIndexOfEffictEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effictEndTime");
      // An unknown or null token returns an empty presized list, never null.
      final List<UserGoods> _result = new ArrayList<UserGoods>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserGoods _item;
        final Integer _tmpGoodsTypeId;
        if (_cursor.isNull(_cursorIndexOfGoodsTypeId)) {
          _tmpGoodsTypeId = null;
        } else {
          _tmpGoodsTypeId = _cursor.getInt(_cursorIndexOfGoodsTypeId);
        }
        final String _tmpSearchValue;
        if (_cursor.isNull(_cursorIndexOfSearchValue)) {
          _tmpSearchValue = null;
        } else {
          _tmpSearchValue = _cursor.getString(_cursorIndexOfSearchValue);
        }
        final String _tmpCreateBy;
        if (_cursor.isNull(_cursorIndexOfCreateBy)) {
          _tmpCreateBy = null;
        } else {
          _tmpCreateBy = _cursor.getString(_cursorIndexOfCreateBy);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final String _tmpUpdateBy;
        if (_cursor.isNull(_cursorIndexOfUpdateBy)) {
          _tmpUpdateBy = null;
        } else {
          _tmpUpdateBy = _cursor.getString(_cursorIndexOfUpdateBy);
        }
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final Integer _tmpIsDelete;
        if (_cursor.isNull(_cursorIndexOfIsDelete)) {
          _tmpIsDelete = null;
        } else {
          _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmpGoodsTypeIcon;
        if (_cursor.isNull(_cursorIndexOfGoodsTypeIcon)) {
          _tmpGoodsTypeIcon = null;
        } else {
          _tmpGoodsTypeIcon = _cursor.getString(_cursorIndexOfGoodsTypeIcon);
        }
        final String _tmpGoodsTypeIntroduction;
        if (_cursor.isNull(_cursorIndexOfGoodsTypeIntroduction)) {
          _tmpGoodsTypeIntroduction = null;
        } else {
          _tmpGoodsTypeIntroduction = _cursor.getString(_cursorIndexOfGoodsTypeIntroduction);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final Integer _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        }
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        final String _tmpGoodsTypeName;
        if (_cursor.isNull(_cursorIndexOfGoodsTypeName)) {
          _tmpGoodsTypeName = null;
        } else {
          _tmpGoodsTypeName = _cursor.getString(_cursorIndexOfGoodsTypeName);
        }
        final String _tmpBindType;
        if (_cursor.isNull(_cursorIndexOfBindType)) {
          _tmpBindType = null;
        } else {
          _tmpBindType = _cursor.getString(_cursorIndexOfBindType);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpEffictStartTime;
        if (_cursor.isNull(_cursorIndexOfEffictStartTime)) {
          _tmpEffictStartTime = null;
        } else {
          _tmpEffictStartTime = _cursor.getString(_cursorIndexOfEffictStartTime);
        }
        final String _tmpEffictEndTime;
        if (_cursor.isNull(_cursorIndexOfEffictEndTime)) {
          _tmpEffictEndTime = null;
        } else {
          _tmpEffictEndTime = _cursor.getString(_cursorIndexOfEffictEndTime);
        }
        _item = new UserGoods(_tmpGoodsTypeId,_tmpSearchValue,_tmpCreateBy,_tmpCreateTime,_tmpUpdateBy,_tmpUpdateTime,_tmpRemark,_tmpIsDelete,_tmpId,_tmpUserId,_tmpToken,_tmpGoodsTypeIcon,_tmpGoodsTypeIntroduction,_tmpDeviceId,_tmpProductId,_tmpProductName,_tmpGoodsTypeName,_tmpBindType,_tmpStatus,_tmpEffictStartTime,_tmpEffictEndTime);
        _result.add(_item);
      }
      // Returns the fully built list only after every row has been converted; the cursor is closed
      // in finally before the caller sees the result.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspend bulk insert; the Callable is run through CoroutinesRoom with true so that work happens
   * on Room's transaction dispatcher.
   */
  @Override
  public Object insertList(final List<? extends UserGoods> goodsList,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction covers the whole list, so if the fourth of ten inserts throws, the first
        // three are rolled back as well and the table is left unchanged.
        __db.beginTransaction();
        try {
          // The adapter binds and executes its INSERT OR REPLACE once per element, reusing one
          // compiled statement; items with a key already present overwrite the stored row, and an
          // empty list inserts nothing.
          __insertionAdapterOfUserGoods.insert(goodsList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only when setTransactionSuccessful ran; on an exception it
          // rolls back before the exception propagates to the caller.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking bulk insert with the same all-or-nothing transaction as the suspend form, run on the
   * calling thread.
   */
  @Override
  public void insertList(List<? extends UserGoods> goodsList) {
    // Fails fast when called inside a suspending transaction block, before any transaction is
    // begun.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserGoods.insert(goodsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Observable read of every user_goods row; the query has no arguments and its result refreshes
   * whenever the table changes.
   */
  @Override
  public LiveData<List<UserGoods>> observeUserGoods() {
    final String _sql = "SELECT * FROM user_goods";
    // Acquired with zero arguments and kept for the lifetime of the returned LiveData; it is
    // released only by the finalizer below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker re-runs call() when user_goods is marked changed while the LiveData
    // has active observers; false means each re-run uses no transaction. Writes to other tables,
    // such as the users delete, do not trigger it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_goods"}, false, new Callable<List<UserGoods>>() {
      // Releasing in finalize ties the pooled query to the Callable's lifetime, because call() may
      // run many times and each run needs the same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }

      // Each run opens a fresh cursor and builds a new list, so observers receive a new list
      // instance after every change instead of a mutated one.
      @Override
      @Nullable
      public List<UserGoods> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGoodsTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeId");
          final int _cursorIndexOfSearchValue = CursorUtil.getColumnIndexOrThrow(_cursor, "searchValue");
          final int _cursorIndexOfCreateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createBy");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updateBy");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfGoodsTypeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeIcon");
          final int _cursorIndexOfGoodsTypeIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeIntroduction");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfGoodsTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
          final int _cursorIndexOfBindType = CursorUtil.getColumnIndexOrThrow(_cursor, "bindType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfEffictStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effictStartTime");
          final int _cursorIndexOfEffictEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effictEndTime");
          // An empty table publishes an empty list rather than null.
          final List<UserGoods> _result = new ArrayList<UserGoods>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserGoods _item;
            final Integer _tmpGoodsTypeId;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeId)) {
              _tmpGoodsTypeId = null;
            } else {
              _tmpGoodsTypeId = _cursor.getInt(_cursorIndexOfGoodsTypeId);
            }
            final String _tmpSearchValue;
            if (_cursor.isNull(_cursorIndexOfSearchValue)) {
              _tmpSearchValue = null;
            } else {
              _tmpSearchValue = _cursor.getString(_cursorIndexOfSearchValue);
            }
            final String _tmpCreateBy;
            if (_cursor.isNull(_cursorIndexOfCreateBy)) {
              _tmpCreateBy = null;
            } else {
              _tmpCreateBy = _cursor.getString(_cursorIndexOfCreateBy);
            }
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final String _tmpUpdateBy;
            if (_cursor.isNull(_cursorIndexOfUpdateBy)) {
              _tmpUpdateBy = null;
            } else {
              _tmpUpdateBy = _cursor.getString(_cursorIndexOfUpdateBy);
            }
            final String _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final Integer _tmpIsDelete;
            if (_cursor.isNull(_cursorIndexOfIsDelete)) {
              _tmpIsDelete = null;
            } else {
              _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpGoodsTypeIcon;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeIcon)) {
              _tmpGoodsTypeIcon = null;
            } else {
              _tmpGoodsTypeIcon = _cursor.getString(_cursorIndexOfGoodsTypeIcon);
            }
            final String _tmpGoodsTypeIntroduction;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeIntroduction)) {
              _tmpGoodsTypeIntroduction = null;
            } else {
              _tmpGoodsTypeIntroduction = _cursor.getString(_cursorIndexOfGoodsTypeIntroduction);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            final String _tmpGoodsTypeName;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeName)) {
              _tmpGoodsTypeName = null;
            } else {
              _tmpGoodsTypeName = _cursor.getString(_cursorIndexOfGoodsTypeName);
            }
            final String _tmpBindType;
            if (_cursor.isNull(_cursorIndexOfBindType)) {
              _tmpBindType = null;
            } else {
              _tmpBindType = _cursor.getString(_cursorIndexOfBindType);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpEffictStartTime;
            if (_cursor.isNull(_cursorIndexOfEffictStartTime)) {
              _tmpEffictStartTime = null;
            } else {
              _tmpEffictStartTime = _cursor.getString(_cursorIndexOfEffictStartTime);
            }
            final String _tmpEffictEndTime;
            if (_cursor.isNull(_cursorIndexOfEffictEndTime)) {
              _tmpEffictEndTime = null;
            } else {
              _tmpEffictEndTime = _cursor.getString(_cursorIndexOfEffictEndTime);
            }
            _item = new UserGoods(_tmpGoodsTypeId,_tmpSearchValue,_tmpCreateBy,_tmpCreateTime,_tmpUpdateBy,_tmpUpdateTime,_tmpRemark,_tmpIsDelete,_tmpId,_tmpUserId,_tmpToken,_tmpGoodsTypeIcon,_tmpGoodsTypeIntroduction,_tmpDeviceId,_tmpProductId,_tmpProductName,_tmpGoodsTypeName,_tmpBindType,_tmpStatus,_tmpEffictStartTime,_tmpEffictEndTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query must stay usable for the next invalidation,
          // so it is not released.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Observable list of goods rows for one token; the token is bound once when the LiveData is
   * created, so a different token needs a new LiveData.
   */
  @Override
  public LiveData<List<UserGoods>> observeUserGoodsByToken(String userToken) {
    final String _sql = "SELECT * FROM user_goods WHERE token= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null token is bound as NULL and the LiveData will then always publish an empty list, since
    // token = NULL matches no row.
    if (userToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userToken);
    }
    // Tracks only user_goods; any change to that table, even to rows of another token, triggers a
    // re-query of this token's rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_goods"}, false, new Callable<List<UserGoods>>() {
      // The bound query lives as long as this Callable and is returned to the pool only when it is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @Nullable
      public List<UserGoods> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGoodsTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeId");
          final int _cursorIndexOfSearchValue = CursorUtil.getColumnIndexOrThrow(_cursor, "searchValue");
          final int _cursorIndexOfCreateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createBy");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updateBy");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfGoodsTypeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeIcon");
          final int _cursorIndexOfGoodsTypeIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeIntroduction");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfGoodsTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
          final int _cursorIndexOfBindType = CursorUtil.getColumnIndexOrThrow(_cursor, "bindType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfEffictStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effictStartTime");
          final int _cursorIndexOfEffictEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effictEndTime");
          // Each refresh rebuilds the list from the first row, with the same column mapping as the
          // other readers.
          final List<UserGoods> _result = new ArrayList<UserGoods>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserGoods _item;
            final Integer _tmpGoodsTypeId;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeId)) {
              _tmpGoodsTypeId = null;
            } else {
              _tmpGoodsTypeId = _cursor.getInt(_cursorIndexOfGoodsTypeId);
            }
            final String _tmpSearchValue;
            if (_cursor.isNull(_cursorIndexOfSearchValue)) {
              _tmpSearchValue = null;
            } else {
              _tmpSearchValue = _cursor.getString(_cursorIndexOfSearchValue);
            }
            final String _tmpCreateBy;
            if (_cursor.isNull(_cursorIndexOfCreateBy)) {
              _tmpCreateBy = null;
            } else {
              _tmpCreateBy = _cursor.getString(_cursorIndexOfCreateBy);
            }
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final String _tmpUpdateBy;
            if (_cursor.isNull(_cursorIndexOfUpdateBy)) {
              _tmpUpdateBy = null;
            } else {
              _tmpUpdateBy = _cursor.getString(_cursorIndexOfUpdateBy);
            }
            final String _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final Integer _tmpIsDelete;
            if (_cursor.isNull(_cursorIndexOfIsDelete)) {
              _tmpIsDelete = null;
            } else {
              _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpGoodsTypeIcon;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeIcon)) {
              _tmpGoodsTypeIcon = null;
            } else {
              _tmpGoodsTypeIcon = _cursor.getString(_cursorIndexOfGoodsTypeIcon);
            }
            final String _tmpGoodsTypeIntroduction;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeIntroduction)) {
              _tmpGoodsTypeIntroduction = null;
            } else {
              _tmpGoodsTypeIntroduction = _cursor.getString(_cursorIndexOfGoodsTypeIntroduction);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            final String _tmpGoodsTypeName;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeName)) {
              _tmpGoodsTypeName = null;
            } else {
              _tmpGoodsTypeName = _cursor.getString(_cursorIndexOfGoodsTypeName);
            }
            final String _tmpBindType;
            if (_cursor.isNull(_cursorIndexOfBindType)) {
              _tmpBindType = null;
            } else {
              _tmpBindType = _cursor.getString(_cursorIndexOfBindType);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpEffictStartTime;
            if (_cursor.isNull(_cursorIndexOfEffictStartTime)) {
              _tmpEffictStartTime = null;
            } else {
              _tmpEffictStartTime = _cursor.getString(_cursorIndexOfEffictStartTime);
            }
            final String _tmpEffictEndTime;
            if (_cursor.isNull(_cursorIndexOfEffictEndTime)) {
              _tmpEffictEndTime = null;
            } else {
              _tmpEffictEndTime = _cursor.getString(_cursorIndexOfEffictEndTime);
            }
            _item = new UserGoods(_tmpGoodsTypeId,_tmpSearchValue,_tmpCreateBy,_tmpCreateTime,_tmpUpdateBy,_tmpUpdateTime,_tmpRemark,_tmpIsDelete,_tmpId,_tmpUserId,_tmpToken,_tmpGoodsTypeIcon,_tmpGoodsTypeIntroduction,_tmpDeviceId,_tmpProductId,_tmpProductName,_tmpGoodsTypeName,_tmpBindType,_tmpStatus,_tmpEffictStartTime,_tmpEffictEndTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor but keeps the bound query for later refreshes.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Observable single row for a token and goodsTypeId; both arguments are fixed at creation, and
   * the LiveData publishes null whenever no row matches.
   */
  @Override
  public LiveData<UserGoods> observeUserGoodsByTokenAndId(String userToken, int typeId) {
    final String _sql = "SELECT * FROM user_goods WHERE token= ? AND goodsTypeId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userToken);
    }
    _argIndex = 2;
    // The type id is bound as the second placeholder once and reused by every refresh.
    _statement.bindLong(_argIndex, typeId);
    // Re-queried on any user_goods change, so deleting the matching row makes observers receive
    // null on the next run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_goods"}, false, new Callable<UserGoods>() {
      // Keeps the two-argument query alive until this Callable is finalized, then returns it to
      // the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @Nullable
      public UserGoods call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGoodsTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeId");
          final int _cursorIndexOfSearchValue = CursorUtil.getColumnIndexOrThrow(_cursor, "searchValue");
          final int _cursorIndexOfCreateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createBy");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updateBy");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfGoodsTypeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeIcon");
          final int _cursorIndexOfGoodsTypeIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsTypeIntroduction");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfGoodsTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
          final int _cursorIndexOfBindType = CursorUtil.getColumnIndexOrThrow(_cursor, "bindType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfEffictStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effictStartTime");
          final int _cursorIndexOfEffictEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effictEndTime");
          final UserGoods _result;
          // Only the first matching row is converted; later rows with the same token and type id
          // are ignored.
          if(_cursor.moveToFirst()) {
            final Integer _tmpGoodsTypeId;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeId)) {
              _tmpGoodsTypeId = null;
            } else {
              _tmpGoodsTypeId = _cursor.getInt(_cursorIndexOfGoodsTypeId);
            }
            final String _tmpSearchValue;
            if (_cursor.isNull(_cursorIndexOfSearchValue)) {
              _tmpSearchValue = null;
            } else {
              _tmpSearchValue = _cursor.getString(_cursorIndexOfSearchValue);
            }
            final String _tmpCreateBy;
            if (_cursor.isNull(_cursorIndexOfCreateBy)) {
              _tmpCreateBy = null;
            } else {
              _tmpCreateBy = _cursor.getString(_cursorIndexOfCreateBy);
            }
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final String _tmpUpdateBy;
            if (_cursor.isNull(_cursorIndexOfUpdateBy)) {
              _tmpUpdateBy = null;
            } else {
              _tmpUpdateBy = _cursor.getString(_cursorIndexOfUpdateBy);
            }
            final String _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final Integer _tmpIsDelete;
            if (_cursor.isNull(_cursorIndexOfIsDelete)) {
              _tmpIsDelete = null;
            } else {
              _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpGoodsTypeIcon;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeIcon)) {
              _tmpGoodsTypeIcon = null;
            } else {
              _tmpGoodsTypeIcon = _cursor.getString(_cursorIndexOfGoodsTypeIcon);
            }
            final String _tmpGoodsTypeIntroduction;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeIntroduction)) {
              _tmpGoodsTypeIntroduction = null;
            } else {
              _tmpGoodsTypeIntroduction = _cursor.getString(_cursorIndexOfGoodsTypeIntroduction);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            final String _tmpGoodsTypeName;
            if (_cursor.isNull(_cursorIndexOfGoodsTypeName)) {
              _tmpGoodsTypeName = null;
            } else {
              _tmpGoodsTypeName = _cursor.getString(_cursorIndexOfGoodsTypeName);
            }
            final String _tmpBindType;
            if (_cursor.isNull(_cursorIndexOfBindType)) {
              _tmpBindType = null;
            } else {
              _tmpBindType = _cursor.getString(_cursorIndexOfBindType);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpEffictStartTime;
            if (_cursor.isNull(_cursorIndexOfEffictStartTime)) {
              _tmpEffictStartTime = null;
            } else {
              _tmpEffictStartTime = _cursor.getString(_cursorIndexOfEffictStartTime);
            }
            final String _tmpEffictEndTime;
            if (_cursor.isNull(_cursorIndexOfEffictEndTime)) {
              _tmpEffictEndTime = null;
            } else {
              _tmpEffictEndTime = _cursor.getString(_cursorIndexOfEffictEndTime);
            }
            _result = new UserGoods(_tmpGoodsTypeId,_tmpSearchValue,_tmpCreateBy,_tmpCreateTime,_tmpUpdateBy,_tmpUpdateTime,_tmpRemark,_tmpIsDelete,_tmpId,_tmpUserId,_tmpToken,_tmpGoodsTypeIcon,_tmpGoodsTypeIntroduction,_tmpDeviceId,_tmpProductId,_tmpProductName,_tmpGoodsTypeName,_tmpBindType,_tmpStatus,_tmpEffictStartTime,_tmpEffictEndTime);
          } else {
            // No match is published as a null value rather than an error, so observers must accept
            // null.
            _result = null;
          }
          return _result;
        } finally {
          // Cursor is closed after each run; the query stays bound for the next one.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Blocking delete of the row whose goodsTypeId equals goods.getGoodsTypeId(); all other fields
   * of the argument are ignored, and a null key removes nothing.
   */
  @Override
  public void delete(UserGoods goods) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key and runs the DELETE; its count of removed rows is not returned, so
      // zero and one are indistinguishable to the caller.
      __deletionAdapterOfUserGoods.handle(goods);
      __db.setTransactionSuccessful();
    } finally {
      // Commits when handle succeeded, otherwise rolls back, and always ends the transaction begun
      // above.
      __db.endTransaction();
    }
  }

  /**
   * Suspend single insert; the row replaces any existing one with the same key, as with the list
   * insert.
   */
  @Override
  public Object insert(final UserGoods goods, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds all 21 columns through the insertion adapter and executes once inside the
          // surrounding transaction.
          __insertionAdapterOfUserGoods.insert(goods);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking single insert on the calling thread, guarded against use inside a suspending
   * transaction.
   */
  @Override
  public void insert(UserGoods goods) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure while binding or executing skips setTransactionSuccessful, so the finally block
      // rolls the insert back.
      __insertionAdapterOfUserGoods.insert(goods);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspend update of the row selected by goods.getGoodsTypeId(); every column of that row is
   * overwritten with the argument's values, including nulls.
   */
  @Override
  public Object update(final UserGoods goods, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds 22 placeholders and executes the UPDATE OR REPLACE; an object whose key
          // is absent from the table updates nothing and does not insert a row.
          __updateAdapterOfUserGoods.handle(goods);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking update with the same semantics as the suspend form, run on the calling thread.
   */
  @Override
  public void update(UserGoods goods) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As in every write here, the single statement runs inside a transaction that rolls back if
      // it throws.
      __updateAdapterOfUserGoods.handle(goods);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
