package crypto

/** Result of an authentication that unlocks a cipher. */
interface CryptoResult
