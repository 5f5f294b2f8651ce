// Stands in for the charset constants the code names (kotlin.text.Charsets); hands on to it.
package charsets

import java.nio.charset.Charset

object CharsetConstants {
    @JvmField val UTF_8: Charset = Charsets.UTF_8
}
