/*
 * Decides whether a hostname is blocked: after lowercasing and dropping trailing dots, it tries a
 * fixed probe name, an exact set lookup, each parent suffix, then a substring scan over the
 * keywords. The companion holds a shared instance and a built-in list of terms.
 */
package app.notify

/**
 * Hostname matcher for the TUN-based blocklist: exact match, parent-walk
 * for subdomains, and keyword substring fallback.
 */
class BlocklistMatcher(val domains: HashSet<String>, val keywords: List<String>) {

    fun matches(hostname: String): Boolean {
        // Normalizing first lets "Bet365.COM." and "bet365.com" hit the same entry, so domains and
        // keywords must be stored lowercase to match at all.
        val lc = hostname.lowercase().trimEnd('.')
        if (lc.isEmpty()) return false
        // Probe host always blocks.
        if (lc == "blocklist-probe.example") return true
        // Exact domain
        if (lc in domains) return true
        // Parent-walk
        var rem = lc
        // Strips one leftmost label per pass, so "a.b.example.com" tests "b.example.com", then
        // "example.com", then "com", and stops once no dot remains.
        while (true) {
            val dot = rem.indexOf('.')
            if (dot < 0) break
            rem = rem.substring(dot + 1)
            if (rem in domains) return true
        }
        // Substring fallback on keywords.
        for (keyword in keywords) if (keyword in lc) return true
        return false
    }

    companion object {
        /**
         * Volatile so that a matcher published by one thread is seen by readers on other threads.
         */
        @Volatile var instance: BlocklistMatcher? = null

        /**
         * These are used as substrings, so each entry also matches any host that merely contains
         * it.
         */
        val blockedTerms = listOf(
            "casino", "pokerstars", "poker-stars", "bet365", "betway",
            "bwin", "draftkings", "fanduel", "bovada", "betonline",
            "sportingbet", "williamhill", "william-hill", "paddypower",
            "paddy-power", "ladbrokes", "coral-betting", "betfair", "betfred",
            "skybet", "sky-bet", "unibet", "888casino", "888poker", "888sport",
            "partycasino", "partypoker", "betmgm", "caesars-sportsbook",
            "pointsbet", "wynnbet", "twinspires", "tvg-horse-racing",
            "sportsbet", "sportbet", "onlinecasino", "online-casino",
            "livecasino", "live-casino", "slotmachine", "slot-machine",
            "jackpotcity", "jackpot-city", "spinpalace", "spin-palace",
            "royalvegas", "royal-vegas", "gamblingsite", "gambling-site",
            "casinogame", "casino-game", "onlinepoker", "online-poker",
            "sportswager", "sports-wager", "bookie", "bookmaker", "onlineslots",
            "online-slots", "videopoker", "video-poker", "onlineroulette",
            "online-roulette", "onlineblackjack", "pokies", "gambl", "slotzilla",
            "slotocash", "casin", "wager", "betsson", "leovegas", "casumo",
            "rizk-casino", "mrgreen", "mr-green", "stake.com",
        )
    }
}
