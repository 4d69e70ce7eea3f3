package h8

import app.binding.ViewModelListener

/** The login keypad's key listener (generated id [case], [kind] unused). */
class KeypadListener(case: Int, val kind: Int) : ViewModelListener(case)
