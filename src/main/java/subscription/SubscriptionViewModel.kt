/*
 * Keeps the onboarding step, the VPN flag and the stored commitment record in line with the
 * server's entitlement. On creation it reads whether the VPN service should run, starts one
 * entitlement check and a collector of the service status, and picks the opening step from any
 * stored record. handleLicenseUpdate turns an entitlement result into a record that it saves under
 * "commitment-record", or into a cleared record, and moves the step to match. On an auth failure
 * it asks the auth repository to refresh once and then retries. resetCommitment stops the VPN,
 * clears the record and returns to the welcome step.
 */
package subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.garravel.shield.GarraVelApplication
import app.garravel.shield.core.AccountStatus
import app.garravel.shield.core.CommitmentDuration
import app.garravel.shield.vpn.GarraVelVpnService
import app.auth.AuthRepository
import app.auth.CheckResult
import app.subscription.IntentResult
import app.subscription.collectServiceStatus
import billing.AccountDetail
import commitment.CommitmentStore
import invite.CheckoutClient
import invite.EntitlementClient
import invite.EntitlementSuccess
import invite.InviteClient
import invite.LicenseResultStatus
import serialization.SerializationHolder
import util.ComposeSupport
import java.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SubscriptionViewModel(val application: GarraVelApplication) : ViewModel() {
    val billingRepository: AuthRepository = application.authRepositoryLazy.value
    val commitmentRepository: CommitmentStore = application.commitmentStoreLazy.value
    /**
     * Each lambda reads authStateFlow's token when the client invokes it, not when the view model
     * is built, so a token refreshed later is picked up.
     */
    internal val licenseSource = EntitlementClient { billingRepository.authStateFlow.value.accessToken }
    internal val statusSource = InviteClient { billingRepository.authStateFlow.value.accessToken }
    internal val refreshSource = CheckoutClient { billingRepository.authStateFlow.value.accessToken }

    companion object

    private val _step = MutableStateFlow(OnboardingStep.WELCOME)
    val step: StateFlow<OnboardingStep> = _step.asStateFlow()

    private val _statusMessage = MutableStateFlow<String?>(null)
    val statusMessage: StateFlow<String?> = _statusMessage.asStateFlow()

    private val _vpnActive = MutableStateFlow(false)
    val vpnActive: StateFlow<Boolean> = _vpnActive.asStateFlow()

    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()

    /**
     * This is the repository's own flow, so writes through commitmentRepository.state show up in
     * commitment and commitmentState.
     */
    private val _commitment: MutableStateFlow<AccountStatus?> = commitmentRepository.state
    val commitment: StateFlow<AccountStatus?> = _commitment.asStateFlow()

    private val _timerRunning = MutableStateFlow(false)
    val timerRunning: StateFlow<Boolean> = _timerRunning.asStateFlow()

    /**
     * Cancelled and set to null by handleLicenseUpdate when an active entitlement leaves the step
     * off PLAN.
     */
    var timerJob: Job? = null

    /**
     * Set once the lapsed-trial path has sent the user to PLAN; it is never reset here, so later
     * "none" results return early.
     */
    @Volatile
    private var trialPromptShown = false

    /**
     * Holds the wall-clock milliseconds at the start of the most recent handleLicenseUpdate call.
     */
    @Volatile
    private var lastCheckTime: Long = 0L

    /**
     * True only when a token exists, a status record exists and the VPN flag is on; Eagerly starts
     * collecting at creation, and the value is false until the first combined value arrives.
     */
    val combinedState: StateFlow<Boolean> = combine(
        billingRepository.authStateFlow,
        commitmentRepository.statusFlow,
        vpnActive
    ) { auth, record, active ->
        auth.accessToken != null && record != null && active
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val billingState = billingRepository.authStateFlow
    val commitmentStatus = commitmentRepository.statusFlow

    // The same states under the names the extension functions, the actions and the screens use.
    val stepState get() = _step
    val loadingState get() = _busy
    val errorMessageState get() = _statusMessage
    val timerRunningState get() = _timerRunning
    val isEnabledState get() = _vpnActive
    val vpnActiveState get() = _vpnActive
    val commitmentState get() = _commitment
    val status get() = commitmentStatus
    val vpnRunning get() = vpnActive
    /** The plan selected on the plan step (SelectPlanAction sets it, FlowActionLambda kind 1 confirms it). */
    val statusMessageState = MutableStateFlow<AccountDetail?>(null)
    /** How the last VPN start ended, as collectServiceStatus saw it. */
    val timerResultState = MutableStateFlow<IntentResult?>(null)

    init {
        // Read once; the opening step below uses this captured value even if collectServiceStatus
        // changes vpnActive first.
        val vpnRunning = GarraVelVpnService.shouldRun(application.applicationContext)
        if (vpnRunning) {
            _vpnActive.value = true
        }
        viewModelScope.launch {
            handleLicenseUpdate(true)
        }
        // Keeps vpnActive and the step in line with the service's running state.
        viewModelScope.launch {
            collectServiceStatus()
        }
        // The step skips WELCOME only when a record is already stored; otherwise it stays there
        // until the entitlement check or a reset moves it.
        viewModelScope.launch {
            if (commitmentRepository.state.value != null) {
                _step.value = if (vpnRunning) OnboardingStep.DONE else OnboardingStep.ENABLE_PROTECTION
            }
        }
    }

    /**
     * silent (allowRefresh below) stops the recursion: after one token refresh the check reruns with false, so
     * one call refreshes at most once.
     */
    suspend fun handleLicenseUpdate(silent: Boolean) {
        val allowRefresh = silent
        lastCheckTime = System.currentTimeMillis()
        val result = licenseSource.getEntitlement()
        when (result) {
            is EntitlementSuccess -> {
                val entitlement = result.entitlement
                // A blank or missing notifyToken clears pendingTagName to null.
                ComposeSupport.pendingTagName = entitlement.notifyToken?.takeUnless { it.isBlank() }
                if (!entitlement.active) {
                    // With status "none", only a stored TRIAL record leads to PLAN; any other
                    // record is kept, and the clearing steps below are skipped.
                    if (entitlement.status == "none") {
                        // A lapsed trial is only handled once per view model.
                        if (trialPromptShown) return
                        val current = commitmentRepository.state.value
                        // With no stored record the duration is null, which is not TRIAL, so the
                        // method returns.
                        if (current?.duration != CommitmentDuration.TRIAL) return
                        trialPromptShown = true
                        viewModelScope.launch {
                            _step.value = OnboardingStep.PLAN
                        }
                        return
                    }
                    // For any other inactive status nothing is done without a stored record;
                    // otherwise the VPN stops, the record is cleared from memory and storage, and
                    // the user is sent to PLAN.
                    if (commitmentRepository.state.value == null) return
                    GarraVelVpnService.stopVpn(application.applicationContext)
                    _vpnActive.value = false
                    commitmentRepository.state.value = null
                    commitmentRepository.storage.remove(
                        "commitment-record"
                    )
                    _step.value =
                        OnboardingStep.PLAN
                    return
                }
                // lowercase lets "TRIAL" match "trial"; "1mo" and "1_month" both give ONE_MONTH.
                // An unknown or missing value returns at the next line and leaves the record
                // untouched.
                val parsed = when (entitlement.commitment?.lowercase()) {
                    "1_month", "1mo" -> CommitmentDuration.ONE_MONTH
                    "6_months" -> CommitmentDuration.SIX_MONTHS
                    "1_year" -> CommitmentDuration.ONE_YEAR
                    "2_years" -> CommitmentDuration.TWO_YEARS
                    "5_years" -> CommitmentDuration.FIVE_YEARS
                    "permanent" -> CommitmentDuration.PERMANENT
                    "trial" -> CommitmentDuration.TRIAL
                    else -> null
                }
                if (parsed == null) return
                // A missing or unparseable period end gives a null expiresAt instead of failing
                // the check.
                val expiresAt = entitlement.currentPeriodEnd?.let {
                    runCatching { Instant.parse(it).epochSecond }.getOrNull()
                }
                val current = commitmentRepository.state.value
                // startedAt is kept from the existing record; only a first record uses the current
                // time in seconds, so 5,999 ms becomes 5.
                val reconciled = AccountStatus(
                    startedAt = current?.startedAt
                        ?: (System.currentTimeMillis() / 1000L),
                    duration = parsed,
                    expiresAt = expiresAt
                )
                commitmentRepository.state.value = reconciled
                // Saved as JSON under the same key that resetCommitment and the inactive branch
                // remove, so a stored record matches the one in memory.
                commitmentRepository.storage.put(
                    "commitment-record",
                    SerializationHolder.json.encodeToString<AccountStatus>(
                        AccountStatus.serializer(),
                        reconciled
                    )
                )
                // Only the early steps advance; a check run while on ENABLE_PROTECTION or DONE
                // leaves the step where it is.
                if (_step.value == OnboardingStep.WELCOME || _step.value == OnboardingStep.PLAN || _step.value == OnboardingStep.RESOLVING) {
                    _step.value = if (GarraVelVpnService.shouldRun(application.applicationContext)) {
                        OnboardingStep.DONE
                    } else {
                        OnboardingStep.ENABLE_PROTECTION
                    }
                }
                // The block above has already moved PLAN on, so an active entitlement always stops
                // and clears any running timer here.
                if (_step.value != OnboardingStep.PLAN) {
                    _timerRunning.value = false
                    timerJob?.cancel()
                    timerJob = null
                }
            }

            // A refresh is tried only on the first pass and only when no token is held;
            // Unavailable leaves the state unchanged.
            LicenseResultStatus.Failed -> {
                if (allowRefresh && billingRepository.authStateFlow.value.accessToken == null) {
                    val refreshOutcome = billingRepository.forceRefresh()
                    when (refreshOutcome) {
                        CheckResult.Refreshed -> handleLicenseUpdate(false)
                        CheckResult.SessionExpired -> resetCommitment()
                        CheckResult.Unavailable -> Unit
                    }
                }
            }

            // On the retry pass the token has just been refreshed and is still refused, so the
            // commitment is reset at once.
            LicenseResultStatus.Unauthorized -> {
                if (allowRefresh) {
                    val refreshOutcome = billingRepository.forceRefresh()
                    when (refreshOutcome) {
                        CheckResult.Refreshed -> handleLicenseUpdate(false)
                        CheckResult.SessionExpired -> resetCommitment()
                        CheckResult.Unavailable -> Unit
                    }
                } else {
                    resetCommitment()
                }
            }
        }
    }

    /**
     * The context argument is ignored. This clears the same state as the inactive branch but
     * returns to WELCOME instead of PLAN; _busy is cleared in a launched coroutine, so it may
     * change after the step does.
     */
    fun resetCommitment(@Suppress("UNUSED_PARAMETER") context: android.content.Context? = null) {
        GarraVelVpnService.stopVpn(application.applicationContext)
        _vpnActive.value = false
        commitmentRepository.state.value = null
        commitmentRepository.storage.remove("commitment-record")
        viewModelScope.launch { _busy.value = false }
        _step.value = OnboardingStep.WELCOME
    }
}
