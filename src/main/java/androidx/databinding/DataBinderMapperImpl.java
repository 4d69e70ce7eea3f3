/*
 * A MergedDataBinderMapper holding one mapper, the app module's, added in its constructor.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new hr.telleza.android.ui.adriatic.DataBinderMapperImpl());
  }
}
