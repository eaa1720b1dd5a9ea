/*
 * Dialog that turns the user's typed feedback into an email to a fixed address and appends device
 * and app details. A click on save builds the message and tries Gmail directly. If Gmail is
 * missing it falls back to a chooser of apps that handle mailto, and if no app can take the
 * chooser it shows a toast. Cancel and any save with non-empty text both dismiss the dialog.
 */
package app.ui.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.icu.util.TimeZone
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.base.BaseDialogFragment
import app.prefs.AppPreferences
import app.bloodpressure.util.bindClick
import com.zallalia.bpapp.R
import com.zallalia.bpapp.databinding.DialogFeedbackBinding

class FeedbackDialog : BaseDialogFragment<DialogFeedbackBinding>() {

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    override fun inflateBinding(): DialogFeedbackBinding = DialogFeedbackBinding.inflate(layoutInflater)

    override fun initListeners() {
        binding.saveAction.bindClick {
            val requestCode = DEFAULT_REQUEST_CODE
            val feedbackText = binding.noteEditText.text
            // Empty or null text does nothing and leaves the dialog open.
            if (!feedbackText.isNullOrEmpty()) {
                val context = context
                // With no attached context nothing is sent, but the dialog is still dismissed
                // below.
                if (context != null) {
                    // Full screen size in pixels, read from the system resources rather than from
                    // this fragment's.
                    val height = Resources.getSystem().displayMetrics.heightPixels
                    val width = Resources.getSystem().displayMetrics.widthPixels
                    val toEmail = context.getString(R.string.email_admin)
                    val subject = context.getString(R.string.rating_subject_email)
                    val definitionText = binding.noteEditText.text.toString()
                    val bodyFormat = getString(R.string.text_feedback_body)
                    val deviceName = Build.MODEL
                    val androidVersion = Build.VERSION.SDK_INT.toString()
                    // The argument order must match the placeholders in text_feedback_body: app
                    // version, model, SDK level, width, height, stored language, then the default
                    // time zone's standard-time name.
                    val bodyEmail = String.format(
                        bodyFormat ,
                        "2.1.2" ,
                        deviceName ,
                        androidVersion ,
                        width.toString() ,
                        height.toString() ,
                        AppPreferences.instance.getStoredLanguage() ,
                        TimeZone.getDefault().getDisplayName(false, 0)
                    )
                    // The typed feedback comes first, followed by a blank line and then the device
                    // details.
                    val textEmail = "${definitionText}\n\n ${bodyEmail}"

                    val emailIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "message/rfc822"
                        putExtra(Intent.EXTRA_EMAIL , arrayOf(toEmail))
                        putExtra(Intent.EXTRA_SUBJECT , subject)
                        putExtra(Intent.EXTRA_TEXT , textEmail)
                        // Restricting the intent to the Gmail package makes resolveActivity return
                        // null when Gmail is not installed, and that null selects the fallback
                        // branch.
                        setPackage("com.google.android.gm")
                    }
                    if (emailIntent.resolveActivity(context.packageManager) != null) context.startActivity(emailIntent)
                    else {
                        // The mailto selector limits the chooser to email apps, while the
                        // ACTION_SEND intent still carries the recipient, subject and body extras.
                        val dataIntent = Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:") }
                        val emailIntentExtra = Intent(Intent.ACTION_SEND).apply {
                            selector = dataIntent
                            putExtra(Intent.EXTRA_EMAIL , arrayOf(toEmail))
                            putExtra(Intent.EXTRA_SUBJECT , subject)
                            putExtra(Intent.EXTRA_TEXT , textEmail)
                        }
                        // Thrown when no app can handle the chooser intent, and the user then gets
                        // a toast instead of a crash.
                        try {
                            context.startActivity(Intent.createChooser(emailIntentExtra, "Send mail..."))
                        } catch (ex : ActivityNotFoundException) {
                            Toast.makeText(
                                context ,
                                context.getString(R.string.no_email_app) ,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                dismiss()
            }
        }
        binding.cancelAction.bindClick { dismiss() }
        Handler(Looper.getMainLooper()).postDelayed({ }, 1500)
    }

}
