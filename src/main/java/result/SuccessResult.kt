package result

/** A login ended without a value to open (the dialog only closes). */
class SuccessResult : ActivationResult
