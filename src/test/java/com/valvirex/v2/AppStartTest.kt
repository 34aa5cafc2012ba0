package com.valvirex.v2

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.valvirex.v2.app.MainActivity
import com.valvirex.v2.data.remote.TokenManager
import com.valvirex.v2.service.SyncService
import com.valvirex.v2.ui.viewmodel.MessageDetailViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Launch, navigation and route tests with all permissions granted.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** The user granted every permission before the activity starts. */
    @get:Rule(order = 0)
    val grant = appReady()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val nav get() = rule.activity.navController!!

    private fun go(route: String) {
        rule.runOnUiThread { nav.navigate(route) }
        rule.waitForIdle()
    }

    /**
     * Waits for the first composition, so navController and the start destination exist before any
     * test body runs.
     */
    @Before
    fun idle() = rule.waitForIdle()

    @Test
    fun startsOnConversationListWithThreeTabs() {
        // The third tab label is a literal; the other two come from resources.
        for (label in listOf(app.getString(R.string.nav_messages), app.getString(R.string.nav_contacts), "비즈니스")) {
            rule.onNode(hasText(label) and isSelectable()).assertExists()
        }
        // The order-0 rule granted every permission, so the state starts true.
        assertTrue(rule.activity.permissionsGranted.value)
        assertEquals("conversations", nav.currentDestination?.route)
        rule.onNodeWithText(app.getString(R.string.msg_no_messages)).assertExists()
        // a tap on the contacts tab opens the contacts route and keeps the bottom bar
        rule.onNode(hasText(app.getString(R.string.nav_contacts)) and isSelectable()).performClick()
        rule.waitForIdle()
        assertEquals("contacts", nav.currentDestination?.route)
        rule.onNode(hasText("비즈니스") and isSelectable()).assertExists()
    }

    @Test
    fun hiltViewModelComesFromTheViewModelComponentWithTypedArgs() {
        go("message_detail/7")
        val entry = nav.currentBackStackEntry!!
        // The "7" from the route string must arrive as a Long argument.
        assertEquals(7L, entry.arguments!!.getLong("threadId"))
        // the screen's hiltViewModel() already stored its ViewModel in the entry, so this factory is never asked
        val none = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = error("not made by the screen")
        }
        // get returns the stored instance; if the entry held no MessageDetailViewModel, the
        // factory would be asked and fail the test.
        ViewModelProvider(entry.viewModelStore, none)[MessageDetailViewModel::class.java]
        // the bottom bar shows only on the tab routes
        assertFalse(rule.onAllNodes(hasText("비즈니스")).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun everyRouteOpens() {
        val routes = listOf(
            "contacts", "business_home", "message_detail/1", "compose_message", "compose_message?phone=01012345678",
            "settings", "admin_settings", "spam_management", "login", "signup", "bulk_send", "scheduled_messages",
            "schedule_create", "schedule_edit/s1", "callback_settings", "customer_management",
            "customer_detail/${Uri.encode("010-1234-5678")}", "message_templates", "message_template_edit",
            "message_template_edit/3", "send_history", "ai_settings", "pricing",
            "payment/10000/${Uri.encode("크레딧 1만원")}/credit_charge/card",
        )
        for (route in routes) {
            go(route)
            val entry = nav.currentBackStackEntry!!
            // Destination routes hold placeholders, so only the part before the first '/' or '?'
            // is compared: "message_detail/1" and "message_detail/{threadId}" both give
            // "message_detail".
            assertEquals(route.substringBefore('/').substringBefore('?'), entry.destination.route!!.substringBefore('/').substringBefore('?'))
        }
        // The payment route is last in the list, so these arguments are its own: amount as Int,
        // goodsName decoded.
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(10000, args.getInt("amount"))
        assertEquals("크레딧 1만원", args.getString("goodsName"))
    }
}

/**
 * No appReady rule here, so permissions can be denied before launch.
 */
@RunWith(RobolectricTestRunner::class)
class AppPermissionTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun withoutPermissionsAsksForThemAndPicksThemUpOnResume() {
        // Denied before launch, so the activity sees them missing from the start.
        shadowOf(app).denyPermissions(*MainActivity.PERMISSIONS)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                assertFalse(a.permissionsGranted.value)
                val asked = shadowOf(a).lastRequestedPermission?.requestedPermissions?.toList().orEmpty()
                assertTrue(asked.containsAll(MainActivity.PERMISSIONS.toList()))
            }
            shadowOf(app).grantPermissions(*MainActivity.PERMISSIONS)
            // Moving through STARTED back to RESUMED fires onResume again; the grant is expected
            // to be picked up there.
            scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            scenario.onActivity { assertTrue(it.permissionsGranted.value) }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class AppResourcesTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun committedRNamesTheResourcesOfTheTable() {
        assertEquals("ValviRex", app.getString(R.string.app_name))
        // Every field of every R inner class must resolve to a resource of that type and name; a
        // '.' in an entry name appears as '_' in the field, so a.b matches a_b.
        for (type in R::class.java.declaredClasses) for (field in type.declaredFields) {
            val id = field.getInt(null)
            assertEquals("${type.simpleName}.${field.name}", field.name, app.resources.getResourceEntryName(id).replace('.', '_'))
            assertEquals(type.simpleName, app.resources.getResourceTypeName(id))
        }
    }

    @Test
    fun tappedMessageNotificationOpensItsThread() {
        val intent = Intent(app, MainActivity::class.java).putExtra("threadId", 5L)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { a ->
                assertEquals("message_detail/{threadId}", a.navController!!.currentDestination?.route)
                assertEquals(5L, a.navController!!.currentBackStackEntry!!.arguments!!.getLong("threadId"))
            }
        }
    }

    @Test
    fun composeLinkFromAnotherAppOpensComposeWithItsNumber() {
        // setClass sends the implicit SENDTO intent straight to MainActivity.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:010-1234-5678")).setClass(app, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            fun phone(a: MainActivity) = a.navController!!.currentBackStackEntry!!.arguments!!.getString("phone")
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { a ->
                assertEquals("compose_message?phone={phone}", a.navController!!.currentDestination?.route)
                assertEquals("010-1234-5678", phone(a))
                // A new intent while running must replace the number; the "?body=" query is not
                // part of it, and the "+82" and spaces are kept.
                InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(
                    a, Intent(Intent.ACTION_SEND, Uri.parse("sms:+82 10-9999-8888?body=hi")))
                assertEquals("+82 10-9999-8888", phone(a))
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class AppSyncStartTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun loggedInStartRunsTheServerSync() {
        // A saved access token before launch makes this a logged-in start; no refresh token is
        // needed.
        runBlocking { TestGraph.get<TokenManager>("tokenManager").saveTokens("t1", null) }
        ActivityScenario.launch(MainActivity::class.java).use {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedService removes one entry per call and returns null when none are left,
            // which ends the sequence, so this collects every started service.
            val started = generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()
            assertTrue(started.toString(), SyncService::class.java.name in started)
        }
    }
}
