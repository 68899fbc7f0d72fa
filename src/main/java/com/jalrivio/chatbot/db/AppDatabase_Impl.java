/*
 * Builds the database helper for a single `user` table. h wraps an anonymous callback that
 * creates, drops, opens and validates that table, passes it with configuration.a and
 * configuration.b into a builder, and hands the built config to configuration.c. g, q, p and j
 * report the tracked table name, the converters UserDao_Impl needs, and empty migration
 * collections. getChatDao lazily creates one shared UserDao_Impl.
 */
package com.jalrivio.chatbot.db;

import dao.UserDao;
import dao.UserDao_Impl;

import h2.r_2;
import h2.t_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l2.g_2;
import l2.h_2;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked null check in getChatDao sees an instance only after another thread
   * has fully published it.
   */
  public volatile UserDao _userDao;

  @Override
  public h_2 h(h2.g_2 configuration) {
    final t_2 _openCallback = new t_2(configuration, new t_2.b_2(1) {
      @Override
      public void a(g_2 db) {
        // id is the only primary key column and email the only nullable one; these must agree with
        // the column map built in g, or validation fails.
        db.E("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `email` TEXT, `premium` INTEGER NOT NULL, `freeMessageCount` INTEGER NOT NULL, `hasPremiumMessageRight` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.E("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stored here is the same string passed as the first hash argument to
        // t_2 below.
        db.E("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46b6d19d0b21274593ba8e9761760919')");
      }

      @Override
      public void b(g_2 db) {
        // Drops the table, then forwards db to each registered callback's b; the list in h may be
        // null, hence the check.
        db.E("DROP TABLE IF EXISTS `user`");
        final List<? extends r_2.b_2> _callbacks = AppDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (r_2.b_2 _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      @Override
      public void c(g_2 db) {
        final List<? extends r_2.b_2> _callbacks = AppDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (r_2.b_2 _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void d(g_2 db) {
        // Field a is set before w(db) and the registered callbacks run with db.
        AppDatabase_Impl.this.a = db;
        AppDatabase_Impl.this.w(db);
        final List<? extends r_2.b_2> _callbacks = AppDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (r_2.b_2 _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void e(g_2 db) {
      }

      @Override
      public void f(g_2 db) {
        j2.b_2.b(db);
      }

      @Override
      public t_2.c_2 g(g_2 db) {
        final HashMap<String, j2.e_2.a_2> _columnsUser = new HashMap<String, j2.e_2.a_2>(5);
        // id alone gets 1 as fourth argument, matching its place as the single PRIMARY KEY column
        // in the create statement; the others get 0.
        _columnsUser.put("id", new j2.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("email", new j2.e_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsUser.put("premium", new j2.e_2.a_2("premium", "INTEGER", true, 0, null, 1));
        _columnsUser.put("freeMessageCount", new j2.e_2.a_2("freeMessageCount", "INTEGER", true, 0, null, 1));
        _columnsUser.put("hasPremiumMessageRight", new j2.e_2.a_2("hasPremiumMessageRight", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysUser = new HashSet(0);
        final HashSet _indicesUser = new HashSet(0);
        final j2.e_2 _infoUser = new j2.e_2("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final j2.e_2 _existingUser = j2.e_2.a(db, "user");
        // On a mismatch, returns false with a message listing both the expected and the found
        // description of `user`.
        if (!_infoUser.equals(_existingUser)) {
          return new t_2.c_2(false, "user(com.jalrivio.chatbot.data.local.model.user.UserEntity).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        return new t_2.c_2(true, null);
      }
    }, "46b6d19d0b21274593ba8e9761760919", "50343520fff9d3519d0866c7fb76798a");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a)
        .c(configuration.b)
        .b(_openCallback)
        .a();
    // configuration.c produces the helper from the assembled config, so h returns whatever it
    // builds.
    final h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public androidx.room.d_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // "user" is the only table name passed, and both maps are empty.
    return new androidx.room.d_2(this, _shadowTablesMap, _viewTables, "user");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // UserDao is the only key, mapped to the converter classes UserDao_Impl reports.
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set p() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List j(Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public UserDao getChatDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        // Second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
