package hr.telleza.android.ae.core.actions

/**
 * Actions presenter contract, defined as a single in the adriatic provider module.
 */
interface AEActions
