package app.garravel.shield

import android.app.Application
import app.auth.AuthRepository
import commitment.CommitmentStore

class GarraVelApplication : Application() {
    /**
     * The sign-in repository, its stored session restored when it is first used at start, and the
     * commitment store; both created once and shared.
     */
    val startupInitializer: Lazy<AuthRepository> = lazy { AuthRepository.getInstance(this).also { it.restoreSession() } }
    val commitmentStoreLazy: Lazy<CommitmentStore> = lazy { CommitmentStore(this) }
}
