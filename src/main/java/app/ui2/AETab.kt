package app.ui2

import hr.telleza.services.ae.core.android.model.ActionAbstract

/** A tab of the bottom navigation: one of the screen's actions. */
typealias AETab = ActionAbstract
