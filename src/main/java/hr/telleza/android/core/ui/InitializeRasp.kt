package hr.telleza.android.core.ui

suspend fun initializeRasp(app: CoreUiApplication) {
    TODO("Not yet implemented")
}
