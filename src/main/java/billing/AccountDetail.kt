package billing

/** The plans offered on the plan step. */
enum class AccountDetail { TRIAL, MONTH_1, MONTH_6, YEAR_1, YEAR_2, YEAR_5, LIFETIME }
