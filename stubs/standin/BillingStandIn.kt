// Stand-in for the entitlement and checkout service (service.example/api/billing/*) the
// EntitlementClient and CheckoutClient call: answers unpaid (inactive, status "none", no trial
// granted) and gives a checkout URL for a product id. Only test code switches it to paid.
package standin

class BillingStandIn {
    /** Set by tests only: the licence the service reports once paid. */
    @Volatile var paid = false
    @Volatile var commitment = "1_year"
    @Volatile var currentPeriodEnd: String? = "2030-01-01T00:00:00Z"
    @Volatile var status = "none"
    /** The next this many entitlement requests are answered 401. */
    @Volatile var unauthorized = 0
    /** When false, checkout answers without a URL. */
    @Volatile var checkoutUrls = true
    val products = mutableListOf<String>()
    @Volatile var entitlementRequests = 0

    fun install(server: StandInServer): BillingStandIn = apply {
        server.route("/api/billing/entitlement") { req ->
            entitlementRequests++
            when {
                req.authorization == null -> 401 to "{}"
                unauthorized > 0 -> { unauthorized--; 401 to "{}" }
                paid -> 200 to """{"active":true,"status":"active","commitment":"$commitment",""" +
                    (currentPeriodEnd?.let { "\"current_period_end\":\"$it\"," } ?: "") + """"notify_token":"nt-1"}"""
                else -> 200 to """{"active":false,"status":"$status"}"""
            }
        }
        server.route("/api/billing/trial") { req -> if (req.authorization == null) 401 to "{}" else 200 to """{"ok":$paid}""" }
        server.route("/api/billing/checkout") { req ->
            val product = Regex("\"product\"\\s*:\\s*\"([^\"]*)\"").find(req.body)?.groupValues?.get(1)
            if (req.authorization == null || product == null) 400 to "{}"
            else {
                products += product
                200 to if (checkoutUrls) """{"url":"https://checkout.example/pay?product=$product"}""" else "{}"
            }
        }
    }
}
