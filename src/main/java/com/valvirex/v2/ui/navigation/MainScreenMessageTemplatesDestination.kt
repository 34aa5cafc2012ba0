/*
 * Shows the template list and links it to the editor routes. Back pops this entry. Create pushes
 * "message_template_edit" with no id. Edit appends the id as a path segment to that route. All
 * three callbacks are remembered with navController as their key.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.business.MessageTemplateScreen

internal class MainScreenMessageTemplatesDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The type is stated so that the Boolean returned by popBackStack is discarded, which
        // gives a plain () -> Unit.
        val onBack = remember<() -> Unit>(navController) { { navController.popBackStack() } }
        val onCreateTemplate = remember(navController) {
            {
                navController.navigate("message_template_edit")
            }
        }
        // One remembered lambda serves every template because the id is a parameter; for example,
        // id 42 builds "message_template_edit/42".
        val onEditTemplate = remember(navController) { { templateId: Long ->
            navController.navigate("message_template_edit/$templateId")
        } }

        MessageTemplateScreen(
            onBack = onBack,
            onCreateTemplate = onCreateTemplate,
            onEditTemplate = onEditTemplate
        )
    }
}
