package unnamed;

import app.cube.cmll.CollScrambler;
import app.cube.cmll.OllPatterns;
import app.cube.cmll.PllScrambler;

/**
 * Each mode asks a different scrambler to unscramble: 0 OllPatterns, 1 CollScrambler, 2
 * PllScrambler. The result is true only when that yields non-empty text.
 */
public final class ScrambleValidator extends o4.n.c.j implements o4.n.b.l<String, Boolean> {
    public static final ScrambleValidator PRIMARY = new ScrambleValidator(0);
    public static final ScrambleValidator SECONDARY = new ScrambleValidator(1);
    public static final ScrambleValidator TERTIARY = new ScrambleValidator(2);
    public final int mode;

    public ScrambleValidator(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final Object c(Object obj) {
        // str is the shared empty fallback for all three modes.
        String $receiver;
        String str = "";
        switch (mode) {
            case 0:
                String it = (String) obj;
                o4.n.c.i.e(it, "it");
                o4.n.c.i.e(it, "scramble");
                $receiver = OllPatterns.instance.unscramble(it);
                // A null result is treated like an empty one, so it gives false instead of
                // throwing on length().
                if ($receiver == null) {
                    $receiver = str;
                }

                return $receiver.length() > 0;
            case 1:
                String it2 = (String) obj;
                o4.n.c.i.e(it2, "it");
                o4.n.c.i.e(it2, "scramble");
                $receiver = CollScrambler.instance.unscramble(it2);
                if ($receiver == null) {
                    $receiver = str;
                }

                return $receiver.length() > 0;
            case 2:
                String it3 = (String) obj;
                o4.n.c.i.e(it3, "it");
                o4.n.c.i.e(it3, "scramble");
                $receiver = PllScrambler.instance.unscramble(it3);
                if ($receiver == null) {
                    $receiver = str;
                }
                return $receiver.length() > 0;
            default:
                throw null;
        }
    }
}
