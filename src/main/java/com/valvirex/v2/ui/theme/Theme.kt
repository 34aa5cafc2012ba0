package com.valvirex.v2.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Slots not listed here keep the Material 3 light defaults; the container slots pair the light
 * blue background with the dark blue text.
 */
private val LightColors = lightColorScheme(
    primary = SamsungBlue,
    onPrimary = Color.White,
    primaryContainer = SamsungBlueLight,
    onPrimaryContainer = SamsungBlueDark,
    secondary = SamsungGray700,
    secondaryContainer = SamsungBlueLight,
    onSecondaryContainer = SamsungBlueDark,
    surfaceContainer = SamsungGray50,
    background = Color.White,
    onBackground = SamsungGray900,
    surface = Color.White,
    onSurface = SamsungGray900,
    surfaceVariant = SamsungGray100,
    onSurfaceVariant = SamsungGray500,
    outline = SamsungGray300,
    error = SamsungRed,
)

/**
 * Slots not listed here keep the Material 3 dark defaults. The error color is the same red as in
 * the light scheme.
 */
private val DarkColors = darkColorScheme(
    primary = SamsungBlueDarkTheme,
    onPrimary = Color.Black,
    primaryContainer = SentBubbleDark,
    onPrimaryContainer = Color.White,
    secondary = SamsungGray300,
    secondaryContainer = SentBubbleDark,
    onSecondaryContainer = Color.White,
    surfaceContainer = SamsungGray800Dark,
    background = BackgroundDark,
    onBackground = SamsungGray50,
    surface = SurfaceDark,
    onSurface = SamsungGray50,
    surfaceVariant = SamsungGray800Dark,
    onSurfaceVariant = SamsungGray300,
    outline = SamsungGray700,
    error = SamsungRed,
)

/** Sent bubbles sit on the right: the bottom-right (tail) corner is the small one. */
val SentMessageBubbleShape: Shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp, bottomEnd = 4.dp, bottomStart = 18.dp)

/** Received bubbles sit on the left: the bottom-left (tail) corner is the small one. */
val ReceivedMessageBubbleShape: Shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp, bottomEnd = 18.dp, bottomStart = 4.dp)

/**
 * Follows the system dark mode unless darkTheme is passed. Only the color scheme is swapped;
 * typography and shapes stay at the MaterialTheme defaults, and the bubble shapes are applied
 * separately.
 */
@Composable
fun ValviRexTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (darkTheme) DarkColors else LightColors, content = content)
}
