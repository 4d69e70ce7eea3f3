package appconfig

import envconfig.DefaultEnvironment

/**
 * The app's environment settings. The backend's base URLs are set by the system properties
 * `ae.base.url` and `service.base.url` (see the dependency modules).
 */
open class Environment {

    /** Token application whose key signs MDS data. */
    val KEY: String = DefaultEnvironment.MDS_SCOPE
}
