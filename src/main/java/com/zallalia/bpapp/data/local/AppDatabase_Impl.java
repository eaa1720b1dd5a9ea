/*
 * Implements a Room database at schema version 1 over six tables. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and validates those tables and forwards create and
 * open events to registered callbacks. It then hands that helper to the configured open-helper
 * factory, which produces the real SQLite helper. The schema SQL, the validation maps,
 * clearAllTables and createInvalidationTracker each name the same six tables, so a change to one
 * table must be made in all of them. Each of the five DAO accessors builds its implementation
 * lazily, once per database, under a lock on this.
 */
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
import app.data.dao.TrackerDaoImpl;
import app.data.dao.UserDao;
import app.data.dao.UserDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO instances, null until first requested; volatile so that a thread taking the
     * unlocked fast path in an accessor sees a fully constructed object.
     */
    public volatile BloodSugarDaoImpl bloodSugarDao;
    public volatile BmiDaoImpl bmiDao;
    public volatile NoteDaoImpl noteDao;
    public volatile TrackerDaoImpl trackerDao;
    public volatile UserDaoImpl userDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version. Of the two strings after the
        // delegate, the first is the identity hash Room compares with room_master_table on open,
        // and the second is the legacy hash.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
                    @Override
                    public final void createAllTables(SupportSQLiteDatabase database) {
                        SupportSQLiteDatabase db = database;
                        // IF NOT EXISTS makes each CREATE a no-op on an existing table;
                        // AUTOINCREMENT on tracker_model and the other id-keyed tables stops
                        // SQLite from reusing the id of a deleted row.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `tracker_model` (`trackerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sys` INTEGER NOT NULL, `dia` INTEGER NOT NULL, `pul` INTEGER NOT NULL, `date` INTEGER NOT NULL, `notes` TEXT NOT NULL)");
                        // Keyed by the TEXT title column, so no two rows can share a title.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `note_model` (`title` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`title`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `user_model` (`userId` INTEGER NOT NULL, `gender` TEXT NOT NULL, `age` TEXT NOT NULL, `height` TEXT NOT NULL, `heightUnit` TEXT NOT NULL, `weight` TEXT NOT NULL, `weightUnit` TEXT NOT NULL, PRIMARY KEY(`userId`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `bmi_model` (`bmiId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `height` TEXT NOT NULL, `weight` TEXT NOT NULL, `date` INTEGER NOT NULL, `notes` TEXT NOT NULL)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `blood_sugar_model` (`bloodSugarId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `unit` TEXT NOT NULL, `state` INTEGER NOT NULL, `date` INTEGER NOT NULL, `notes` TEXT NOT NULL)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `blood_sugar_type_condition_model` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` INTEGER NOT NULL, `maxLow` REAL NOT NULL, `maxNormal` REAL NOT NULL, `maxDiabetes` REAL NOT NULL, `unit` TEXT NOT NULL, `enable` INTEGER NOT NULL)");
                        // Room reads identity_hash back from this table on later opens to detect a
                        // schema that no longer matches.
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // This literal is the same as the first hash passed to RoomOpenHelper below, so
                        // change both together. INSERT OR REPLACE keeps a single row with id 42.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e9b8ebfafe27c82d6d2358c02c5992a')");
                    }

                    @Override
                    public final void dropAllTables(SupportSQLiteDatabase database) {
                        SupportSQLiteDatabase db = database;
                        db.execSQL("DROP TABLE IF EXISTS `tracker_model`");
                        db.execSQL("DROP TABLE IF EXISTS `note_model`");
                        db.execSQL("DROP TABLE IF EXISTS `user_model`");
                        db.execSQL("DROP TABLE IF EXISTS `bmi_model`");
                        db.execSQL("DROP TABLE IF EXISTS `blood_sugar_model`");
                        db.execSQL("DROP TABLE IF EXISTS `blood_sugar_type_condition_model`");
                        // Guard for a database built without callbacks, where mCallbacks is null.
                        if (AppDatabase_Impl.this.mCallbacks != null) {
                            int size = AppDatabase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < size; i++) {
                                // Registered callbacks are only required to be non-null here.
                                Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                            }
                        }
                    }

                    @Override
                    public final void onCreate(SupportSQLiteDatabase database) {
                        if (AppDatabase_Impl.this.mCallbacks != null) {
                            int size = AppDatabase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < size; i++) {
                                AppDatabase_Impl.this.mCallbacks.get(i).onCreate(database);
                            }
                        }
                    }

                    @Override
                    public final void onOpen(SupportSQLiteDatabase database) {
                        // Stored before the tracker is set up and the callbacks run, so they see the field already
                        // set.
                        AppDatabase_Impl.this.mDatabase = database;
                        AppDatabase_Impl.this.internalInitInvalidationTracker(database);
                        if (AppDatabase_Impl.this.mCallbacks != null) {
                            int size = AppDatabase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < size; i++) {
                                AppDatabase_Impl.this.mCallbacks.get(i).onOpen(database);
                            }
                        }
                    }

                    @Override
                    public final void onPreMigrate(SupportSQLiteDatabase database) {
                    }

                    @Override
                    public final void onPostMigrate(SupportSQLiteDatabase database) {
                        // dropFtsSyncTriggers removes Room's FTS content-sync triggers after a
                        // migration; none of the six tables here is an FTS table.
                        DBUtil.dropFtsSyncTriggers(database);
                    }

                    @Override
                    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                        // Initial capacity equals the column count (6 here). Keys must match the
                        // SQL column names exactly, so renaming a column in createAllTables means
                        // renaming it here too.
                        HashMap<String, TableInfo.Column> _columnsTrackerModel = new HashMap<>(6);
                        // The Column arguments are name, declared type, not-null flag, position in
                        // the primary key, default value and a creation-source flag. trackerId is
                        // the single primary-key column, so it gets position 1 and every other
                        // column gets 0.
                        _columnsTrackerModel.put("trackerId", new TableInfo.Column("trackerId", "INTEGER", true, 1, (String) null, 1));
                        _columnsTrackerModel.put("sys", new TableInfo.Column("sys", "INTEGER", true, 0, (String) null, 1));
                        _columnsTrackerModel.put("dia", new TableInfo.Column("dia", "INTEGER", true, 0, (String) null, 1));
                        _columnsTrackerModel.put("pul", new TableInfo.Column("pul", "INTEGER", true, 0, (String) null, 1));
                        _columnsTrackerModel.put("date", new TableInfo.Column("date", "INTEGER", true, 0, (String) null, 1));
                        _columnsTrackerModel.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, (String) null, 1));
                        // Empty foreign-key and index sets mean the table is expected to have
                        // neither.
                        TableInfo _infoTrackerModel = new TableInfo("tracker_model", _columnsTrackerModel, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                        TableInfo _existingTrackerModel = TableInfo.read(database, "tracker_model");
                        // Because of the early return, the message reports only the first table
                        // that differs, and later tables are not read.
                        if (!_infoTrackerModel.equals(_existingTrackerModel)) {
                            // The message names the table and its model class, then prints the
                            // expected and found TableInfo on separate lines.
                            return new RoomOpenHelper.ValidationResult(false, "tracker_model(com.zallalia.bpapp.data.model.TrackerModel).\n Expected:\n" + _infoTrackerModel + "\n Found:\n" + _existingTrackerModel);
                        }
                        HashMap<String, TableInfo.Column> _columnsNoteModel = new HashMap<>(2);
                        // title has primary-key position 1, matching PRIMARY KEY(`title`) in
                        // createAllTables.
                        _columnsNoteModel.put("title", new TableInfo.Column("title", "TEXT", true, 1, (String) null, 1));
                        _columnsNoteModel.put("type", new TableInfo.Column("type", "INTEGER", true, 0, (String) null, 1));
                        TableInfo _infoNoteModel = new TableInfo("note_model", _columnsNoteModel, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                        TableInfo _existingNoteModel = TableInfo.read(database, "note_model");
                        if (!_infoNoteModel.equals(_existingNoteModel)) {
                            return new RoomOpenHelper.ValidationResult(false, "note_model(com.zallalia.bpapp.data.model.NoteModel).\n Expected:\n" + _infoNoteModel + "\n Found:\n" + _existingNoteModel);
                        }
                        HashMap<String, TableInfo.Column> _columnsUserModel = new HashMap<>(7);
                        // userId is checked only as primary-key position 1; TableInfo columns
                        // carry no AUTOINCREMENT flag, so validation compares types, nullability
                        // and key positions.
                        _columnsUserModel.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, (String) null, 1));
                        _columnsUserModel.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, (String) null, 1));
                        _columnsUserModel.put("age", new TableInfo.Column("age", "TEXT", true, 0, (String) null, 1));
                        _columnsUserModel.put("height", new TableInfo.Column("height", "TEXT", true, 0, (String) null, 1));
                        _columnsUserModel.put("heightUnit", new TableInfo.Column("heightUnit", "TEXT", true, 0, (String) null, 1));
                        _columnsUserModel.put("weight", new TableInfo.Column("weight", "TEXT", true, 0, (String) null, 1));
                        _columnsUserModel.put("weightUnit", new TableInfo.Column("weightUnit", "TEXT", true, 0, (String) null, 1));
                        TableInfo _infoUserModel = new TableInfo("user_model", _columnsUserModel, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                        TableInfo _existingUserModel = TableInfo.read(database, "user_model");
                        if (!_infoUserModel.equals(_existingUserModel)) {
                            return new RoomOpenHelper.ValidationResult(false, "user_model(com.zallalia.bpapp.data.model.UserModel).\n Expected:\n" + _infoUserModel + "\n Found:\n" + _existingUserModel);
                        }
                        HashMap<String, TableInfo.Column> _columnsBmiModel = new HashMap<>(5);
                        _columnsBmiModel.put("bmiId", new TableInfo.Column("bmiId", "INTEGER", true, 1, (String) null, 1));
                        _columnsBmiModel.put("height", new TableInfo.Column("height", "TEXT", true, 0, (String) null, 1));
                        _columnsBmiModel.put("weight", new TableInfo.Column("weight", "TEXT", true, 0, (String) null, 1));
                        _columnsBmiModel.put("date", new TableInfo.Column("date", "INTEGER", true, 0, (String) null, 1));
                        _columnsBmiModel.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, (String) null, 1));
                        TableInfo _infoBmiModel = new TableInfo("bmi_model", _columnsBmiModel, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                        TableInfo _existingBmiModel = TableInfo.read(database, "bmi_model");
                        if (!_infoBmiModel.equals(_existingBmiModel)) {
                            return new RoomOpenHelper.ValidationResult(false, "bmi_model(com.zallalia.bpapp.data.model.BMIModel).\n Expected:\n" + _infoBmiModel + "\n Found:\n" + _existingBmiModel);
                        }
                        HashMap<String, TableInfo.Column> _columnsBloodSugarModel = new HashMap<>(6);
                        _columnsBloodSugarModel.put("bloodSugarId", new TableInfo.Column("bloodSugarId", "INTEGER", true, 1, (String) null, 1));
                        _columnsBloodSugarModel.put("value", new TableInfo.Column("value", "TEXT", true, 0, (String) null, 1));
                        _columnsBloodSugarModel.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, (String) null, 1));
                        _columnsBloodSugarModel.put("state", new TableInfo.Column("state", "INTEGER", true, 0, (String) null, 1));
                        _columnsBloodSugarModel.put("date", new TableInfo.Column("date", "INTEGER", true, 0, (String) null, 1));
                        _columnsBloodSugarModel.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, (String) null, 1));
                        TableInfo _infoBloodSugarModel = new TableInfo("blood_sugar_model", _columnsBloodSugarModel, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                        TableInfo _existingBloodSugarModel = TableInfo.read(database, "blood_sugar_model");
                        if (!_infoBloodSugarModel.equals(_existingBloodSugarModel)) {
                            return new RoomOpenHelper.ValidationResult(false, "blood_sugar_model(com.zallalia.bpapp.data.model.BloodSugarModel).\n Expected:\n" + _infoBloodSugarModel + "\n Found:\n" + _existingBloodSugarModel);
                        }
                        HashMap<String, TableInfo.Column> _columnsBloodSugarTypeConditionModel = new HashMap<>(7);
                        _columnsBloodSugarTypeConditionModel.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, (String) null, 1));
                        _columnsBloodSugarTypeConditionModel.put("state", new TableInfo.Column("state", "INTEGER", true, 0, (String) null, 1));
                        // maxLow, maxNormal and maxDiabetes must be REAL in the database; a
                        // declared type with a different affinity fails the comparison.
                        _columnsBloodSugarTypeConditionModel.put("maxLow", new TableInfo.Column("maxLow", "REAL", true, 0, (String) null, 1));
                        _columnsBloodSugarTypeConditionModel.put("maxNormal", new TableInfo.Column("maxNormal", "REAL", true, 0, (String) null, 1));
                        _columnsBloodSugarTypeConditionModel.put("maxDiabetes", new TableInfo.Column("maxDiabetes", "REAL", true, 0, (String) null, 1));
                        _columnsBloodSugarTypeConditionModel.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, (String) null, 1));
                        _columnsBloodSugarTypeConditionModel.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, (String) null, 1));
                        TableInfo _infoBloodSugarTypeConditionModel = new TableInfo("blood_sugar_type_condition_model", _columnsBloodSugarTypeConditionModel, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                        TableInfo _existingBloodSugarTypeConditionModel = TableInfo.read(database, "blood_sugar_type_condition_model");
                        // The last table inverts the test: a match here means all six tables
                        // matched, so the valid result with no message is returned.
                        if (_infoBloodSugarTypeConditionModel.equals(_existingBloodSugarTypeConditionModel)) {
                            return new RoomOpenHelper.ValidationResult(true, (String) null);
                        }
                        return new RoomOpenHelper.ValidationResult(false, "blood_sugar_type_condition_model(com.zallalia.bpapp.data.model.BloodSugarTypeConditionModel).\n Expected:\n" + _infoBloodSugarTypeConditionModel + "\n Found:\n" + _existingBloodSugarTypeConditionModel);
                    }
                }, "5e9b8ebfafe27c82d6d2358c02c5992a", "dfa7f8b8ea78542c431119dc56078a26");
        Context context = configuration.context;
        String name = configuration.name;
        // Checked before building the helper configuration, whose builder takes the context.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The builder receives the configured database name and, as callback, the RoomOpenHelper
        // above, so every create, open, upgrade and validation event from the factory's helper
        // runs through the delegate.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelperCallback).build();
        // The concrete helper comes from the configured factory, so this class is not tied to one
        // SQLite implementation.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final void clearAllTables() {
        // Empties the six tables in one transaction.
        assertNotMainThread();
        // Obtained outside the try, so a failure to open skips both the finally block and
        // endTransaction.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `tracker_model`");
            db.execSQL("DELETE FROM `note_model`");
            db.execSQL("DELETE FROM `user_model`");
            db.execSQL("DELETE FROM `bmi_model`");
            db.execSQL("DELETE FROM `blood_sugar_model`");
            db.execSQL("DELETE FROM `blood_sugar_type_condition_model`");
            // Without this mark, endTransaction rolls back, so an exception from any DELETE leaves
            // all six tables as they were.
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The empty maps declare no shadow tables and no views; the six names are the tables whose
        // changes observers can be notified about.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "tracker_model", "note_model", "user_model", "bmi_model", "blood_sugar_model", "blood_sugar_type_condition_model");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO interface, including BloodSugarTypeConditionDao, maps to an empty list, so none
        // needs a type converter supplied when the database is built.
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
        // Double-checked locking: the volatile read skips the lock once the DAO exists, and the
        // second check inside the lock stops two racing threads from each constructing a
        // NoteDaoImpl.
        if (this.noteDao != null) {
            return this.noteDao;
        }
        synchronized (this) {
            if (this.noteDao == null) {
                this.noteDao = new NoteDaoImpl(this);
            }
            // Copied to a local inside the lock, so the method returns the instance it saw there
            // instead of re-reading the field.
            noteDaoImpl = this.noteDao;
        }
        return noteDaoImpl;
    }

    @Override
    public final TrackerDao trackerDao() {
        TrackerDaoImpl trackerDaoImpl;
        // Same double-checked pattern as noteDao, yielding a single TrackerDaoImpl.
        if (this.trackerDao != null) {
            return this.trackerDao;
        }
        synchronized (this) {
            if (this.trackerDao == null) {
                this.trackerDao = new TrackerDaoImpl(this);
            }
            trackerDaoImpl = this.trackerDao;
        }
        return trackerDaoImpl;
    }

    @Override
    public final UserDao userDao() {
        UserDaoImpl userDaoImpl;
        // Same double-checked pattern, yielding a single UserDaoImpl.
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new UserDaoImpl(this);
            }
            userDaoImpl = this.userDao;
        }
        return userDaoImpl;
    }

    @Override
    public final BmiDao bmiDao() {
        BmiDaoImpl bmiDaoImpl;
        // Same double-checked pattern as noteDao; every call after the first returns the one
        // BmiDaoImpl built with this database.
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
        // As in noteDao, one BloodSugarDaoImpl is created per database instance, on the first
        // call.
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
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations: the list is empty, and at schema version 1 there is no earlier
        // version to migrate from.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }
}
