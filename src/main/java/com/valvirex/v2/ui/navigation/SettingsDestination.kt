package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

import com.valvirex.v2.ui.settings.SettingsScreen

internal class SettingsDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Logout pops back to the start screen before pushing login, so settings and earlier
        // screens don't stay beneath it; login while logged out comes back here.
        SettingsScreen(
            onBack               = { navController.popBackStack() },
            onNavigateToSpam     = { navController.navigate("spam_management") },
            onNavigateToAdmin    = { navController.navigate("admin_settings") },
            onLogout             = { navController.navigate("login") { popUpTo(navController.graph.findStartDestination().id) } },
            onLogin              = { navController.navigate("login") }
        )
    }
}
