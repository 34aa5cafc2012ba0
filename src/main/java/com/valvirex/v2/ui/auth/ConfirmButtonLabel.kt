/*
 * Fills a button row with either a small white spinner or a text label, depending on a shared
 * verifying flag.
 */
package com.valvirex.v2.ui.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ConfirmButtonLabel(
    private val isVerifying: MutableState<Boolean>,
) {
@Composable
operator fun RowScope.invoke() {
    // Reading the state here makes the label recompose whenever the caller flips isVerifying, so
    // it switches without any other trigger.
    if (isVerifying.value) {
        CircularProgressIndicator(modifier = Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
    } else Text("확인", fontSize = 13.sp)
}

}
