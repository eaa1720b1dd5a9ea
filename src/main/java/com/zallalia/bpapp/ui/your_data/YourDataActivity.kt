/*
 * Loads the single stored user into a form and writes the form back as that same row. initData
 * fills the widgets once from the first non-null user list, and initListeners wires the back and
 * save buttons. save builds a UserModel from the current widgets and inserts it before finishing.
 */
package com.zallalia.bpapp.ui.your_data

import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.bloodpressure.util.bindClick
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.UserModel
import com.zallalia.bpapp.databinding.ActivityYourDataBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import viewmodel.UserViewModel

/**
 * The user's data (gender, age, height and weight with their units), saved as a user row; Main
 * then takes the units of the first user for its labels.
 */
class YourDataActivity : BaseActivity<ActivityYourDataBinding>() {

    override fun inflateBinding() = ActivityYourDataBinding.inflate(layoutInflater)

    override fun initViews() {
        // The back button is shown only when the caller passed this extra as true. Otherwise its
        // visibility stays as the layout sets it.
        if (intent.getBooleanExtra(ARG_SHOW_BACK_BUTTON, false)) {
            binding.btnBack.visibility = android.view.View.VISIBLE
        }
    }

    /** The form starts from the stored user (the one row, id 0) when there is one. */
    override fun initData() {
        val userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        lifecycleScope.launch {
            // first() suspends until a non-null list arrives and then stops collecting, so later
            // changes to the users do not refill the form.
            val user = userViewModel.getUsers().filterNotNull().first().firstOrNull { it.userId == 0 } ?: return@launch
            // Stored strings are compared with the current resource strings, the same ones save
            // writes. A false result only unchecks this button and does not by itself check the
            // other choice.
            binding.genderFemale.isChecked = user.gender == getString(R.string.text_female)
            binding.ageEditText.setText(user.age)
            binding.heightEditText.setText(user.height)
            binding.heightUnitFt.isChecked = user.heightUnit == getString(R.string.text_unit_ft)
            binding.weightEditText.setText(user.weight)
            binding.weightUnitLb.isChecked = user.weightUnit == getString(R.string.text_unit_lb)
        }
    }

    override fun initListeners() {
        binding.btnBack.bindClick { finish() }
        binding.saveButton.bindClick { save() }
    }

    private fun save() {
        // Empty fields are saved as empty strings. The id is always 0, the id initData reads back.
        val user = UserModel(
            0,
            getString(if (binding.genderFemale.isChecked) R.string.text_female else R.string.text_male),
            binding.ageEditText.text.toString(),
            binding.heightEditText.text.toString(),
            getString(if (binding.heightUnitFt.isChecked) R.string.text_unit_ft else R.string.text_unit_cm),
            binding.weightEditText.text.toString(),
            getString(if (binding.weightUnitLb.isChecked) R.string.text_unit_lb else R.string.text_unit_kg)
        )
        val userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        lifecycleScope.launch {
            // The toast and finish run only after insertAll returns, since both follow it in the
            // same coroutine.
            userViewModel.dao.insertAll(listOf(user))
            Toast.makeText(this@YourDataActivity, R.string.text_saved, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    companion object {
        const val ARG_SHOW_BACK_BUTTON = "ARG_SHOW_BACK_BUTTON"
    }
}
