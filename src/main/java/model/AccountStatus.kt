// PLACEHOLDER owner=sub
package model

data class AccountStatus(val startedAt: Long, val endsAt: Long?)
