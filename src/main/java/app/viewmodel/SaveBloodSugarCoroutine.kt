/*
 * Inserts one blood sugar reading through the DAO as a single-element list, either as a suspend
 * extension or as a launch body.
 */
package app.viewmodel

import com.zallalia.bpapp.data.model.BloodSugarModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun BloodSugarViewModel.saveBloodSugarCoroutine(bloodSugar: BloodSugarModel) {
    repository.dao.insertAll(listOf(bloodSugar))
}

/**
 * The insert as a coroutine body, for viewModelScope.launch(block = ...).
 */
class SaveBloodSugarCoroutine(
    private val viewModel: BloodSugarViewModel,
    private val bloodSugar: BloodSugarModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and forwards the reading.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.saveBloodSugarCoroutine(bloodSugar)
    }
}
