package app.viewmodel2

import com.zallalia.bpapp.data.model.BloodSugarModel

internal suspend fun BloodSugarViewModel.saveBloodSugarCoroutine(bloodSugar: BloodSugarModel) {
    // Wraps the single record in a list for the batch insert.
    repository.dao.insertAll(listOf(bloodSugar))
}
