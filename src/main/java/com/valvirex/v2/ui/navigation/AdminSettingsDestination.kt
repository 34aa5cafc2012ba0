/*
 * Renders the admin settings screen as a navigation destination, with its back action popping the
 * current entry off the host's back stack.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.valvirex.v2.ui.settings.AdminSettingsScreen

internal class AdminSettingsDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AdminSettingsScreen(onBack = { navController.popBackStack() })
    }
}
