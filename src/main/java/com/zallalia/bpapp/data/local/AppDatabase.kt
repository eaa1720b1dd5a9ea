package com.zallalia.bpapp.data.local

import androidx.room.RoomDatabase
import app.data.dao.BloodSugarDao
import app.data.dao.BmiDao
import app.data.dao.NoteDao
import app.data.dao.TrackerDao
import app.data.dao.UserDao

/**
 * Room generates the implementation, and each abstract method returns its generated DAO.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun readingDao(): BloodSugarDao
    abstract fun goalDao(): BmiDao
    abstract fun reminderDao(): NoteDao
    abstract fun profileDao(): TrackerDao
    abstract fun tagDao(): UserDao

    companion object {
        /**
         * Volatile, so a write from one thread is seen by the others.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null
    }
}
