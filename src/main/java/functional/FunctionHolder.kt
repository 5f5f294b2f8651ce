package functional

import kotlin.jvm.internal.Lambda

class FunctionHolder(function: () -> Any?) {
    @JvmField
    val function: Lambda<*>

    init {
        // A function that is not a Lambda subclass fails here with ClassCastException.
        this.function = function as Lambda<*>
    }
}
