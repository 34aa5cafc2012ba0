/*
 * Shows the business home tab and routes its actions. Each time it composes, it sets the shared
 * tab index to 2 and passes BusinessHomeScreen a set of callbacks. Each callback pushes a fixed
 * route string onto the NavHostController. Every callback is remembered with navController as its
 * key, so recompositions hand the screen the same lambda instances until the controller changes.
 * The scope and backStackEntry parameters are accepted but never read.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.business.BusinessHomeScreen

/**
 * The caller owns selectedTabIndex; this class only writes to it, and it does so on every
 * composition.
 */
internal class MainScreenBusinessHomeDestination(
    private val navController: NavHostController,
    private val selectedTabIndex: MutableIntState
) {
    /**
     * Because invoke is an operator, the instance can be called like a composable function, for
     * example destination(scope, entry).
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Keep the bottom bar in sync with this destination
        selectedTabIndex.intValue = 2
        // Each route string must match a route registered in the graph, because navigate throws
        // IllegalArgumentException for an unknown route. Each call pushes a new back stack entry,
        // and nothing here merges repeated calls.
        val onBulkSend = remember(navController) {
            {
                navController.navigate("bulk_send")
            }
        }
        val onScheduledMessages = remember(navController) {
            {
                navController.navigate("scheduled_messages")
            }
        }
        val onCallbackSettings = remember(navController) {
            {
                navController.navigate("callback_settings")
            }
        }
        val onNavigateToCustomers = remember(navController) {
            {
                navController.navigate("customer_management")
            }
        }
        val onNavigateToSpamDetection = remember(navController) {
            {
                navController.navigate("spam_management")
            }
        }
        val onNavigateToMessageTemplates = remember(navController) {
            {
                navController.navigate("message_templates")
            }
        }
        val onNavigateToSendHistory = remember(navController) {
            {
                navController.navigate("send_history")
            }
        }
        val onNavigateToAISettings = remember(navController) {
            {
                navController.navigate("ai_settings")
            }
        }
        val onSettings = remember(navController) {
            {
                navController.navigate("settings")
            }
        }
        val onPricing = remember(navController) {
            {
                navController.navigate("pricing")
            }
        }
        // Logout pops back to the start screen before pushing "login", so back from login doesn't
        // return here.
        val onLogout = remember(navController) {
            {
                navController.navigate("login") { popUpTo(navController.graph.findStartDestination().id) }
            }
        }
        // Login while logged out keeps this tab beneath it, so a login or back returns here.
        val onLogin = remember(navController) {
            {
                navController.navigate("login")
            }
        }


        // Passing remembered lambdas means the screen receives the same callbacks on every
        // recomposition of this destination.
        BusinessHomeScreen(
            onBulkSend = onBulkSend,
            onScheduledMessages = onScheduledMessages,
            onCallbackSettings = onCallbackSettings,
            onNavigateToCustomers = onNavigateToCustomers,
            onNavigateToSpamDetection = onNavigateToSpamDetection,
            onNavigateToMessageTemplates = onNavigateToMessageTemplates,
            onNavigateToSendHistory = onNavigateToSendHistory,
            onNavigateToAISettings = onNavigateToAISettings,
            onSettings = onSettings,
            onPricing = onPricing,
            onLogout = onLogout,
            onLogin = onLogin
        )
    }
}
