package settings

import androidx.compose.runtime.Composable

/** The diagnostics upload row's state; SettingsScreenContent reads it by declaration order. */
enum class UploadState { Idle, Preparing, Done }

/** A settings row with an optional value (or trailing text) and an optional click. */
@Composable
fun SettingsRow(title: String, value: String? = null, trailingText: String? = null, onClick: (() -> Any?)? = null) =
    SetRow(title = title, value = value ?: trailingText, onClick = onClick)

/** A row that opens a link. */
@Composable
fun LinkRow(title: String, onClick: () -> Any?) = SubActionRow(text = title, onClick = { onClick() })
