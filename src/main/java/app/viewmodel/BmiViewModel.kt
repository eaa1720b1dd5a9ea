/*
 * Exposes stored BMI records as a StateFlow and turns save, update and delete requests into
 * coroutines in viewModelScope, each calling an extension function in this package that reaches
 * the DAO through repository. The repository is built once in init from AppDatabase.instance, so
 * that instance must be set before this view model is created.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.zallalia.bpapp.data.model.NoteModel
import kotlinx.coroutines.launch
import java.util.Date
import app.base.DashboardViewModel
import app.data.repository.BmiRepository
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.model.BMIModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class BmiViewModel : DashboardViewModel() {
    var repository: BmiRepository

    init {
        // The app's one database.
        repository = BmiRepository(AppDatabase.instance!!)
    }

    fun getBmiList(): StateFlow<List<BMIModel>?> {
        // Each call creates a new StateFlow in viewModelScope. Null marks "nothing loaded yet" and
        // is separate from an empty list.
        return repository.dao.getAll().stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            null
        )
    }

    fun saveBmi(weight: String, height: String, date: Date, notes: ArrayList<NoteModel>) {
        // Id 0 is passed for a new record, and the constructor takes height before weight, the
        // reverse of this method's parameter order.
        val bmi = BMIModel(0, height, weight, date, notes)
        viewModelScope.launch { saveBmiCoroutine(bmi) }
    }

    fun updateBmi(bmi: BMIModel) {
        viewModelScope.launch { updateBmiCoroutine(bmi) }
    }

    fun deleteBmi(bmi: BMIModel) {
        viewModelScope.launch { deleteBmiCoroutine(bmi) }
    }
}
