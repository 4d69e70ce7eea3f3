/*
 * Hands out the IconLoader object; every call returns that same reference.
 */
package iconloading

import m9.IconLoader

fun iconLoader(): IconLoader = IconLoader
