package intents

import android.app.Activity
import android.content.Context
import hr.telleza.android.fatbundle.FatIntent

/**
 * The intent that opens this (not yet started) screen from [context]: the arguments set on it before its start
 * (its intent's extras) go with it.
 */
fun Activity.createIntent(context: Context): FatIntent =
    FatIntent(context, javaClass).apply { this@createIntent.intent?.extras?.let { putExtras(it) } }
