// Stands in for androidx.compose.material3.Typography under its obfuscated name E.U0_2.
package E

typealias U0_2 = androidx.compose.material3.Typography
