package provider

/**
 * The application as the parsers' resolver: it may supply the model instances the parsers fill
 * (`CoreUiApplication.createDataObject`).
 */
interface InstanceProvider
