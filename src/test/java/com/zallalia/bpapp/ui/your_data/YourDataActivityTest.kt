/*
 * Fills in the user data form, then checks the stored row and how the form reloads it. Started
 * with ARG_SHOW_BACK_BUTTON true, the screen must show its back button. After gender, age, height,
 * weight and both units are set, save must finish the screen and leave one user row with those
 * values. Building the screen again from the same intent must refill the fields and check the same
 * radio buttons.
 */
package com.zallalia.bpapp.ui.your_data

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.local.AppDatabase
import com.zallalia.bpapp.data.local.FreshDatabase
import com.zallalia.bpapp.data.model.UserModel
import com.zallalia.bpapp.idleUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class YourDataActivityTest {

    @get:Rule
    val database = FreshDatabase()

    @Test
    fun saveInsertsTheUserWithItsUnits() {
        val intent = Intent(RuntimeEnvironment.getApplication(), YourDataActivity::class.java)
            .putExtra(YourDataActivity.ARG_SHOW_BACK_BUTTON, true)
        val screen = Robolectric.buildActivity(YourDataActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.btn_back).visibility)
        screen.requireViewById<View>(R.id.gender_female).performClick()
        screen.requireViewById<EditText>(R.id.age_edit_text).setText("42")
        screen.requireViewById<EditText>(R.id.height_edit_text).setText("5.7")
        screen.requireViewById<View>(R.id.height_unit_ft).performClick()
        screen.requireViewById<EditText>(R.id.weight_edit_text).setText("150")
        screen.requireViewById<View>(R.id.weight_unit_lb).performClick()
        screen.requireViewById<View>(R.id.save_button).performClick()

        idleUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        val users = runBlocking { AppDatabase.instance!!.userDao().getAll().first() }
        // The expected model takes its userId from the stored row, because the test cannot know
        // the id in advance. All other fields are compared as the strings that were typed or
        // chosen, with the units ft and lb.
        assertEquals(listOf(UserModel(users[0].userId, "Female", "42", "5.7", "ft", "150", "lb")), users)

        // opened again, the form shows what was saved
        val again = Robolectric.buildActivity(YourDataActivity::class.java, intent).setup().get()
        val age = again.requireViewById<EditText>(R.id.age_edit_text)
        // The saved values arrive after the screen opens, so the test waits until the age field is
        // filled before reading the form.
        idleUntil { age.text.isNotEmpty() }
        assertEquals(listOf("42", "5.7", "150"), listOf(R.id.age_edit_text, R.id.height_edit_text, R.id.weight_edit_text).map { again.requireViewById<EditText>(it).text.toString() })
        assertEquals(listOf(true, true, true), listOf(R.id.gender_female, R.id.height_unit_ft, R.id.weight_unit_lb).map { again.requireViewById<RadioButton>(it).isChecked })
    }
}
