package app.databinding

/**
 * The application's settings as the PIN error information that the provider and client modules
 * resolve.
 */
interface PinErrorInfo
