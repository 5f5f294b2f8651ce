package account

/** The commitment record under the name the settings screen uses. */
typealias AccountStatus = commitment.CommitmentRecord
