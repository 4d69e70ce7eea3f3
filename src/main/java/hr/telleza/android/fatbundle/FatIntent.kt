package hr.telleza.android.fatbundle

import android.content.Context
import android.content.Intent

/** The intent that opens an app screen (the screen's arguments travel as its extras). */
open class FatIntent(context: Context, screen: Class<*>) : Intent(context, screen)
