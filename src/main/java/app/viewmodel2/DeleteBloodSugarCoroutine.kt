package app.viewmodel2

import com.zallalia.bpapp.data.model.BloodSugarModel

internal suspend fun BloodSugarViewModel.deleteBloodSugarCoroutine(bloodSugar: BloodSugarModel) {
    // Deletes by bloodSugarId alone; the model's other fields are not used.
    repository.dao.deleteById(bloodSugar.bloodSugarId)
}
