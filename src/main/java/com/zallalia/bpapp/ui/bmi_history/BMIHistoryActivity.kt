/*
 * Shows the saved BMI entries as a vertical list and opens the add screen to edit an entry when it
 * is tapped. setupObservers creates the adapter and observeData collects the view model's BMI list
 * flow into it, so the adapter has to exist before the first emission arrives. Each emission
 * replaces the whole adapter contents and switches the empty view on or off.
 */
package com.zallalia.bpapp.ui.bmi_history

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.bloodpressure.util.AnalyticsHolder
import app.ui.adapter.BmiHistoryAdapter
import app.viewmodel.BmiViewModel
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.BMIModel
import com.zallalia.bpapp.ui.bmi_add.BMIAddActivity
import com.zallalia.bpapp.databinding.ActivityBmiHistoryBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BMIHistoryActivity : BaseActivity<ActivityBmiHistoryBinding>() {

    private val viewModel: BmiViewModel by viewModels()
    lateinit var mAdapter: BmiHistoryAdapter
    /**
     * The result callback is empty, so anything the edit screen returns is ignored here.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    override fun onResume() {
        super.onResume()
        AnalyticsHolder.logScreen("BMI History", "BMIHistoryActivity")
    }

    override fun inflateBinding(): ActivityBmiHistoryBinding = ActivityBmiHistoryBinding.inflate(layoutInflater)

    override fun onReady() = Unit

    override fun setupObservers() {
        binding.recyclerView.also { recyclerView ->
            recyclerView.setHasFixedSize(true)
            // The click lambda gets the tapped entry and sends it as the "ARG_TRACKER" extra, so
            // the add screen opens with that entry.
            mAdapter = BmiHistoryAdapter(recyclerView.context) {
                // Open the selected entry for editing
                val intent = Intent(this@BMIHistoryActivity, BMIAddActivity::class.java)
                intent.putExtra("ARG_TRACKER", it)
                launcher.launch(intent)
            }
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = mAdapter
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setToolbarTitle(getString(R.string.text_history))
    }

    override fun observeData() {
        lifecycleScope.launch {
            viewModel.getBmiList().collectLatest {
                // A null emission is skipped, which leaves the list from the previous emission on
                // screen.
                it ?: return@collectLatest
                val bmiList = it as ArrayList<BMIModel>

                // Clearing before adding makes the list match only the latest emission instead of
                // piling up duplicates.
                mAdapter.clearItems()
                mAdapter.addItems(bmiList)

                // The empty view shows only for an empty list, so an emission of zero entries
                // gives VISIBLE and one of three entries gives GONE.
                if (bmiList.isEmpty())
                    binding.emptyView.visibility = View.VISIBLE
                else binding.emptyView.visibility = View.GONE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow enabled in setupObservers closes this screen with finish().
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
