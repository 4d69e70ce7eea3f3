package appconfig

/**
 * The app's environment settings. The backend's base URLs are set by the system properties
 * `ae.base.url` and `service.base.url` (see the dependency modules).
 */
open class Environment {

    /** Token application (ID in dashed hex) whose key signs MDS data: the token's MDS application. */
    val KEY: String = "00000005-00000000-00000000-00000000-00000000"
}
