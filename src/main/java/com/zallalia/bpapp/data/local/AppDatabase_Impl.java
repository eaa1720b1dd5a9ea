package com.zallalia.bpapp.data.local;

import android.content.Context;

import app.data.dao.BloodSugarDao;
import app.data.dao.BloodSugarDaoImpl;
import app.data.dao.BloodSugarTypeConditionDao;
import app.data.dao.BmiDao;
import app.data.dao.BmiDaoImpl;
import app.data.dao.NoteDao;
import app.data.dao.NoteDaoImpl;
import app.data.dao.TrackerDao;
import app.data.dao.TrackerDao2;
import app.data.dao.UserDao;
import app.data.dao.UserDao2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.initializers.g0_2;
import app.initializers.m_2;
import app.initializers.s_2;

import n1.e_2;

/**
 * Builds the open helper with create, drop and schema-check steps for six tables, and creates each
 * DAO lazily on first request.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile lets the unlocked first read in each accessor see a fully built DAO.
     */
    public volatile BloodSugarDaoImpl bloodSugarDao;
    public volatile BmiDaoImpl bmiDao;
    public volatile NoteDaoImpl noteDao;
    public volatile TrackerDao2 trackerDao;
    public volatile UserDao2 userDao;

    @Override
    public final p1.d_2 e(m_2 configuration) {
        g0_2 openHelperCallback = new g0_2(configuration, new g0_2.a_2(1) {
                    @Override
                    public final void a(p1.b_2 database) {
                        q1.a_2 db = (q1.a_2) database;
                        db.k("CREATE TABLE IF NOT EXISTS `tracker_model` (`trackerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sys` INTEGER NOT NULL, `dia` INTEGER NOT NULL, `pul` INTEGER NOT NULL, `date` INTEGER NOT NULL, `notes` TEXT NOT NULL)");
                        db.k("CREATE TABLE IF NOT EXISTS `note_model` (`title` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`title`))");
                        db.k("CREATE TABLE IF NOT EXISTS `user_model` (`userId` INTEGER NOT NULL, `gender` TEXT NOT NULL, `age` TEXT NOT NULL, `height` TEXT NOT NULL, `heightUnit` TEXT NOT NULL, `weight` TEXT NOT NULL, `weightUnit` TEXT NOT NULL, PRIMARY KEY(`userId`))");
                        db.k("CREATE TABLE IF NOT EXISTS `bmi_model` (`bmiId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `height` TEXT NOT NULL, `weight` TEXT NOT NULL, `date` INTEGER NOT NULL, `notes` TEXT NOT NULL)");
                        db.k("CREATE TABLE IF NOT EXISTS `blood_sugar_model` (`bloodSugarId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `unit` TEXT NOT NULL, `state` INTEGER NOT NULL, `date` INTEGER NOT NULL, `notes` TEXT NOT NULL)");
                        db.k("CREATE TABLE IF NOT EXISTS `blood_sugar_type_condition_model` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` INTEGER NOT NULL, `maxLow` REAL NOT NULL, `maxNormal` REAL NOT NULL, `maxDiabetes` REAL NOT NULL, `unit` TEXT NOT NULL, `enable` INTEGER NOT NULL)");
                        db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // This literal is the same as the first hash passed to g0_2 below, so
                        // change both together. INSERT OR REPLACE keeps a single row with id 42.
                        db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e9b8ebfafe27c82d6d2358c02c5992a')");
                    }

                    @Override
                    public final void b(p1.b_2 database) {
                        q1.a_2 db = (q1.a_2) database;
                        db.k("DROP TABLE IF EXISTS `tracker_model`");
                        db.k("DROP TABLE IF EXISTS `note_model`");
                        db.k("DROP TABLE IF EXISTS `user_model`");
                        db.k("DROP TABLE IF EXISTS `bmi_model`");
                        db.k("DROP TABLE IF EXISTS `blood_sugar_model`");
                        db.k("DROP TABLE IF EXISTS `blood_sugar_type_condition_model`");
                        // A null list means no callbacks are registered.
                        if (AppDatabase_Impl.this.g != null) {
                            int size = AppDatabase_Impl.this.g.size();
                            for (int i = 0; i < size; i++) {
                                // Registered callbacks are only required to be non-null here.
                                Objects.requireNonNull(AppDatabase_Impl.this.g.get(i));
                            }
                        }
                    }

                    @Override
                    public final void c(p1.b_2 database) {
                        if (AppDatabase_Impl.this.g != null) {
                            int size = AppDatabase_Impl.this.g.size();
                            for (int i = 0; i < size; i++) {
                                AppDatabase_Impl.this.g.get(i).a(database);
                            }
                        }
                    }

                    @Override
                    public final void d(p1.b_2 database) {
                        // Stored before l and the callbacks run, so they see the field already
                        // set.
                        AppDatabase_Impl.this.a = database;
                        AppDatabase_Impl.this.l(database);
                        if (AppDatabase_Impl.this.g != null) {
                            int size = AppDatabase_Impl.this.g.size();
                            for (int i = 0; i < size; i++) {
                                AppDatabase_Impl.this.g.get(i).b(database);
                            }
                        }
                    }

                    @Override
                    public final void e() {
                    }

                    @Override
                    public final void f(p1.b_2 database) {
                        n1.d_2.a(database);
                    }

                    // Checks each table against the live schema, in creation order. The first
                    // mismatch returns false with both descriptions, and later tables go
                    // unchecked.
                    @Override
                    public final g0_2.b_2 g(p1.b_2 database) {
                        HashMap<String, e_2.a_2> _columnsTrackerModel = new HashMap<>(6);
                        // Only trackerId gets 1 as the fourth argument, in line with its PRIMARY
                        // KEY in the create statement.
                        _columnsTrackerModel.put("trackerId", new e_2.a_2("trackerId", "INTEGER", true, 1, (String) null, 1));
                        _columnsTrackerModel.put("sys", new e_2.a_2("sys", "INTEGER", true, 0, (String) null, 1));
                        _columnsTrackerModel.put("dia", new e_2.a_2("dia", "INTEGER", true, 0, (String) null, 1));
                        _columnsTrackerModel.put("pul", new e_2.a_2("pul", "INTEGER", true, 0, (String) null, 1));
                        _columnsTrackerModel.put("date", new e_2.a_2("date", "INTEGER", true, 0, (String) null, 1));
                        _columnsTrackerModel.put("notes", new e_2.a_2("notes", "TEXT", true, 0, (String) null, 1));
                        // Both sets are empty for every table checked here.
                        e_2 _foreignKeysTrackerModel = new e_2("tracker_model", _columnsTrackerModel, new HashSet<e_2.b_2>(0), new HashSet<e_2.d_2>(0));
                        e_2 _existingTrackerModel = e_2.a(database, "tracker_model");
                        if (!_foreignKeysTrackerModel.equals(_existingTrackerModel)) {
                            return new g0_2.b_2(false, "tracker_model(com.zallalia.bpapp.data.model.TrackerModel).\n Expected:\n" + _foreignKeysTrackerModel + "\n Found:\n" + _existingTrackerModel);
                        }
                        HashMap<String, e_2.a_2> _columnsNoteModel = new HashMap<>(2);
                        // title is the key column of this table, so it gets 1 where the others get
                        // 0.
                        _columnsNoteModel.put("title", new e_2.a_2("title", "TEXT", true, 1, (String) null, 1));
                        _columnsNoteModel.put("type", new e_2.a_2("type", "INTEGER", true, 0, (String) null, 1));
                        e_2 _foreignKeysNoteModel = new e_2("note_model", _columnsNoteModel, new HashSet<e_2.b_2>(0), new HashSet<e_2.d_2>(0));
                        e_2 _existingNoteModel = e_2.a(database, "note_model");
                        if (!_foreignKeysNoteModel.equals(_existingNoteModel)) {
                            return new g0_2.b_2(false, "note_model(com.zallalia.bpapp.data.model.NoteModel).\n Expected:\n" + _foreignKeysNoteModel + "\n Found:\n" + _existingNoteModel);
                        }
                        HashMap<String, e_2.a_2> _columnsUserModel = new HashMap<>(7);
                        _columnsUserModel.put("userId", new e_2.a_2("userId", "INTEGER", true, 1, (String) null, 1));
                        _columnsUserModel.put("gender", new e_2.a_2("gender", "TEXT", true, 0, (String) null, 1));
                        _columnsUserModel.put("age", new e_2.a_2("age", "TEXT", true, 0, (String) null, 1));
                        _columnsUserModel.put("height", new e_2.a_2("height", "TEXT", true, 0, (String) null, 1));
                        _columnsUserModel.put("heightUnit", new e_2.a_2("heightUnit", "TEXT", true, 0, (String) null, 1));
                        _columnsUserModel.put("weight", new e_2.a_2("weight", "TEXT", true, 0, (String) null, 1));
                        _columnsUserModel.put("weightUnit", new e_2.a_2("weightUnit", "TEXT", true, 0, (String) null, 1));
                        e_2 _foreignKeysUserModel = new e_2("user_model", _columnsUserModel, new HashSet<e_2.b_2>(0), new HashSet<e_2.d_2>(0));
                        e_2 _existingUserModel = e_2.a(database, "user_model");
                        if (!_foreignKeysUserModel.equals(_existingUserModel)) {
                            return new g0_2.b_2(false, "user_model(com.zallalia.bpapp.data.model.UserModel).\n Expected:\n" + _foreignKeysUserModel + "\n Found:\n" + _existingUserModel);
                        }
                        HashMap<String, e_2.a_2> _columnsBmiModel = new HashMap<>(5);
                        _columnsBmiModel.put("bmiId", new e_2.a_2("bmiId", "INTEGER", true, 1, (String) null, 1));
                        _columnsBmiModel.put("height", new e_2.a_2("height", "TEXT", true, 0, (String) null, 1));
                        _columnsBmiModel.put("weight", new e_2.a_2("weight", "TEXT", true, 0, (String) null, 1));
                        _columnsBmiModel.put("date", new e_2.a_2("date", "INTEGER", true, 0, (String) null, 1));
                        _columnsBmiModel.put("notes", new e_2.a_2("notes", "TEXT", true, 0, (String) null, 1));
                        e_2 _foreignKeysBmiModel = new e_2("bmi_model", _columnsBmiModel, new HashSet<e_2.b_2>(0), new HashSet<e_2.d_2>(0));
                        e_2 _existingBmiModel = e_2.a(database, "bmi_model");
                        if (!_foreignKeysBmiModel.equals(_existingBmiModel)) {
                            return new g0_2.b_2(false, "bmi_model(com.zallalia.bpapp.data.model.BMIModel).\n Expected:\n" + _foreignKeysBmiModel + "\n Found:\n" + _existingBmiModel);
                        }
                        HashMap<String, e_2.a_2> _columnsBloodSugarModel = new HashMap<>(6);
                        _columnsBloodSugarModel.put("bloodSugarId", new e_2.a_2("bloodSugarId", "INTEGER", true, 1, (String) null, 1));
                        _columnsBloodSugarModel.put("value", new e_2.a_2("value", "TEXT", true, 0, (String) null, 1));
                        _columnsBloodSugarModel.put("unit", new e_2.a_2("unit", "TEXT", true, 0, (String) null, 1));
                        _columnsBloodSugarModel.put("state", new e_2.a_2("state", "INTEGER", true, 0, (String) null, 1));
                        _columnsBloodSugarModel.put("date", new e_2.a_2("date", "INTEGER", true, 0, (String) null, 1));
                        _columnsBloodSugarModel.put("notes", new e_2.a_2("notes", "TEXT", true, 0, (String) null, 1));
                        e_2 _foreignKeysBloodSugarModel = new e_2("blood_sugar_model", _columnsBloodSugarModel, new HashSet<e_2.b_2>(0), new HashSet<e_2.d_2>(0));
                        e_2 _existingBloodSugarModel = e_2.a(database, "blood_sugar_model");
                        if (!_foreignKeysBloodSugarModel.equals(_existingBloodSugarModel)) {
                            return new g0_2.b_2(false, "blood_sugar_model(com.zallalia.bpapp.data.model.BloodSugarModel).\n Expected:\n" + _foreignKeysBloodSugarModel + "\n Found:\n" + _existingBloodSugarModel);
                        }
                        HashMap<String, e_2.a_2> _columnsBloodSugarTypeConditionModel = new HashMap<>(7);
                        _columnsBloodSugarTypeConditionModel.put("mId", new e_2.a_2("mId", "INTEGER", true, 1, (String) null, 1));
                        _columnsBloodSugarTypeConditionModel.put("state", new e_2.a_2("state", "INTEGER", true, 0, (String) null, 1));
                        // The three max columns are REAL here and in the create statement; a type
                        // change must be made in both.
                        _columnsBloodSugarTypeConditionModel.put("maxLow", new e_2.a_2("maxLow", "REAL", true, 0, (String) null, 1));
                        _columnsBloodSugarTypeConditionModel.put("maxNormal", new e_2.a_2("maxNormal", "REAL", true, 0, (String) null, 1));
                        _columnsBloodSugarTypeConditionModel.put("maxDiabetes", new e_2.a_2("maxDiabetes", "REAL", true, 0, (String) null, 1));
                        _columnsBloodSugarTypeConditionModel.put("unit", new e_2.a_2("unit", "TEXT", true, 0, (String) null, 1));
                        _columnsBloodSugarTypeConditionModel.put("enable", new e_2.a_2("enable", "INTEGER", true, 0, (String) null, 1));
                        e_2 _foreignKeysBloodSugarTypeConditionModel = new e_2("blood_sugar_type_condition_model", _columnsBloodSugarTypeConditionModel, new HashSet<e_2.b_2>(0), new HashSet<e_2.d_2>(0));
                        e_2 _existingBloodSugarTypeConditionModel = e_2.a(database, "blood_sugar_type_condition_model");
                        // Only this last check returns success, with a null message. Reaching it
                        // means every earlier table matched.
                        if (_foreignKeysBloodSugarTypeConditionModel.equals(_existingBloodSugarTypeConditionModel)) {
                            return new g0_2.b_2(true, (String) null);
                        }
                        return new g0_2.b_2(false, "blood_sugar_type_condition_model(com.zallalia.bpapp.data.model.BloodSugarTypeConditionModel).\n Expected:\n" + _foreignKeysBloodSugarTypeConditionModel + "\n Found:\n" + _existingBloodSugarTypeConditionModel);
                    }
                }, "5e9b8ebfafe27c82d6d2358c02c5992a", "dfa7f8b8ea78542c431119dc56078a26");
        // A null context throws IllegalArgumentException before any helper configuration is built.
        Context context = configuration.b;
        String name = configuration.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        p1.d_2.b_2 helperConfiguration = new p1.d_2.b_2(context, name, openHelperCallback, false);
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public final s_2 d() {
        // Names the same six tables created above. Both maps are empty. Keep this list in step
        // with the create statements.
        return new s_2(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "tracker_model", "note_model", "user_model", "bmi_model", "blood_sugar_model", "blood_sugar_type_condition_model");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        // Every DAO maps to an empty list.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(TrackerDao.class, Collections.emptyList());
        _typeConvertersMap.put(NoteDao.class, Collections.emptyList());
        _typeConvertersMap.put(UserDao.class, Collections.emptyList());
        _typeConvertersMap.put(BmiDao.class, Collections.emptyList());
        _typeConvertersMap.put(BloodSugarDao.class, Collections.emptyList());
        _typeConvertersMap.put(BloodSugarTypeConditionDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final NoteDao noteDao() {
        NoteDaoImpl noteDaoImpl;
        // Double-checked locking: a built DAO is returned without locking, and the synchronized
        // block makes sure only one NoteDaoImpl is created per database.
        if (this.noteDao != null) {
            return this.noteDao;
        }
        synchronized (this) {
            if (this.noteDao == null) {
                this.noteDao = new NoteDaoImpl(this);
            }
            noteDaoImpl = this.noteDao;
        }
        return noteDaoImpl;
    }

    @Override
    public final TrackerDao trackerDao() {
        TrackerDao2 trackerDao2;
        // Same double-checked pattern as noteDao, yielding a single TrackerDao2.
        if (this.trackerDao != null) {
            return this.trackerDao;
        }
        synchronized (this) {
            if (this.trackerDao == null) {
                this.trackerDao = new TrackerDao2(this);
            }
            trackerDao2 = this.trackerDao;
        }
        return trackerDao2;
    }

    @Override
    public final UserDao userDao() {
        UserDao2 userDao2;
        // Same double-checked pattern, yielding a single UserDao2.
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new UserDao2(this);
            }
            userDao2 = this.userDao;
        }
        return userDao2;
    }

    @Override
    public final BmiDao bmiDao() {
        BmiDaoImpl bmiDaoImpl;
        // Same double-checked pattern, yielding a single BmiDaoImpl.
        if (this.bmiDao != null) {
            return this.bmiDao;
        }
        synchronized (this) {
            if (this.bmiDao == null) {
                this.bmiDao = new BmiDaoImpl(this);
            }
            bmiDaoImpl = this.bmiDao;
        }
        return bmiDaoImpl;
    }

    @Override
    public final BloodSugarDao bloodSugarDao() {
        BloodSugarDaoImpl bloodSugarDaoImpl;
        // Same double-checked pattern, yielding a single BloodSugarDaoImpl.
        if (this.bloodSugarDao != null) {
            return this.bloodSugarDao;
        }
        synchronized (this) {
            if (this.bloodSugarDao == null) {
                this.bloodSugarDao = new BloodSugarDaoImpl(this);
            }
            bloodSugarDaoImpl = this.bloodSugarDao;
        }
        return bloodSugarDaoImpl;
    }

    @Override
    public final List f() {
        // Always an empty list.
        return Arrays.asList(new m1.b_2[0]);
    }

    @Override
    public final Set<Class<? extends m1.a_2>> g() {
        // A new empty set on every call.
        return new HashSet<>();
    }
}
