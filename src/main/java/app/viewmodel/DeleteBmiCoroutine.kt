/*
 * Deletes one BMI record from the DAO by its bmiId.
 */
package app.viewmodel

import com.zallalia.bpapp.data.model.BMIModel

internal suspend fun BmiViewModel.deleteBmiCoroutine(bmi: BMIModel) {
    repository.dao.deleteById(bmi.bmiId)
}
