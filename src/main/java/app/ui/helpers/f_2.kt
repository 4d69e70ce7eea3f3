package app.ui.helpers

/** R8 lambda class merged into AdaptiveElementHelper (one case id per lambda); the helper is specialized. */
class f_2(val caseId: Int) : AdaptiveElementHelper()
