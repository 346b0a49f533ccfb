/*
 * Lets DataBindingUtil's lookups reach the app's own mapper by merging it in from the constructor.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name; normally generated, here written by hand. It hands on
 * to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.melrotra.shortmoralstories.DataBinderMapperImpl());
    }
}
