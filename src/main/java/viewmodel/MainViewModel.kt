// PLACEHOLDER owner=sub
package viewmodel

import kotlinx.coroutines.flow.StateFlow
import model.AccountStatus

class MainViewModel(val status: StateFlow<AccountStatus?>, val vpnRunning: StateFlow<Boolean>)
