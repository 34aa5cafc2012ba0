package com.valvirex.v2.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.valvirex.v2.R
import com.valvirex.v2.ui.navigation.AdminSettingsDestination
import com.valvirex.v2.ui.navigation.BulkSendDestination
import com.valvirex.v2.ui.navigation.CallbackSettingsDestination
import com.valvirex.v2.ui.navigation.ComposeMessageDestination
import com.valvirex.v2.ui.navigation.ContactsRoute
import com.valvirex.v2.ui.navigation.ConversationListDestination
import com.valvirex.v2.ui.navigation.CustomerDetailRoute
import com.valvirex.v2.ui.navigation.CustomerManagementRoute
import com.valvirex.v2.ui.navigation.MainScreenAiSettingsRoute
import com.valvirex.v2.ui.navigation.MainScreenBusinessHomeDestination
import com.valvirex.v2.ui.navigation.MainScreenLoginRoute
import com.valvirex.v2.ui.navigation.MainScreenMessageTemplateEditByIdDestination
import com.valvirex.v2.ui.navigation.MainScreenMessageTemplateEditDestination
import com.valvirex.v2.ui.navigation.MainScreenMessageTemplatesDestination
import com.valvirex.v2.ui.navigation.MainScreenPaymentRoute
import com.valvirex.v2.ui.navigation.MainScreenSignupRoute
import com.valvirex.v2.ui.navigation.MessageDetailDestination
import com.valvirex.v2.ui.navigation.NavItem
import com.valvirex.v2.ui.navigation.PricingRoute
import com.valvirex.v2.ui.navigation.ScheduleCreateDestination
import com.valvirex.v2.ui.navigation.ScheduleEditDestination
import com.valvirex.v2.ui.navigation.ScheduledMessagesDestination
import com.valvirex.v2.ui.navigation.SendHistoryRoute
import com.valvirex.v2.ui.navigation.SettingsDestination
import com.valvirex.v2.ui.navigation.SpamManagementRoute
import com.valvirex.v2.ui.viewmodel.ConversationListViewModel

/** Routes of the three bottom-bar tabs, in tab order (0 messages, 1 contacts, 2 business). */
val TAB_ROUTES = listOf("conversations", "contacts", "business_home")

/**
 * Shorthands for the non-null typed path arguments of the routes below.
 */
private fun longArg(name: String) = navArgument(name) { type = NavType.LongType }
private fun stringArg(name: String) = navArgument(name) { type = NavType.StringType }

/** The app's one NavHost with the bottom bar of the three tabs. */
@Composable
fun MainScreen(
    permissionsGranted: MutableState<Boolean>,
    navController: NavHostController = rememberNavController(),
    unreadViewModel: ConversationListViewModel = hiltViewModel(),
) {
    // The selected tab is kept apart from the back stack and handed to the tab destinations, so
    // they can change it. It starts at 0 (messages) to match the start destination.
    val selectedTabIndex: MutableIntState = remember { mutableIntStateOf(0) }
    // Only the messages tab carries a badge, driven by the total unread count.
    val unread by unreadViewModel.totalUnread.collectAsState()
    val current by navController.currentBackStackEntryAsState()
    val items = listOf(
        NavItem(stringResource(R.string.nav_messages), Icons.Filled.Email, unread),
        NavItem(stringResource(R.string.nav_contacts), Icons.Filled.Person),
        NavItem("비즈니스", Icons.Filled.Build),
    )
    // The bottom bar shows only while the top entry is one of the three tab routes. Detail and
    // settings screens have no bar.
    Scaffold(
        bottomBar = {
            if (current?.destination?.route in TAB_ROUTES) {
                NavigationBar {
                    // Badge text examples: 5 shows "5", 150 shows "99+", and 0 shows no badge.
                    items.forEachIndexed { index, item ->
                        NavigationBarItem(
                            selected = selectedTabIndex.intValue == index,
                            onClick = {
                                selectedTabIndex.intValue = index
                                navController.navigate(TAB_ROUTES[index]) {
                                    // Popping to the start destination with saveState keeps at
                                    // most one tab on the stack and saves the one being left.
                                    // restoreState brings its screens back on return, and
                                    // launchSingleTop avoids a second copy when the current tab is
                                    // tapped again.
                                    popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                    launchSingleTop = true
                                    restoreState = true
                                }
                            },
                            icon = {
                                BadgedBox(badge = {
                                    if (item.badgeCount > 0) Badge { Text(if (item.badgeCount > 99) "99+" else "${item.badgeCount}") }
                                }) { Icon(item.icon, contentDescription = item.label) }
                            },
                            label = { Text(item.label) },
                        )
                    }
                }
            }
        },
    ) { padding ->
        val context = LocalContext.current
        // The start destination must stay TAB_ROUTES[0], matching the initial tab index 0. Route
        // strings below must match TAB_ROUTES for the bar to show.
        NavHost(navController, startDestination = TAB_ROUTES[0], modifier = Modifier.padding(padding)) {
            // Each destination object is remembered while its entry is composed, so it is built
            // once per entry, not on every recomposition.
            composable("conversations") { val d = remember { ConversationListDestination(navController, selectedTabIndex, permissionsGranted) }; d(this, it) }
            composable("contacts") { val d = remember { ContactsRoute(context, navController, selectedTabIndex) }; d(this, it) }
            composable("business_home") { val d = remember { MainScreenBusinessHomeDestination(navController, selectedTabIndex) }; d(this, it) }
            composable("message_detail/{threadId}", listOf(longArg("threadId"))) { val d = remember { MessageDetailDestination(navController) }; d(this, it) }
            // phone is an optional query argument. "compose_message" alone gives null, and
            // "compose_message?phone=…" fills it.
            composable("compose_message?phone={phone}", listOf(navArgument("phone") { type = NavType.StringType; nullable = true; defaultValue = null })) {
                val d = remember { ComposeMessageDestination(navController) }; d(this, it)
            }
            composable("settings") { val d = remember { SettingsDestination(navController) }; d(this, it) }
            composable("admin_settings") { val d = remember { AdminSettingsDestination(navController) }; d(this, it) }
            composable("spam_management") { val d = remember { SpamManagementRoute(navController) }; d(this, it) }
            composable("login") { val d = remember { MainScreenLoginRoute(navController) }; d(this, it) }
            composable("signup") { val d = remember { MainScreenSignupRoute(navController) }; d(this, it) }
            composable("bulk_send") { val d = remember { BulkSendDestination(navController) }; d(this, it) }
            composable("scheduled_messages") { val d = remember { ScheduledMessagesDestination(navController) }; d(this, it) }
            composable("schedule_create") { val d = remember { ScheduleCreateDestination(navController) }; d(this, it) }
            // scheduleId is a String, while threadId and templateId are Long. A non-numeric value
            // in those two routes does not match.
            composable("schedule_edit/{scheduleId}", listOf(stringArg("scheduleId"))) { val d = remember { ScheduleEditDestination(navController) }; d(this, it) }
            composable("callback_settings") { val d = remember { CallbackSettingsDestination(navController) }; d(this, it) }
            composable("customer_management") { val d = remember { CustomerManagementRoute(navController) }; d(this, it) }
            // The phone sits in a path segment, so a value containing '/' or '?' must be
            // URL-encoded before navigating.
            composable("customer_detail/{phone}", listOf(stringArg("phone"))) { val d = remember { CustomerDetailRoute(navController) }; d(this, it) }
            composable("message_templates") { val d = remember { MainScreenMessageTemplatesDestination(navController) }; d(this, it) }
            // Two routes share a prefix: without the id segment this one matches, and with a Long
            // id the next one does.
            composable("message_template_edit") { val d = remember { MainScreenMessageTemplateEditDestination(navController) }; d(this, it) }
            composable("message_template_edit/{templateId}", listOf(longArg("templateId"))) {
                val d = remember { MainScreenMessageTemplateEditByIdDestination(navController) }; d(this, it)
            }
            composable("send_history") { val d = remember { SendHistoryRoute(navController) }; d(this, it) }
            composable("ai_settings") { val d = remember { MainScreenAiSettingsRoute(navController) }; d(this, it) }
            composable("pricing") { val d = remember { PricingRoute(navController) }; d(this, it) }
            // All four payment arguments are required path segments, and amount must parse as an
            // Int. Example: "payment/9900/a/b/c" gives amount 9900 and three strings. Text with
            // '/' or spaces must be encoded.
            composable(
                "payment/{amount}/{goodsName}/{paymentType}/{payMethod}",
                listOf(navArgument("amount") { type = NavType.IntType }, stringArg("goodsName"), stringArg("paymentType"), stringArg("payMethod")),
            ) { val d = remember { MainScreenPaymentRoute(navController) }; d(this, it) }
        }
    }
}
