/*
 * Shows the compose screen for a back-stack entry, passing an optional phone argument as prefill
 * and sending a chosen thread to its detail route.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.valvirex.v2.ui.compose.ComposeMessageScreen

internal class ComposeMessageDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing bundle or key becomes an empty string, which ifEmpty below turns into null, so
        // no prefill is passed.
        val prefillPhone = entry.arguments?.getString("phone") ?: ""
        // Opening a thread pops compose first, so back from detail skips it; thread 42 goes to
        // message_detail/42.
        ComposeMessageScreen(
            onBack = { navController.popBackStack() },
            onNavigateToThread = { threadId ->
                navController.popBackStack()
                navController.navigate("message_detail/${threadId}")
            },
            prefillPhone = prefillPhone.ifEmpty { null }
        )
    }
}
