package hr.telleza.android.core.ui.adaptive.screens

import hr.telleza.android.ae.core.architecture.KeyValueList

/** The filters a screen's lists are fetched with: the pinned ones, then the chosen ones. */
class FilterData(val pinned: KeyValueList = KeyValueList(), val filters: KeyValueList = KeyValueList())
