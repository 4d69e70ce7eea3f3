package biometric

/** The texts of the system biometric prompt that unlocks the token. */
data class BiometricPromptInfo(val title: String, val description: String, val cancelButton: String)
