package app.garravel.shield.core

/** The commitment record and its duration under the names the view model uses. */
typealias AccountStatus = commitment.CommitmentRecord
typealias CommitmentDuration = commitment.Duration
