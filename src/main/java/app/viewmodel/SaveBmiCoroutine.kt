/*
 * Saves one BMI record through insertAll as a one-item list.
 */
package app.viewmodel

import com.zallalia.bpapp.data.model.BMIModel

internal suspend fun BmiViewModel.saveBmiCoroutine(bmi: BMIModel) {
    repository.dao.insertAll(listOf(bmi))
}
