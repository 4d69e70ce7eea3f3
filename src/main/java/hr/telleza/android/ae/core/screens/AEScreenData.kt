package hr.telleza.android.ae.core.screens

import hr.telleza.services.ae.core.android.model.KeyValuePair

/** What a screen is opened with besides its model: the screen manager's pairs and the opening action's parameters. */
class AEScreenData(val parameters: List<KeyValuePair> = emptyList())
