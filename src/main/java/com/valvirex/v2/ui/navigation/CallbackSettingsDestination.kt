/*
 * Shows the callback-settings screen as a navigation destination. The screen's back action pops
 * the shared controller's back stack, returning to the entry below it.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.business.CallbackSettingsScreen

internal class CallbackSettingsDestination(
    private val navController: NavHostController
) {
        @Composable
        operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
            CallbackSettingsScreen(onBack = { navController.popBackStack() })
        }
    }
