/*
 * Base for screens that use view binding: onCreate inflates the binding through inflateBinding,
 * sets up the system bars according to API level, then calls the overridable hooks in a fixed
 * order. attachBaseContext is final, so each subclass gets the stored language before it is
 * created. onResume may show a forced-update dialog. requestPermissions checks runtime permissions
 * and all-files access, then either schedules alarms on MainActivity or asks the user for what is
 * missing, while hasAllPermissions answers the same question without prompting.
 */
package app.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.LocaleList
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.WindowManager
import app.bloodpressure.util.AppUtils
import app.bloodpressure.util.LocaleContextWrapper
import app.prefs.AppPreferences
import app.update.UpdateDialog
import com.zallalia.bpapp.ui.language.LanguageActivity
import com.zallalia.bpapp.ui.main.MainActivity
import com.zallalia.bpapp.ui.splash.SplashActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import java.util.Locale
import settings.SettingsProvider

abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate before any hook runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    /**
     * Both launchers are registered as property initializers, during construction, because
     * registerForActivityResult must be called before the activity is started.
     */
    private val manageStorageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ManageStorageResultCallback)
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultCallback(this)
    )

    /**
     * Called once in onCreate; the returned root becomes the content view.
     */
    protected abstract fun inflateBinding(): B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = inflateBinding()
        setContentView(binding.root)

        val window = window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, true)
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, true)
        }

        // Below API 30 the bars are hidden with the legacy systemUiVisibility flags, and
        // IMMERSIVE_STICKY lets a swipe reveal them briefly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT
                decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        )
            }
        } else {
            // From API 30 the insets controller hides both bars, and a swipe shows them
            // transiently while they stay hidden.
            val window = window
            val decorView: View = window.decorView

            val insetsController = WindowInsetsControllerCompat(window, decorView)

            setTranslucent(true)
            insetsController.hide(WindowInsetsCompat.Type.statusBars())
            insetsController.hide(WindowInsetsCompat.Type.navigationBars())
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }


        ViewCompat.setOnApplyWindowInsetsListener(binding.root, NavigationBarInsetsListener)
        // setupObservers and setupAds run before initData and the other hooks, so they cannot rely
        // on state those hooks create.
        setupObservers()
        setupAds()

        // On API 33 and later, back handling goes through this callback at priority 1000; below
        // that, onBackPressed routes to the legacy hook.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                1000, BackPressedCallback(this)
            )
        }

        // Hook order is fixed: data, views, then listeners, then onReady, so listeners can rely on
        // initialized views.
        initData()
        initViews()
        initListeners()
        // observeData runs after views and listeners are set up, so it sees a fully initialized
        // screen.
        observeData()
        onReady()
    }

    /**
     * By default the event goes to onBackPressedDispatcher; onBackPressed calls this only below
     * API 33.
     */
    open fun onBackPressedLegacy() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Final, so subclasses customize back behaviour through onBackPressedLegacy;
     * super.onBackPressed runs after it on every API level.
     */
    @Deprecated("Deprecated in Java")
    final override fun onBackPressed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            onBackPressedLegacy()
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // The forced-update check is skipped on the main, splash and language screens and on the
        // first run; on any other screen it repeats on every resume.
        if (this !is MainActivity && this !is SplashActivity && this !is LanguageActivity) {
            if (!AppPreferences.isFirstRun()){
                val jsonData = SettingsProvider.getInstance().getUpdateInfo()
                // A null result from parseEntry shows nothing; the dialog appears only for an
                // entry whose updateType is exactly "force" and whose code exceeds 31.
                val appUpdate = AppUtils.parseEntry(jsonData)
                if (appUpdate != null && appUpdate.updateType == "force"){
                    if (31 < appUpdate.code){
                        UpdateDialog(this).show(supportFragmentManager, "UpdateAppDialog")
                    }
                }
            }
        }
    }

    protected open fun setupObservers() {}
    protected open fun setupAds() {}
    protected open fun initViews() {}
    protected open fun initListeners() {}
    protected open fun initData() {}
    protected open fun observeData() {}

    protected open fun onReady() {}


    /**
     * Returns the entries equal to MANAGE_EXTERNAL_STORAGE, or an empty list if it was not
     * requested.
     */
    private fun filterManageStoragePermissions(permissions: Array<out String>) =
        permissions.filter { permission -> permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE }

    /**
     * On the all-granted path this casts itself to MainActivity to call scheduleAlarms, so that
     * path expects to run in MainActivity.
     */
    protected fun requestPermissions(permissions: Array<String>) {

        //finding permissions that are not granted yet
        val notGrantedPermissions = mutableListOf<String>()
        var isPermissionGranted = true
        // Each entry, MANAGE_EXTERNAL_STORAGE included, is checked with checkSelfPermission, and
        // any refusal clears isPermissionGranted; map is used only for its side effects.
        permissions.map { permission ->
            if (ContextCompat.checkSelfPermission(applicationContext, permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                notGrantedPermissions.add(permission)
                isPermissionGranted = false
            }
        }


        //request for manage all files permission
        val manageStoragePermissions = filterManageStoragePermissions(permissions)

        // All-files access is considered only on API 30 and later when it was requested; otherwise
        // the value repeats isPermissionGranted, which leaves the AND below unchanged.
        val isManageStoragePermissionGranted: Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && manageStoragePermissions.isNotEmpty()) {
                if (!Environment.isExternalStorageManager()) {
                    // The app-specific settings screen is tried first; if launching it throws, the
                    // generic all-files-access screen opens instead.
                    try {
                        val intent =
                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.data = Uri.parse(
                            String.format(
                                "package:%s",
                                applicationContext.packageName
                            )
                        )
                        manageStorageLauncher.launch(intent)
                    } catch (e: Exception) {
                        manageStorageLauncher.launch(Intent().apply { action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION })
                    }
                    // Access is read as soon as the launch call returns; if it is still false, the
                    // permission joins the list for the system request.
                    val isGranted = Environment.isExternalStorageManager()
                    if (!isGranted) {
                        notGrantedPermissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    }
                    isGranted

                } else true
            } else isPermissionGranted


        isPermissionGranted = isPermissionGranted && isManageStoragePermissionGranted

        // Example: with CAMERA granted and no storage permission requested, the result is true and
        // alarms are scheduled; with CAMERA denied, the system dialog opens for CAMERA alone.
        if (isPermissionGranted) {
            (this as MainActivity).scheduleAlarms()
        } else {
            permissionLauncher.launch(notGrantedPermissions.toTypedArray())
        }
    }

    /**
     * Counts the granted entries and compares the count with the array size, without prompting; an
     * empty array gives 0 == 0, which is true.
     */
    protected fun hasAllPermissions(permissions: Array<String>): Boolean {

        val rawCheckPermissions =
            permissions.filterNot { it == Manifest.permission.MANAGE_EXTERNAL_STORAGE }

        // takeWhile stops at the first denied permission, so later granted ones are not counted.
        // Example: for [A, B, MANAGE_EXTERNAL_STORAGE] with A denied, B granted and all-files
        // access on, the count is 0 + 1 = 1, not 3, so the result is false.
        val coreGrantedPermissions = rawCheckPermissions.takeWhile {
            ContextCompat.checkSelfPermission(applicationContext, it) == PackageManager.PERMISSION_GRANTED
        }

        var grantedCount = coreGrantedPermissions.size

        val manageStoragePermissions = filterManageStoragePermissions(permissions)

        // Below API 30 a requested MANAGE_EXTERNAL_STORAGE is never counted, so the result is
        // false whenever it is in the array.
        if (manageStoragePermissions.isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                grantedCount++
            }
        }

        return grantedCount == permissions.size
    }


    fun setToolbarTitle(title: String) {
        // When there is no action bar, supportActionBar is null and the title is left unchanged.
        supportActionBar?.run {
            // RelativeSizeSpan(1f) covers the whole title and keeps it at its normal size.
            val spannableTitle = SpannableString(title)
            spannableTitle.setSpan(
                RelativeSizeSpan(1f),
                0,
                title.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            this.title = spannableTitle
        }
    }

    /**
     * Runs before onCreate, so resources loaded afterwards use the stored language.
     */
    final override fun attachBaseContext(newBase: Context) {
        var context = newBase
        if (AppPreferences.getStoredLanguage() != null) {
            // getStoredLanguage is read twice, and the !! relies on the second read still being
            // non-null.
            val locale = Locale(AppPreferences.getStoredLanguage()!!)

            val resources = context.resources
            val configuration = resources.configuration

            val localeList = LocaleList(locale)
            // This also sets the process-wide default LocaleList, not only the locale of this
            // context.
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            // From API 25 a new configuration context is built; below that the existing resources
            // are updated in place and the original context is kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                context = context.createConfigurationContext(configuration)
            } else {
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
            // Only this branch wraps the context; with no stored language, newBase is attached
            // unchanged.
            super.attachBaseContext(LocaleContextWrapper(context))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_REQUEST_CODE = 0
    }

}
