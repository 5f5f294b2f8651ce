package guard

/** The one implementation KClassGuard.requireKClass accepts. */
class DefaultKClassGuard : KClassGuard()
