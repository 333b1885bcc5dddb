package androidx.databinding;

/**
 * The mapper DataBindingUtil creates (new DataBinderMapperImpl()). It merges the mappers of the
 * modules that have bound layouts, which here is only the app's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.melretia.ifsasampleappandroid.DataBinderMapperImpl());
    }
}
