package result

/**
 * What a login or token unlock yields to its screen: [Loading], [ActionResult] (the login's value), [ErrorResult]
 * (the server's error) or [gd.Failure] (the call could not be made).
 */
interface ActivationResult
