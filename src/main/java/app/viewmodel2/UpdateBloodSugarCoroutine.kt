package app.viewmodel2

import com.zallalia.bpapp.data.model.BloodSugarModel

internal suspend fun BloodSugarViewModel.updateBloodSugarCoroutine(bloodSugar: BloodSugarModel) {
    // Goes through the single-record insert rather than insertAll.
    repository.dao.insert(bloodSugar)
}
