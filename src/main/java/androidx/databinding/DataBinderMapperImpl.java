package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's mapper, which brings in the mappers of the modules
 * it depends on through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belvirex.qiaoanzhilian.DataBinderMapperImpl());
    }
}
