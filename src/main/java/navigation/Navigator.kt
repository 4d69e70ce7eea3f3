package navigation

/** The application's navigator (Koin-resolved by CoreUiApplication). */
interface Navigator
