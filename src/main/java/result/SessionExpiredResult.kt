package result

/** The session ended ([reason]: the state code the login screen is opened with). */
class SessionExpiredResult(val reason: Int) : ActivationResult
