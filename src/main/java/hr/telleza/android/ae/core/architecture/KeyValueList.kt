package hr.telleza.android.ae.core.architecture

import hr.telleza.services.ae.core.android.model.KeyValuePair

/** The key-value pairs sent with an AE request. */
class KeyValueList(elements: Collection<KeyValuePair> = emptyList()) : ArrayList<KeyValuePair>(elements)
