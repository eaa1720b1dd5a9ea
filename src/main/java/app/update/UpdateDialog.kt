/*
 * Shows an update prompt built from the stored update info: OK opens the app store, and Cancel and
 * dismissal depend on whether the type is "force". initListeners parses the config, and if that
 * gives null it returns before wiring any button, leaving config unset.
 */
package app.update

import android.app.Activity
import android.content.DialogInterface
import app.base.BaseDialogFragment
import app.bloodpressure.util.AppUtils
import app.bloodpressure.util.bindClick
import com.zallalia.bpapp.databinding.DialogUpdateBinding
import settings.SettingsProvider
import kotlin.system.exitProcess

class UpdateDialog(var activity: Activity) : BaseDialogFragment<DialogUpdateBinding>() {

    lateinit var config: UpdateConfig
    override fun onDismiss(dialog: DialogInterface) {
        // Without this check, reading an unset lateinit config would throw here.
        if (::config.isInitialized) {
            // A forced update closes the app when the dialog goes away
            if (config.updateType == "force") {
                exitProcess(-1)
            }
        }
        super.onDismiss(dialog)
    }

    override fun inflateBinding(): DialogUpdateBinding =
        DialogUpdateBinding.inflate(layoutInflater)

    override fun initListeners() {
        val rawConfig = SettingsProvider.getInstance().getUpdateInfo()
        config = AppUtils.parseEntry(rawConfig) ?: return

        binding.updateCancel.bindClick {
            context?.let {
                if (config.updateType == "force") {
                    activity.finishAffinity()
                } else {
                    dismiss()
                }
            }
            // Runs in both branches, so for "force" this dismissal reaches onDismiss, which ends
            // the process.
            dismiss()
        }

        binding.updateOk.bindClick {
            context?.let {
                AppUtils.openAppStore(it)
            }
        }
    }
}
