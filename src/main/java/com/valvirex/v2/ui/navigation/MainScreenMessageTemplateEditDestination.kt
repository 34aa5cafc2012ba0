/*
 * Opens the template editor in create mode by passing a null templateId. The by-id destination
 * always passes a Long, so null is what tells the two apart. Back pops this entry.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.business.MessageTemplateEditScreen

internal class MainScreenMessageTemplateEditDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The explicit () -> Unit type is needed because popBackStack returns Boolean, so an
        // untyped lambda would be inferred as () -> Boolean.
        val onBack = remember<() -> Unit>(navController) {
            { navController.popBackStack() }
        }

        MessageTemplateEditScreen(
            templateId = null,
            onBack = onBack
        )
    }
}
