// Stands in for androidx.compose.ui.hapticfeedback.HapticFeedback: a(type) = performHapticFeedback.
package M

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

typealias p_2 = HapticFeedback

fun HapticFeedback.a(type: HapticFeedbackType) = performHapticFeedback(type)
