// Stands in for b3.o_2, an R8-merged lambda class whose int picks the body. The code builds only kind 12,
// the bearer supplier of NotifyPartnersClient: it hands on to util.ComposeSupport, giving the same
// bearer the device-admin receiver uses (the notify token as "notify_<token>", else the last tag).
package b3

import util.ComposeSupport

class o_2(private val kind: Int) : () -> String? {
    override fun invoke(): String? = ComposeSupport.pendingTagName?.let { "notify_$it" } ?: ComposeSupport.lastTagName
}
