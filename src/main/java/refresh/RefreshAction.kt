package refresh

/**
 * Marks an action that navigates to a screen to refresh it (public, protected or either).
 */
interface RefreshAction
