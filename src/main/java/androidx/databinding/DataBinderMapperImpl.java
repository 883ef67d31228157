package androidx.databinding;

/**
 * The app's entry mapper, which the data-binding compiler generates per app and DataBindingUtil
 * loads by this name. It joins the mappers of the app's modules; a mapper joins once its binding
 * classes are in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new com.velrobex.yunolibrary.DataBinderMapperImpl());
        addMapper(new com.velrobex.yunocalendar.DataBinderMapperImpl());
    }
}
