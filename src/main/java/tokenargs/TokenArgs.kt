package tokenargs

import envconfig.DefaultEnvironment

// The arguments of the biometric token calls (contexts.BiometricsProvider).

/** [localTokenId]: the token to open. */
class LoadArgs(val localTokenId: String = DefaultEnvironment.AUTH_SCOPE)

class ActivateArgs

/** [localTokenId]: the (loaded) token biometrics are turned on for. */
class EnableArgs(val localTokenId: String = DefaultEnvironment.AUTH_SCOPE)
