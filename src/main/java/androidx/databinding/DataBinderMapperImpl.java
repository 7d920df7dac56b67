package androidx.databinding;

/**
 * The app-level mapper the data-binding compiler generates into every app (written by hand here):
 * DataBindingUtil creates it and asks it for the binding of each inflated layout. It merges the
 * base module's mapper, which brings in the mappers it depends on (share among them), with the
 * mappers of the player and tournament feature modules.
 *
 * <p>Every mapper is named by its package and loaded by class name the first time a layout is
 * not found among those already loaded, as MergedDataBinderMapper does for feature modules; a
 * mapper that is not in the build is logged and skipped. Adding a mapper twice is harmless: the
 * merged mapper keeps one instance per class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.telsano.sydaro");
        addMapper("com.telsano.sydaro.share");
        addMapper("com.telsano.sydaro.player");
        addMapper("com.telsano.sydaro.tournament");
    }
}
