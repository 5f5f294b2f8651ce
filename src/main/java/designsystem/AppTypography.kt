package designsystem

import androidx.compose.material3.Typography

/** The type scale GarraVelTheme hands to MaterialTheme. */
object AppTypography {
    val typography = Typography()
}
