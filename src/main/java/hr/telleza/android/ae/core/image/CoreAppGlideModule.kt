package hr.telleza.android.ae.core.image

import com.bumptech.glide.module.AppGlideModule

/**
 * Core Glide App module
 */
class CoreAppGlideModule : AppGlideModule()
