package com.valvirex.v2.app

import android.Manifest
import android.app.role.RoleManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Telephony
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valvirex.v2.R
import com.valvirex.v2.data.local.db.dao.MessageTemplateDao
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.data.remote.TokenManager
import com.valvirex.v2.data.sync.SmsSyncManager
import com.valvirex.v2.service.SyncService
import com.valvirex.v2.ui.MainScreen
import com.valvirex.v2.ui.theme.ValviRexTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The one activity: asks for permissions, offers the default SMS role, hosts [MainScreen]. */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject lateinit var dataStore: DataStore<Preferences>
    @Inject lateinit var smsSyncManager: SmsSyncManager
    @Inject lateinit var appPreferences: AppPreferences
    @Inject lateinit var messageTemplateDao: MessageTemplateDao
    @Inject lateinit var tokenManager: TokenManager

    /** Whether every permission in [PERMISSIONS] is granted; ConversationListDestination reads it. */
    val permissionsGranted = mutableStateOf(false)
    private var syncStarted = false

    /** The NavHost's controller once the content is set (for deep links and tests). */
    var navController: NavHostController? = null
        private set

    /**
     * Whatever the user chose, permissions are read again and the default-SMS offer follows.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            refreshPermissions()
            offerDefaultSmsApp()
        }
    /**
     * The role result is not read here; isDefaultSmsApp sees the outcome on its next call.
     */
    private val roleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshPermissions()
        // Only on first creation, so a recreated activity neither prompts again nor restarts
        // SyncService.
        if (savedInstanceState == null) {
            if (permissionsGranted.value) offerDefaultSmsApp() else permissionLauncher.launch(PERMISSIONS)
            // the server sync runs at start for a logged-in user who keeps auto-sync on
            lifecycleScope.launch {
                if (tokenManager.isLoggedIn() && appPreferences.autoSyncEnabled.first()) {
                    startService(Intent(this@MainActivity, SyncService::class.java))
                }
            }
        }
        setContent {
            val nav = rememberNavController().also { navController = it }
            ValviRexTheme { MainScreen(permissionsGranted, nav) }
            // Runs after composition, when navController is already set; it is skipped on
            // recreation so the restored back stack does not receive the link a second time.
            if (savedInstanceState == null) LaunchedEffect(nav) { openThreadOf(intent) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openThreadOf(intent)
    }

    /** A tapped new-message notification carries its thread; a SEND/SENDTO link (sms:, smsto:) opens compose for its number. */
    private fun openThreadOf(intent: Intent?) {
        // A missing extra reads as 0, which opens no thread.
        val threadId = intent?.getLongExtra("threadId", 0L) ?: 0L
        if (threadId > 0) navController?.navigate("message_detail/$threadId")
        else if (intent?.action == Intent.ACTION_SEND || intent?.action == Intent.ACTION_SENDTO) {
            // For smsto:123?body=hi this yields 123. A SEND without data returns here.
            val phone = intent.data?.schemeSpecificPart?.substringBefore('?') ?: return
            // Uri.encode keeps characters such as + and & in the number from breaking the route's
            // query argument; +1 becomes %2B1.
            navController?.navigate("compose_message?phone=${Uri.encode(phone)}")
        }
    }

    override fun onResume() {
        super.onResume()
        refreshPermissions() // the user may have granted them in the system settings meanwhile
    }

    private fun refreshPermissions() {
        permissionsGranted.value = PERMISSIONS.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
        // syncAll runs at most once per activity instance, on IO, and an exception is logged
        // rather than thrown.
        if (permissionsGranted.value && !syncStarted) {
            syncStarted = true
            lifecycleScope.launch(Dispatchers.IO) {
                runCatching { smsSyncManager.syncAll() }
                    .onSuccess { Log.d(TAG, "imported $it messages") }
                    .onFailure { Log.w(TAG, "sms import failed", it) }
            }
        }
    }

    private fun isDefaultSmsApp(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A missing RoleManager counts as not holding the role.
            getSystemService(RoleManager::class.java)?.isRoleHeld(RoleManager.ROLE_SMS) == true
        } else {
            Telephony.Sms.getDefaultSmsPackage(this) == packageName
        }

    /** Asks to become the default SMS app, only when the app is not already. */
    private fun offerDefaultSmsApp() {
        if (isDefaultSmsApp()) return
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = getSystemService(RoleManager::class.java)
            // No request is made when the device offers no SMS role.
            if (roleManager == null || !roleManager.isRoleAvailable(RoleManager.ROLE_SMS)) return
            roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS)
        } else {
            Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT)
                .putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, packageName)
        }
        Toast.makeText(this, R.string.msg_default_sms_app, Toast.LENGTH_LONG).show()
        // runCatching keeps a missing handler for the intent from crashing the activity.
        runCatching { roleLauncher.launch(intent) }
    }

    companion object {
        private const val TAG = "MainActivity"
        val PERMISSIONS: Array<String> = buildList {
            add(Manifest.permission.SEND_SMS)
            add(Manifest.permission.RECEIVE_SMS)
            add(Manifest.permission.READ_SMS)
            add(Manifest.permission.READ_CONTACTS)
            add(Manifest.permission.READ_PHONE_STATE)
            add(Manifest.permission.READ_CALL_LOG)
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so listing it on older
            // versions could keep the all() check from ever passing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) add(Manifest.permission.POST_NOTIFICATIONS)
        }.toTypedArray()
    }
}
