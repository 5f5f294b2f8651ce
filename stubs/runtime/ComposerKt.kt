// Stands in for the JVM file facade androidx.compose.runtime.ComposerKt, which Kotlin cannot name;
// hands on to the top-level tracing functions of androidx.compose.runtime.
package runtime

object ComposerKt {
    fun isTraceInProgress(): Boolean = androidx.compose.runtime.isTraceInProgress()
    fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) =
        androidx.compose.runtime.traceEventStart(key, dirty1, dirty2, info)
    fun traceEventEnd() = androidx.compose.runtime.traceEventEnd()
}
