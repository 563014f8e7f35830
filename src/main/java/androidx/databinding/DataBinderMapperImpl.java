package androidx.databinding;

/**
 * The mapper that an app's build generates and that DataBindingUtil loads by this name. It merges
 * the app's own mapper, which handles every layout of com.briribex.movieshows.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.briribex.movieshows.DataBinderMapperImpl());
  }
}
