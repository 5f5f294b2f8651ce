package app.garravel.shield

import android.app.Application
import app.auth.AuthRepository
import commitment.CommitmentStore

class GarraVelApplication : Application() {
    /** The sign-in repository and the commitment store, created on first use and shared. */
    val authRepositoryLazy: Lazy<AuthRepository> = lazy { AuthRepository.getInstance(this) }
    val commitmentStoreLazy: Lazy<CommitmentStore> = lazy { CommitmentStore(this) }
}
