/*
 * Supplies the row content for the send-code button: a spinner while the shared isVerifying flag
 * is true, otherwise a text label, at the same sizes as ConfirmButtonLabel.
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

class SendButtonLabel(
    private val isVerifying: MutableState<Boolean>,
) {
@Composable
operator fun RowScope.invoke() {
    // The flag belongs to the caller, and this class only reads it, so setting it back to false
    // has to happen in the request code.
    if (isVerifying.value) {
        CircularProgressIndicator(modifier = Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
    } else Text("인증번호 발송", fontSize = 13.sp)
}

}
