package t8

import app.binding.ViewModelListener

/** The PIN prompt's key listener (generated id [case], [kind] unused). */
class KeypadInputListener(case: Int, val kind: Int) : ViewModelListener(case)
