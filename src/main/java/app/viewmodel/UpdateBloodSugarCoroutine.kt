/*
 * Updates a blood sugar reading through the DAO's single insert, so the DAO's insert decides how
 * an existing row is handled.
 */
package app.viewmodel

import com.zallalia.bpapp.data.model.BloodSugarModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun BloodSugarViewModel.updateBloodSugarCoroutine(bloodSugar: BloodSugarModel) {
    repository.dao.insert(bloodSugar)
}

/**
 * The update as a coroutine body, for viewModelScope.launch(block = ...).
 */
class UpdateBloodSugarCoroutine(
    private val viewModel: BloodSugarViewModel,
    private val bloodSugar: BloodSugarModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only forwards the reading; the scope is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateBloodSugarCoroutine(bloodSugar)
    }
}
