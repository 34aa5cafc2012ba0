/*
 * Declares fixed, fully opaque Compose colors: a light palette, chat bubble colors, status colors
 * and a separate dark theme set.
 */
package com.valvirex.v2.ui.theme

import androidx.compose.ui.graphics.Color

// Samsung Blue Colors
val SamsungBlue = Color(0xFF0381FE)
val SamsungBlueDark = Color(0xFF0066CC)
val SamsungBlueLight = Color(0xFFD4EAFF)

// Gray Colors
val SamsungGray50 = Color(0xFFF7F7F7)
val SamsungGray100 = Color(0xFFF0F0F0)
val SamsungGray200 = Color(0xFFE0E0E0)
val SamsungGray300 = Color(0xFFBDBDBD)
val SamsungGray500 = Color(0xFF757575)
val SamsungGray700 = Color(0xFF424242)
val SamsungGray900 = Color(0xFF1A1A1A)

// Chat Bubble Colors
val SentBubbleColor = SamsungBlue
/**
 * Like the sent color above, this aliases a palette value, so editing SamsungGray100 also recolors
 * received bubbles.
 */
val ReceivedBubbleColor = SamsungGray100

// Semantic Colors
val SamsungRed = Color(0xFFFF3B30)
val SamsungGreen = Color(0xFF34C759)
val SamsungOrange = Color(0xFFFF9500)

// Dark Theme Colors
val SamsungBlueDarkTheme = Color(0xFF4DA3FF)
/**
 * Dark bubble colors are their own literals, not aliases, so edits to the light palette do not
 * reach them.
 */
val SentBubbleDark = Color(0xFF1A5FAF)
val ReceivedBubbleDark = Color(0xFF2C2C2C)
val SurfaceDark = Color(0xFF121212)
val BackgroundDark = Color(0xFF000000)
val SamsungGray800Dark = Color(0xFF1F1F1F)
