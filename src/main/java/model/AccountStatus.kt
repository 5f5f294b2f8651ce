package model

/** The commitment record under the name the overview uses. */
typealias AccountStatus = commitment.CommitmentRecord
