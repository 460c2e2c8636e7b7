package app.box.meta;

import com.milerix.app.box.Version;
import com.milerix.app.box.VersionCursor;

/**
 * Properties for entity "Version".
 */
public final class VersionInfo2 implements l4.b.d_2<Version> {
    /**
     * The property fields below pass instance, so it must be assigned before them, because Java
     * runs static initializers in text order.
     */
    public static final l4.b.h.a<Version> cursorFactory = new VersionCursor.VersionCursorFactory();
    public static final IdGetter idGetter = new IdGetter();
    public static final VersionInfo2 instance = new VersionInfo2();

    public static final l4.b.g<Version> id = new l4.b.g<>(VersionInfo2.instance, 0, 1, long.class, "id", true, "id");

    /**
     * Every field except id is an int, and the third argument is the second plus one throughout, 1
     * to 8.
     */
    public static final l4.b.g<Version> solve = new l4.b.g<>(VersionInfo2.instance, 1, 2, int.class, "solve");

    public static final l4.b.g<Version> session = new l4.b.g<>(VersionInfo2.instance, 2, 3, int.class, "session");

    public static final l4.b.g<Version> tag = new l4.b.g<>(VersionInfo2.instance, 3, 4, int.class, "tag");

    public static final l4.b.g<Version> color = new l4.b.g<>(VersionInfo2.instance, 4, 5, int.class, "color");

    public static final l4.b.g<Version> algorithmCase = new l4.b.g<>(VersionInfo2.instance, 5, 6, int.class, "algorithmCase");

    public static final l4.b.g<Version> algorithm = new l4.b.g<>(VersionInfo2.instance, 6, 7, int.class, "algorithm");

    public static final l4.b.g<Version> algorithmSession = new l4.b.g<>(VersionInfo2.instance, 7, 8, int.class, "algorithmSession");
    /**
     * Follows all eight fields it lists, in second-argument order 0 to 7. Placed earlier, it would
     * hold nulls.
     */
    public static final l4.b.g<Version>[] allProperties = new l4.b.g[]{
            id,
            solve,
            session,
            tag,
            color,
            algorithmCase,
            algorithm,
            algorithmSession
    };

    // id getter
    @Override
    public l4.b.h.b<Version> f() {
        return idGetter;
    }

    // all properties
    @Override
    public l4.b.g<Version>[] g() {
        return allProperties;
    }

    // entity class
    @Override
    public Class<Version> h() {
        return Version.class;
    }

    // cursor factory
    @Override
    public l4.b.h.a<Version> k() {
        return cursorFactory;
    }

    // entity name
    @Override
    public String i() {
        return "Version";
    }

    public static final class IdGetter implements l4.b.h.b<Version> {}

}
