package scopes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The view model's own scope: its coroutines end when it is cleared. */
fun ViewModel.viewModelCoroutineScope(): CoroutineScope = viewModelScope
