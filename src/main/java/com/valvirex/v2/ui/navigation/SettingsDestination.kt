package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.valvirex.v2.ui.settings.SettingsScreen

internal class SettingsDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Logout pushes the login route onto the current stack without popping, so settings and
        // earlier screens stay beneath it.
        SettingsScreen(
            onBack               = { navController.popBackStack() },
            onNavigateToSpam     = { navController.navigate("spam_management") },
            onNavigateToAdmin    = { navController.navigate("admin_settings") },
            onLogout             = { navController.navigate("login") }
        )
    }
}
