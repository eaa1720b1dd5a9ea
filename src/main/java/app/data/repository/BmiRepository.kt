/*
 * Exposes the BMI data access object, fetched once from the given database.
 */
package app.data.repository

import app.data.dao.BmiDao
import com.zallalia.bpapp.data.local.AppDatabase

/**
 * The BMI entries of the app's database.
 */
class BmiRepository(database: AppDatabase) {
    val dao: BmiDao = database.bmiDao()
}
