package app.binding

/** Configuration a binding's listener hands to AppUtils (the client module passes a KeypadListener). */
interface BindingConfig
