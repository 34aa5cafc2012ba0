/*
 * Draws one Material 3 tab per title; the tabs share a mutable int that a click overwrites and
 * that each tab compares with its own index to decide whether it is selected.
 */
package com.valvirex.v2.ui.business

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

class SpamManagementTabsContent(
    private val tabs: List<String>,
    private val selectedTabIndex: MutableIntState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        tabs.forEachIndexed { index, title ->
            val onClick = remember(index) {
                {
                    selectedTabIndex.intValue = index
                }
            }
            Tab(
                selected = selectedTabIndex.intValue == index,
                onClick = onClick,
                text = { SpamManagementTabLabel(title = title) },
            )
        }
    }
}
