package modules

/**
 * The application's adaptive-action provider: handed to action executors, image loading and colour
 * resolution, and defined as a single in the adriatic provider module.
 */
interface ActionModule
