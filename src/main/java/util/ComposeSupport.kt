// PLACEHOLDER owner=sub
package util

object ComposeSupport {
    @Volatile var pendingTagName: String? = null
    @Volatile var lastTagName: String? = null
}
