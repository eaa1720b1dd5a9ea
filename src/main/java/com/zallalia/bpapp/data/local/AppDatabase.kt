package com.zallalia.bpapp.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.prefs.StartingNotesCallback
import com.zallalia.bpapp.BloodPressureTrackerApplication
import app.data.dao.BloodSugarDao
import app.data.dao.BmiDao
import app.data.dao.NoteDao
import app.data.dao.TrackerDao
import app.data.dao.UserDao

/**
 * Room generates the implementation, and each abstract method returns its generated DAO.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun bloodSugarDao(): BloodSugarDao
    abstract fun bmiDao(): BmiDao
    abstract fun noteDao(): NoteDao
    abstract fun trackerDao(): TrackerDao
    abstract fun userDao(): UserDao

    companion object {
        /**
         * Volatile, so a write from one thread is seen by the others.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * The app's one database, opened by [getDatabase] on first read from the application.
         */
        @JvmStatic
        var instance: AppDatabase?
            get() = INSTANCE ?: getDatabase(BloodPressureTrackerApplication.instance.get()!!)
            set(value) {
                INSTANCE = value
            }

        /**
         * The one place that builds the database: once, from the application context, in the file
         * "app_database", with the starting notes seeded when the file is first created.
         */
        @JvmStatic
        fun getDatabase(context: Context): AppDatabase {
            INSTANCE?.let { return it }
            synchronized(AppDatabase::class.java) {
                return INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
                    .addCallback(StartingNotesCallback(context.applicationContext))
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
