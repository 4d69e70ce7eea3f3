/*
 * Exposes the provider Koin module from ProviderModuleKt as a constant.
 */
package hr.telleza.android.ui.adriatic.dependency;

public abstract class ProviderModules {

    public static final org.koin.core.module.Module module = ProviderModuleKt.getAdriaticProviderModule();
}
