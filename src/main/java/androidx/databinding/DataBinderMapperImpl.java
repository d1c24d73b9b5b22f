package androidx.databinding;

/** Written per app by the data binding compiler: DataBindingUtil instantiates it and it hands on to the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.quaretia.app.DataBinderMapperImpl());
    }
}
