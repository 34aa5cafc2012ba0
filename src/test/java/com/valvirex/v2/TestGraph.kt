package com.valvirex.v2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.valvirex.v2.app.MainActivity
import com.valvirex.v2.app.ValviRexApp
import java.io.ByteArrayOutputStream
import javax.inject.Provider
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/** Objects from the running application's own Hilt component (the committed SingletonC), by provider field name. */
object TestGraph {
    @Suppress("UNCHECKED_CAST")
    fun <T> get(name: String): T {
        val component = ApplicationProvider.getApplicationContext<ValviRexApp>().generatedComponent()
        // Depends on the component's generated field name, provider name plus "Provider"; renaming
        // a provider makes this throw NoSuchFieldException.
        val field = component.javaClass.getDeclaredField(name + "Provider")
        field.isAccessible = true
        // Whether each call gives the same object depends on the binding's scope.
        return (field.get(component) as Provider<T>).get()
    }
}

/** Starts the stand-in server (handed to [onServer]) and grants the app's permissions before MainActivity launches. */
fun appReady(onServer: (StubServer) -> Unit = {}) = TestRule { base, _ ->
    object : Statement() {
        override fun evaluate() {
            // The same JVM-wide server is reset here, so no test sees another test's tokens,
            // reports or log.
            onServer(StubServer.fresh())
            shadowOf(ApplicationProvider.getApplicationContext<Application>())
                .grantPermissions(*MainActivity.PERMISSIONS)
            // Runs the later rules, including the activity launch, only after the grant.
            base.evaluate()
        }
    }
}

/** A GSM SMS-DELIVER PDU (no SMSC, UCS-2 text) from a national or +international number. */
fun smsPdu(from: String, text: String): ByteArray = ByteArrayOutputStream().apply {
    val digits = from.filter { it.isDigit() }
    write(0); write(0x04); write(digits.length); write(if (from.startsWith("+")) 0x91 else 0x81)
    (if (digits.length % 2 == 1) digits + "F" else digits).chunked(2).forEach { write("${it[1]}${it[0]}".toInt(16)) }
    write(0); write(0x08)
    // A fixed timestamp, the same for every PDU.
    repeat(6) { write(0x52) }; write(0)
    val ud = text.toByteArray(Charsets.UTF_16BE)
    // For UCS-2 the length is in octets, two per char (three chars give 6); write keeps only the
    // low byte, so texts must stay under 128 chars.
    write(ud.size); write(ud)
}.toByteArray()
