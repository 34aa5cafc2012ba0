/*
 * Draws one chat message as a coloured bubble, aligned to the trailing edge when sent and the
 * leading edge when received. An image, if given, sits above the text, and a status row sits below
 * it. The text becomes an annotated string in which each URL match gets link styling and a "URL"
 * annotation. Tapping a character looks up the annotation at that offset and opens it, while a
 * long press anywhere on the bubble copies the raw text to the clipboard. Bubble and text colours
 * depend on isSent and the system dark-mode setting, and the status row chooses a spinner, a
 * failure label or the plain timestamp from isSent and status.
 */
package com.valvirex.v2.ui.components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.valvirex.v2.data.local.db.entity.MessageEntity
import com.valvirex.v2.ui.theme.ReceivedBubbleColor
import com.valvirex.v2.ui.theme.ReceivedBubbleDark
import com.valvirex.v2.ui.theme.ReceivedMessageBubbleShape
import com.valvirex.v2.ui.theme.SentBubbleColor
import com.valvirex.v2.ui.theme.SentBubbleDark
import com.valvirex.v2.ui.theme.SentMessageBubbleShape

private val URL_REGEX = """(https?://[^\s]+)""".toRegex()

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageBubble(
    text: String,
    isSent: Boolean,
    timestamp: String = "",
    imageUrl: String? = null,
    isRead: Boolean = false,
    status: Int = MessageEntity.STATUS_NONE,
    modifier: Modifier = Modifier
) {
    val isDarkTheme = isSystemInDarkTheme()
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    
    val bubbleColor = if (isSent) {
        if (isDarkTheme) SentBubbleDark else SentBubbleColor
    } else {
        if (isDarkTheme) ReceivedBubbleDark else ReceivedBubbleColor
    }
    
    // The status row below compares this value with Color.White, so sent bubbles and dark-mode
    // received bubbles both get translucent white status text.
    val textColor = if (isSent) {
        Color.White // Sent text is always white
    } else {
        if (isDarkTheme) {
            // Dark Mode Received: light text
            Color.White
        } else {
            // Light Mode Received: theme text color
            MaterialTheme.colorScheme.onSurface
        }
    }

    // The link colour depends only on the side, not on dark mode, so received links keep the same
    // colour on both themes.
    val linkColor = if (isSent) Color(0xFFBBDEFB) else Color(0xFF1976D2)

    // Keyed on the text and both colours, so the spans are rebuilt when a theme change alters a
    // colour, and are reused on other recompositions.
    val annotatedString = remember(text, textColor, linkColor) {
        buildAnnotatedString {
            append(text)
            // Default style for the whole text
            addStyle(SpanStyle(color = textColor), 0, text.length)

            // The link style is added after the base style, so over a match its colour overrides
            // textColor.
            URL_REGEX.findAll(text).forEach { matchResult ->
                val range = matchResult.range
                // Regex ranges are inclusive but span ends are exclusive, hence last + 1; a match
                // covering 4..12 styles offsets 4 until 13.
                addStyle(
                    SpanStyle(
                        color = linkColor,
                        textDecoration = TextDecoration.Underline
                    ),
                    range.first,
                    range.last + 1
                )
                // The tag must equal the one queried in onClick, and the annotation carries the
                // matched text that is later passed to openUri.
                addStringAnnotation(
                    tag = "URL",
                    annotation = matchResult.value,
                    start = range.first,
                    end = range.last + 1
                )
            }
        }
    }

    val bubbleShape = if (isSent) SentMessageBubbleShape else ReceivedMessageBubbleShape

    // The Box fills the width, so this alignment is what pushes sent bubbles to the end and
    // received bubbles to the start.
    val alignment = if (isSent) Alignment.CenterEnd else Alignment.CenterStart

    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = alignment
    ) {
        // With empty text, as in an image-only message, a long press copies nothing and shows no
        // toast.
        val onCopy = remember(text, context) {
            {
                if (text.isNotEmpty()) {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("message", text)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(context, "메시지가 복사되었습니다", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // wrapContentWidth lets short messages keep a narrow bubble, and padding comes after
        // combinedClickable, so the padded area also reacts to the long press.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .background(bubbleColor, bubbleShape)
                .combinedClickable(
                    onLongClick = onCopy,
                    onClick = { }
                )
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (!imageUrl.isNullOrEmpty()) {
                val model = if (imageUrl.startsWith("content://") || imageUrl.startsWith("file://")) {
                    Uri.parse(imageUrl)
                } else {
                    imageUrl
                }
                
                AsyncImage(
                    model = model,
                    contentDescription = "첨부 이미지",
                    modifier = Modifier
                        .fillMaxWidth(0.7f)
                        .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
            }

            // Skipping empty text avoids an empty text line under an image, and the top padding
            // below only spaces the text from an image that is present.
            if (text.isNotEmpty()) {
                SelectionContainer {
                    ClickableText(
                        text = annotatedString,
                        modifier = Modifier.padding(top = if (!imageUrl.isNullOrEmpty()) 8.dp else 0.dp),
                        style = MaterialTheme.typography.bodyLarge,
                        onClick = remember(annotatedString, uriHandler) {
                            { offset ->
                                val annotation = annotatedString.getStringAnnotations(
                                    tag = "URL",
                                    start = offset,
                                    end = offset
                                ).firstOrNull()
                                // Querying with start equal to end returns annotations that cover
                                // the tapped character, so a tap on plain text finds none and does
                                // nothing.
                                if (annotation != null) {
                                    try {
                                        // openUri throws when no app can handle the link, and the
                                        // catch turns that into a silent no-op.
                                        uriHandler.openUri(annotation.item)
                                    } catch (e: Exception) {
                                        // Invalid URL or other error
                                    }
                                }
                            }
                        }
                    )
                }
            }
            
            // The status row is shown when there is a timestamp or while a sent message is sending,
            // so a message still sending with an empty timestamp gets the spinner row.
            if (timestamp.isNotEmpty() || (isSent && status == MessageEntity.STATUS_SENDING)) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Sending takes precedence, then failed, and every other case, including all
                    // received messages, shows only the timestamp.
                    if (isSent && status == MessageEntity.STATUS_SENDING) {
                        // The size includes the end padding, so the drawn ring is smaller than
                        // 12dp.
                        CircularProgressIndicator(
                            modifier = Modifier.size(12.dp).padding(end = 4.dp),
                            color = if (textColor == Color.White) Color.White.copy(alpha = 0.7f) else MaterialTheme.colorScheme.primary,
                            strokeWidth = 1.5.dp
                        )
                        Text(
                            text = "전송중",
                            color = if (textColor == Color.White) Color.White.copy(alpha = 0.7f) else MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall
                        )
                    } else if (isSent && status == MessageEntity.STATUS_FAILED) {
                        // A failed send is only drawn when the timestamp is non-empty; with
                        // an empty timestamp and a failed status the row above is skipped entirely.
                        Text(
                            text = "$timestamp ⚠ 전송실패",
                            color = Color(0xFFFF5252),
                            style = MaterialTheme.typography.labelSmall
                        )
                    } else {
                        // An empty timestamp is never reached here, because the row is entered
                        // with an empty timestamp only while a sent message is sending.
                        Text(
                            text = timestamp,
                            color = if (textColor == Color.White) Color.White.copy(alpha = 0.7f) else MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
        }
    }
}
