/*
 * Shows the SMS send history screen as a nav destination whose only action, back, pops the current
 * entry.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.business.SendHistoryScreen

/**
 * SMS send history screen route.
 */
internal class SendHistoryRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Popping rather than navigating returns to whichever screen opened the history.
        SendHistoryScreen(onBack = { navController.popBackStack() })
    }
}
