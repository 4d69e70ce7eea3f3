package app.auth.crypto

/** Marks AppUtils as the app's hook object (it declares no members of its own). */
interface AppHook
