/*
 * Settings screen: each row opens the privacy page, the your-data or language screen, a share
 * sheet, a rating or feedback dialog, or a storage-permission request that leads to export. It
 * shares HomeViewModel with its host activity, and onCreateOptionsMenu reads that model's
 * selectedTab to decide whether to install its own menu and title.
 */
package com.zallalia.bpapp.ui.main.setting

import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import com.zallalia.bpapp.R
import com.zallalia.bpapp.ui.language.LanguageActivity
import com.zallalia.bpapp.ui.main.MainActivity
import com.zallalia.bpapp.ui.web_view.WebViewActivity
import com.zallalia.bpapp.ui.your_data.YourDataActivity
import com.zallalia.bpapp.databinding.FragmentSettingBinding
import app.ui.dialog.FeedbackDialog
import app.ui.dialog.RatingDialog
import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import app.export.ExportCallback
import app.bloodpressure.util.ViewClickBinder
import app.viewmodel.HomeViewModel

class SettingFragment : BaseFragment<FragmentSettingBinding, HomeViewModel>() {

    /**
     * The grant or denial result goes to ExportCallback, which is built with this fragment and 0,
     * not to a method of this class.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ExportCallback(this, 0))

    // Activity result launchers must be registered before the fragment reaches onCreate, so
    // this is done in the constructor (the property above) rather than in a lifecycle callback.


    override fun initListeners() {

        ViewClickBinder.setClickListener(binding.privacyPolicy) {
                // context is null while the fragment is detached, and then no Intent is built.
                val intent : Intent? = context?.let { context ->
                    Intent(context, WebViewActivity::class.java).apply {
                        // WebViewActivity gets the page title and address through the "title" and
                        // "url" extras.
                        putExtra("title", getString(R.string.text_privacy_policy))
                        putExtra("url", "https://privacy.example/policy")
                    }
                }

                startActivity(intent)

        }

        ViewClickBinder.setClickListener(binding.share) {
            context?.let { context ->
                val descriptionText = context.getString(R.string.description_to_share_app)

                // A plain-text ACTION_SEND carries the share description as subject and the store
                // page address as body; createChooser, with an empty title, lets the user pick the
                // target app.
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, descriptionText)
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "http://play.google.com/store/apps/details?id=com.zallalia.bpapp"
                    )
                }

                val shareIntent = Intent.createChooser(sendIntent, "")
                context.startActivity(shareIntent)

            }
        }

        // Both dialogs use childFragmentManager, so they belong to this fragment rather than to
        // the activity.
        ViewClickBinder.setClickListener(binding.rateUs){
            RatingDialog().show(childFragmentManager, "RatingUsDialog")
        }

        ViewClickBinder.setClickListener(binding.feedback){
            FeedbackDialog().show(childFragmentManager, "FeedbackDialog")
        }

        ViewClickBinder.setClickListener(binding.yourData) {
            val intent : Intent? = context?.let { context ->
                Intent(context, YourDataActivity::class.java).apply {
                    putExtra("ARG_SHOW_BACK_BUTTON", true)
                }
            }
            startActivity(intent)
        }


        // LanguageActivity takes its back flag under "show_back", not under the
        // ARG_SHOW_BACK_BUTTON key that YourDataActivity uses.
        ViewClickBinder.setClickListener(binding.language) {
            val intent : Intent? = context?.let { context ->
                Intent(context, LanguageActivity::class.java).apply {
                    putExtra("show_back", true)
                }
            }
            startActivity(intent)
        }

        ViewClickBinder.setClickListener(binding.exportFile) {
            // Asks for the storage permission; ExportCallback exports once it is granted.
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is replaced only while the fragment is added and the shared selectedTab holds
        // 2. Otherwise the existing menu stays. The cast requires the host to be MainActivity.
        if (isAdded) {
            if (mViewModel.selectedTab.value == 2) {
                menu.clear()
                inflater.inflate(R.menu.setting_nav_menu, menu)
                (activity as MainActivity).setToolbarTitle(getString(R.string.title_app))
            }
        }
    }

    override fun initViews() {

    }

    override fun initData() {
        // Scoping to requireActivity() returns the activity's HomeViewModel, so selectedTab is
        // state shared with it. setHasOptionsMenu(true) makes onCreateOptionsMenu run at all.
        mViewModel =
            ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        setHasOptionsMenu(true)
    }

    override fun inflateBinding(): FragmentSettingBinding {
        return FragmentSettingBinding.inflate(layoutInflater)
    }
}
