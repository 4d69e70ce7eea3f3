/*
 * Resolves the ActionModule from the IconLoader's Koin container on each invocation, with no
 * qualifier or parameters.
 */
package hr.telleza.android.ae.core.image

import m9.IconLoader
import modules.ActionModule

/**
 * Image Utils injection
 */
internal class ImageUtilsInject(private val owner: IconLoader) : () -> ActionModule? {

    override fun invoke(): ActionModule? = owner.getKoin().let { component ->
        component.get<ActionModule>(ActionModule::class, null, null)
    }
}
