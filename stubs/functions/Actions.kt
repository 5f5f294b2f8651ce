// Stands in for kotlin.jvm.functions.Function0/1/2 as the decompiled action classes name them:
// the Kotlin function types themselves.
package functions

typealias Function0Action = () -> Any?
typealias Function1Action = (Any?) -> Any?
typealias Function2Action = (Any?, Any?) -> Any?
