/*
 * Holds one plan option: its AccountDetail duration, price text, per text and optional badge.
 */
package onboarding

import billing.AccountDetail

data class PlanRow(
    val duration: AccountDetail,
    val price: String,
    val per: String,
    val badge: String?,
)
