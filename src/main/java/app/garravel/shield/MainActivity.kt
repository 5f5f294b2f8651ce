/*
 * Starts the app: on creation it restores the saved session and the recent-blocks ring before any
 * screen is composed, gets the subscription view model through a factory, checks the launching
 * intent for a sign-in redirect, and only then sets the themed content. Intents delivered later to
 * the running activity go through the same redirect check. The code exchange runs in
 * lifecycleScope, so it is cancelled if the activity is destroyed.
 */
package app.garravel.shield

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.auth.AuthRepository
import app.notify.BlockStore
import designsystem.GarraVelTheme
import kotlinx.coroutines.launch
import subscription.SubscriptionViewModel
import ui.ShieldApp

/**
 * The app's start: restores the session and the recent blocks, shows the screens in GarraVelTheme,
 * and hands the sign-in redirect (gamfreeshield://auth-callback?code=...) to the auth repository.
 */
class MainActivity : ComponentActivity() {
    /**
     * Assigned in onCreate before setContent reads it; reading it earlier throws.
     */
    lateinit var viewModel: SubscriptionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as GarraVelApplication
        AuthRepository.getInstance(this).restoreSession()
        BlockStore.restore(this)
        // The factory hands the application to the view model; on recreation the provider returns
        // the instance it already holds, so the factory runs once per view-model store.
        viewModel = ViewModelProvider(this, viewModelFactory { initializer { SubscriptionViewModel(app) } })[SubscriptionViewModel::class.java]
        // A cold start from the redirect arrives here, not in onNewIntent.
        handleAuthCallback(intent)
        setContent {
            GarraVelTheme(isSystemInDarkTheme(), rememberComposableLambda(-0x2a41, true, @Composable { ShieldApp(viewModel) }), currentComposer, 0)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent() pointing at the newest intent.
        setIntent(intent)
        handleAuthCallback(intent)
    }

    private fun handleAuthCallback(intent: Intent?) {
        // A normal launch carries no data and stops here.
        val uri = intent?.data ?: return
        // Any other deep link is ignored.
        if (uri.scheme != "gamfreeshield" || uri.host != "auth-callback") return
        val auth = AuthRepository.getInstance(this)
        lifecycleScope.launch { auth.handleAuthCallback(uri) }
    }
}
