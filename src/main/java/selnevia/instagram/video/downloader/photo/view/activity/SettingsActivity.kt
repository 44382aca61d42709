/*
 * Builds the settings screen: onCreate fills each row from stored state and connects its clicks.
 * The saved-media row appears only when the web view cookie string holds a non-empty sessionid.
 * The quick-download switch reads the quick_download flag in common_sp, and the saved-media switch
 * reads InsDataRepository.showMySavedFlag. Rows pass SettingsClickListener the indexes 0 to 5.
 * Folder-picker results go to FolderResultCallback through folderLauncher, and the three helper
 * fields are lazy, so each is built only on first access.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.batch.SwitchCheckedListener
import app.coroutines.setDebouncedClickListener
import app.data.InsDataRepository
import app.databinding.SettingsBindingBase
import app.dialog2.ChooseDownloadFolderDialog
import app.download2.AppRepositories
import app.language.LanguageDialog
import app.language.LanguageManager
import app.screens.BaseActivity
import app.screens.FolderResultCallback
import app.screens.SettingsClickListener
import storage.StorageHelper
import instagram.video.downloader.story.saver.R
import java.util.regex.Pattern

class SettingsActivity : BaseActivity() {

    lateinit var folderLauncher: ActivityResultLauncher<Intent>

    lateinit var binding: SettingsBindingBase

    /**
     * subscriptionHelper passes this to its dialog, so reading subscriptionHelper also builds this
     * object.
     */
    val billingHelper by lazy {
        ChooseStateHandler(this)
    }

    val languageHelper by lazy {
        LanguageDialog(this)
    }

    val subscriptionHelper by lazy {
        ChooseDownloadFolderDialog(
            this,
            false,
            billingHelper,
            "setting_page",
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)

        // Set status bar and navigation bar color to transparent
        setStatusAndNavigationBarColor(
            ContextCompat.getColor(this, R.color.tt_transparent)
        )

        // Set top padding for clContent to handle status bar
        setImmersionPaddingTop(binding.rootLayout)

        supportActionBar?.title = getString(R.string.settings)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.selectedLanguageText.text = LanguageManager.currentLanguage()

        // Below API 29 the row is made visible; at 29 and above, this code leaves the visibility
        // the layout gives it.
        if (Build.VERSION.SDK_INT < 29){
            binding.notificationLayout.visibility = View.VISIBLE
        }

        // matches() needs the whole cookie string to fit. The group stops at the next ';', so
        // "sessionid=s; b=2; c=3" captures "s". If sessionid is the last cookie with no ';' after
        // it, the group runs to the end of the string.
        val sessIdPattern = Pattern.compile(".*sessionid=([^;]*).*")
        val cookie = try {
            CookieManager.getInstance().getCookie("https://www.instagram.com/")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // A null or empty cookie skips matching, so sessionId stays null and the row is hidden.
        // The same happens when the string has no sessionid at all.
        val sessIdMatcher = if (cookie.isNullOrEmpty()) null else sessIdPattern.matcher(cookie)
        val matched = sessIdMatcher?.matches() ?: false
        val sessionId = if (matched) sessIdMatcher?.group(1) else null
        if (sessionId?.isNotEmpty() == true) {
            binding.mySavedMediaLayout.visibility = View.VISIBLE
        } else {
            binding.mySavedMediaLayout.visibility = View.GONE
        }

        val appContext = AppRepositories.appContext
        // The switch is on when the preference has never been written.
        binding.notificationSwitch.isChecked =
            appContext.getSharedPreferences("common_sp", Context.MODE_PRIVATE).getBoolean("quick_download", true)

        binding.notificationSwitch.setDebouncedClickListener(
            listener = SettingsClickListener(this, 5)
        )

        binding.mySavedMediaSwitch.setOnCheckedChangeListener(SwitchCheckedListener(this))

        // Keeps the text before the first dash, so 1.0-beta gives 1.0, and a string with no dash
        // is kept whole.
        val subVersion =
            "2.13.3".split("-").getOrNull(0)
                ?: ""

        binding.versionText.text = "v$subVersion(261)"

        binding.languageLayout.setDebouncedClickListener(
            listener = SettingsClickListener(this, 0)
        )

        updateStorageLabel()

        binding.chooseFolderLayout.setDebouncedClickListener(
            listener = SettingsClickListener(this, 1)
        )

        binding.cancelSubscriptionText.setDebouncedClickListener(
            listener = SettingsClickListener(this, 2)
        )

        binding.titleText.setDebouncedClickListener(
            listener = SettingsClickListener(this, 3)
        )

        binding.privacyPolicyText.setDebouncedClickListener(
            listener = SettingsClickListener(this, 4)
        )

        // The checked-change listener is already attached, so this assignment calls
        // SwitchCheckedListener whenever it changes the switch state.
        binding.mySavedMediaSwitch.isChecked = InsDataRepository.showMySavedFlag.value ?: false

        // registerForActivityResult has to run before the activity is started, which is why it is
        // called in onCreate rather than on first click.
        folderLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            FolderResultCallback(this)
        )
    }

    /**
     * An empty or null saved path hides the folder row. PHONE and any unrecognised value show the
     * phone label, and only sdcard shows the SD label.
     */
    fun updateStorageLabel() {
        if (!StorageHelper.getSavedPath().isNullOrEmpty()) {
            val storage = StorageHelper.getSavedPath()
            binding.selectedFolderText.setText(
                if (storage == "PHONE")
                    R.string.text_storage_local_phone
                else if (storage == "sdcard")
                    R.string.text_storage_local_sd
                else
                    R.string.text_storage_local_phone
            )
            binding.chooseFolderLayout.visibility = View.VISIBLE
        } else {
            binding.chooseFolderLayout.visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow is treated the same as the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val INIT_MARKER = 0
    }
}
