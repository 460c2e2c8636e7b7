/*
 * Maps a string to display text. PLAIN returns it unchanged, while each of the three bullet
 * instances prefixes the same four spaces, a dash and a space, so abc is shown indented as a dash
 * item. Any kind above 3 throws a NullPointerException through throw null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BulletFormatter extends Lambda<CharSequence> implements Function1<String, CharSequence> {
    public static final BulletFormatter PLAIN = new BulletFormatter(0);
    public static final BulletFormatter BULLET = new BulletFormatter(1);
    public static final BulletFormatter BULLET_SECOND = new BulletFormatter(2);
    public static final BulletFormatter BULLET_THIRD = new BulletFormatter(3);
    public final int kind;

    public BulletFormatter(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final CharSequence invoke(String it) {
        switch (this.kind) {
            case 0:
                return it;
            case 1:
                return "    - " + it;
            case 2:
                return "    - " + it;
            case 3:
                return "    - " + it;
            default:
                throw null;
        }
    }
}
