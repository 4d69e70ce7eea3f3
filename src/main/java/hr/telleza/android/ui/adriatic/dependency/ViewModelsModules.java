package hr.telleza.android.ui.adriatic.dependency;

public abstract class ViewModelsModules {

    public static final gf.a_2 module = z.a_2.L(ViewModelsModuleKt$viewModelModule$1.INSTANCE);
}
