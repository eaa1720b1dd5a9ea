package app.data.dao

import androidx.room.Dao

/**
 * Access to blood_sugar_type_condition_model. The app reads nothing from it yet; AppDatabase_Impl
 * names it among its DAOs.
 */
@Dao
interface BloodSugarTypeConditionDao
