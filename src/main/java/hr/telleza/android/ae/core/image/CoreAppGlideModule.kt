package hr.telleza.android.ae.core.image

import sc.d_2

/**
 * Core Glide App module
 */
class CoreAppGlideModule : d_2()
