package android.databinding;

/**
 * The merger the data binding compiler writes for the app: it chains the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new honda.logistics.com.honda.DataBinderMapperImpl());
    }
}
