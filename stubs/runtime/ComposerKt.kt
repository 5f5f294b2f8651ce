// Stands in for the JVM file facade androidx.compose.runtime.ComposerKt, which Kotlin source cannot
// name (the explicit-Composer files' import lines point here); hands on to the runtime's top-level
// trace functions.
package runtime

object ComposerKt {
    @JvmStatic fun isTraceInProgress(): Boolean = androidx.compose.runtime.isTraceInProgress()
    @JvmStatic fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) =
        androidx.compose.runtime.traceEventStart(key, dirty1, dirty2, info)
    @JvmStatic fun traceEventEnd() = androidx.compose.runtime.traceEventEnd()
}
