/*
 * Holds one navigation entry's label, icon and badge count, which defaults to zero.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.ui.graphics.vector.ImageVector

data class NavItem(
    val label: String,
    val icon: ImageVector,
    val badgeCount: Int = 0
)
