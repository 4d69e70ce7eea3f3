package app.binding

/** A binding's keypad listener, handed to AppUtils as its configuration by the client module; [viewModel] is the target it serves (none there). */
class KeypadListener(var viewModel: Any?) : BindingConfig
