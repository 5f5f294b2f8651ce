package guard

import kotlin.reflect.KClass

abstract class KClassGuard {
    companion object {
        // Only accepts the default implementation; the class itself is not inspected.
        @JvmStatic
        fun requireKClass(receiver: KClassGuard, kClass: KClass<*>) {
            // Throws ClassCastException when receiver is any other subclass.
            receiver as DefaultKClassGuard
        }
    }
}
