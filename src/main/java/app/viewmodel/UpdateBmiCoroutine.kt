/*
 * Updates a BMI record by passing it to the DAO's insert.
 */
package app.viewmodel

import com.zallalia.bpapp.data.model.BMIModel

internal suspend fun BmiViewModel.updateBmiCoroutine(bmi: BMIModel) {
    repository.dao.insert(bmi)
}
