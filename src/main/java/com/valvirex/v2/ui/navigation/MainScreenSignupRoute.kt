/*
 * Shows the signup screen for a navigation destination with two exits: back pops only the current
 * entry, and login pops entries until the login destination is on top.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.auth.SignupScreen

internal class MainScreenSignupRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // This pops just the top entry, whatever lies beneath it. onLogin keeps popping until
        // login is on top, and pops nothing if login is not on the stack.
        val onBack = remember(navController) { { navController.popBackStack(); Unit } }
        // Pops back to the login screen that signup was opened from
        val onLogin = remember(navController) { { navController.popBackStack("login", false); Unit } }
        SignupScreen(onBack, onLogin)
    }
}
