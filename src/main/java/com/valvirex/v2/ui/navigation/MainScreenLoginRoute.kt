/*
 * Shows the login screen for a navigation destination and connects its three actions to the
 * navigation controller. Back and close both pop the current entry, while sign-up pushes the
 * signup destination on top.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.auth.LoginScreen

internal class MainScreenLoginRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val onBack = remember(navController) { { navController.popBackStack(); Unit } }
        // Pushes signup on top of login, so signup's "to login" action can pop back to it.
        val onSignUp = remember(navController) { { navController.navigate("signup"); Unit } }
        // This action does the same as onBack. The screen takes two separate callbacks that behave
        // alike here.
        val onClose = remember(navController) { { navController.popBackStack(); Unit } }
        LoginScreen(onBack, onSignUp, onClose)
    }
}
