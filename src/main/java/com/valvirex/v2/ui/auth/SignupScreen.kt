package com.valvirex.v2.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valvirex.v2.ui.viewmodel.AuthViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Response
import org.json.JSONObject

const val VERIFICATION_SECONDS = 180

/** Outcome of send-verification: on success the countdown starts, else the server's message shows. */
fun handleSendResponse(
    resp: Response,
    respBody: String,
    isVerificationSent: MutableState<Boolean>,
    verificationCountdown: MutableState<Int>,
    verificationError: MutableState<String>,
    isVerifying: MutableState<Boolean>,
) {
    val json = runCatching { JSONObject(respBody) }.getOrNull()
    if (resp.isSuccessful && json?.optBoolean("success") == true) {
        isVerificationSent.value = true
        verificationCountdown.value = VERIFICATION_SECONDS
        verificationError.value = ""
    } else {
        verificationError.value = json?.optString("message")?.takeIf { it.isNotBlank() } ?: "인증번호 발송 실패"
    }
    isVerifying.value = false
}

fun reportConnectionFailure(verificationError: MutableState<String>, isVerifying: MutableState<Boolean>) {
    verificationError.value = "서버 연결 실패"
    isVerifying.value = false
}

@Composable
fun SignupScreen(
    onBack: () -> Unit,
    onLogin: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    val phone = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val isVerificationSent = remember { mutableStateOf(false) }
    val countdown = remember { mutableStateOf(0) }
    val verificationError = remember { mutableStateOf("") }
    val isVerifying = remember { mutableStateOf(false) }
    val isPhoneVerified = remember { mutableStateOf(false) }
    val sendLabel = remember { SendButtonLabel(isVerifying) }
    val confirmLabel = remember { ConfirmButtonLabel(isVerifying) }
    var userId by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var name by remember { mutableStateOf("") }

    LaunchedEffect(countdown.value > 0) {
        while (countdown.value > 0) { delay(1000); countdown.value-- }
    }
    LaunchedEffect(state.signedUp) { if (state.signedUp) onLogin() }

    Scaffold(topBar = { AuthTopBar("회원가입", onBack) }) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    phone.value, { phone.value = it }, label = { Text("휴대폰 번호") }, singleLine = true,
                    enabled = !isPhoneVerified.value, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    modifier = Modifier.weight(1f),
                )
                Button(
                    onClick = {
                        isVerifying.value = true
                        scope.launch(Dispatchers.IO) {
                            sendVerificationRequest(phone, isVerificationSent, countdown, verificationError, isVerifying)
                        }
                    },
                    enabled = phone.value.isNotBlank() && !isVerifying.value && !isPhoneVerified.value,
                ) { with(sendLabel) { invoke() } }
            }
            if (isVerificationSent.value && !isPhoneVerified.value) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        code.value, { code.value = it }, label = { Text("인증번호") }, singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), modifier = Modifier.weight(1f),
                    )
                    Button(
                        onClick = {
                            isVerifying.value = true
                            verificationError.value = ""
                            scope.launch(Dispatchers.IO) {
                                verifyCodeRequest(phone, code, isPhoneVerified, verificationError, isVerifying)
                            }
                        },
                        enabled = code.value.isNotBlank() && !isVerifying.value,
                    ) { with(confirmLabel) { invoke() } }
                }
                Text("남은 시간 %d:%02d".format(countdown.value / 60, countdown.value % 60))
            }
            if (isPhoneVerified.value) Text("휴대폰 인증 완료", color = MaterialTheme.colorScheme.primary)
            if (verificationError.value.isNotEmpty()) Text(verificationError.value, color = MaterialTheme.colorScheme.error)
            OutlinedTextField(userId, { userId = it }, label = { Text("아이디") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            OutlinedTextField(
                password, { password = it }, label = { Text("비밀번호") }, singleLine = true,
                visualTransformation = PasswordVisualTransformation(), modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(name, { name = it }, label = { Text("이름") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            Button(
                onClick = { viewModel.signup(userId, password, name, phone.value) },
                enabled = isPhoneVerified.value && !state.loading, modifier = Modifier.fillMaxWidth(),
            ) { Text("가입하기") }
            TextButton(onClick = onLogin) { Text("이미 계정이 있으신가요? 로그인") }
        }
    }
}
