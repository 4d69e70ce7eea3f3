package hr.telleza.android.core.ui.prelogin

/** What a login opens: the banking session (adaptive screens) or the mToken module only. */
enum class LoginType { banking, token }
