/*
 * Shows the spam management screen as a nav destination; its back callback pops the entry so the
 * previous screen returns.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.business.SpamManagementScreen

/**
 * Spam management screen route.
 */
internal class SpamManagementRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The boolean from popBackStack is dropped; with nothing left to pop it simply returns
        // false.
        SpamManagementScreen(onBack = { navController.popBackStack() })
    }
}
