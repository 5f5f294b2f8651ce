// Stands in for androidx.compose.ui.text.PlatformTextStyle.
package o0

typealias t_2 = androidx.compose.ui.text.PlatformTextStyle
