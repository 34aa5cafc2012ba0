package com.valvirex.v2

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import com.valvirex.v2.app.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * README start command, left out of the normal suite (run alone with -Dtest=StartApp):
 * starts the stand-in server, launches MainActivity through the manifest's ValviRexApp under
 * Robolectric, and saves the first screen to target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    @get:Rule(order = 0)
    val server = appReady()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.waitForIdle()
        // Relative to the working directory; made absolute so the printed path can be found.
        val file = File("target/app-start.png").absoluteFile
        file.parentFile.mkdirs()
        val bitmap = rule.onRoot().captureToImage().asAndroidBitmap()
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("ValviRex main screen saved to $file")
    }
}
