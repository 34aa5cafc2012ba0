/*
 * Shows the bulk-send screen as a navigation destination. Its back action pops the shared
 * controller's back stack, so leaving returns to whatever entry opened it.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.business.BulkSendScreen

internal class BulkSendDestination(
    private val navController: NavHostController
) {
        @Composable
        operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
            BulkSendScreen(onBack = { navController.popBackStack() })
        }
    }
