package settings

/** The app's settings, held by AppUtils.settings. */
interface AppSettings
