package com.valvirex.v2

import androidx.test.core.app.ApplicationProvider
import com.valvirex.v2.app.ValviRexApp

/** Objects from the running application's own Hilt component (the committed SingletonC), by provider field name. */
object TestGraph {
    @Suppress("UNCHECKED_CAST")
    fun <T> get(name: String): T {
        val component = ApplicationProvider.getApplicationContext<ValviRexApp>().generatedComponent()
        val field = component.javaClass.getDeclaredField(name + "Provider")
        field.isAccessible = true
        return (field.get(component) as javax.inject.Provider<T>).get()
    }
}
