/*
 * Exposes the view-model Koin module from ViewModelsModuleKt as a constant.
 */
package hr.telleza.android.ui.adriatic.dependency;

public abstract class ViewModelsModules {

    public static final org.koin.core.module.Module module = ViewModelsModuleKt.getViewModelModule();
}
