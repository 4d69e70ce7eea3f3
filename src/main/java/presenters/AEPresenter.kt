package presenters

/** Marks an AE element view that is a presenter. */
interface AEPresenter
