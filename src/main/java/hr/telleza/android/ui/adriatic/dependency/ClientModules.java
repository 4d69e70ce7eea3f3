/*
 * Exposes the client Koin module from ClientModuleKt as a constant.
 */
package hr.telleza.android.ui.adriatic.dependency;

public abstract class ClientModules {

    public static final org.koin.core.module.Module module = ClientModuleKt.getClientModule();
}
