package tokenargs

// The arguments of the biometric token calls (contexts.BiometricsProvider).

class LoadArgs

class ActivateArgs

class EnableArgs
