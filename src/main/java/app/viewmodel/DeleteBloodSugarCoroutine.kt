/*
 * Deletes one blood sugar reading from the DAO by its bloodSugarId, either as a suspend extension
 * or wrapped in a class that launch can run.
 */
package app.viewmodel

import com.zallalia.bpapp.data.model.BloodSugarModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun BloodSugarViewModel.deleteBloodSugarCoroutine(bloodSugar: BloodSugarModel) {
    repository.dao.deleteById(bloodSugar.bloodSugarId)
}

/**
 * The delete as a coroutine body, for viewModelScope.launch(block = ...).
 */
class DeleteBloodSugarCoroutine(
    private val viewModel: BloodSugarViewModel,
    private val bloodSugar: BloodSugarModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope goes unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deleteBloodSugarCoroutine(bloodSugar)
    }
}
