package model

/** A service a POI can offer (cash withdrawal, deposit, …), one row of the table `services`; the filter selects by [code]. */
class ServiceItem(val code: String, val name: String, val category: String)
