package app.bloodpressure.util

import android.content.Context
import android.content.ContextWrapper

/** The base context of a screen, already configured for the chosen language. */
class LocaleContextWrapper(base: Context) : ContextWrapper(base)
