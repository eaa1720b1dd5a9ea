/*
 * Holds the blood sugar data access object, fetched once from the given database, for callers to
 * use directly.
 */
package app.data.repository

import app.data.dao.BloodSugarDao
import com.zallalia.bpapp.data.local.AppDatabase

/**
 * The blood sugar readings of the app's database.
 */
class BloodSugarRepository(database: AppDatabase) {
    val dao: BloodSugarDao = database.bloodSugarDao()
}
