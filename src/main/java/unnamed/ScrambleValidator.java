/*
 * Tests whether a scramble string is recognised by one of three solvers: OllPatterns in mode 0,
 * CollScrambler in mode 1 and PllScrambler in mode 2. The chosen solver's unscramble result counts
 * as a match only when it is non-null and non-empty. Any other mode throws a NullPointerException.
 */
package unnamed;

import app.cube.cmll.CollScrambler;
import app.cube.cmll.OllPatterns;
import app.cube.cmll.PllScrambler;

public final class ScrambleValidator extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<String, Boolean> {
    public static final ScrambleValidator PRIMARY = new ScrambleValidator(0);
    public static final ScrambleValidator SECONDARY = new ScrambleValidator(1);
    public static final ScrambleValidator TERTIARY = new ScrambleValidator(2);
    public final int mode;

    public ScrambleValidator(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final Boolean invoke(String obj) {
        String $receiver;
        // Stands in for a null unscramble result, so that null and empty give the same false
        // answer.
        String str = "";
        switch (mode) {
            case 0:
                String it = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                // The input is checked twice under two names; a null string fails at the first
                // check.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "scramble");
                $receiver = OllPatterns.instance.unscramble(it);
                // A null result becomes str, and str has zero length, so the method returns false.
                if ($receiver == null) {
                    $receiver = str;
                }

                // Any result of one or more characters gives true; a solver that returns "" gives
                // false, the same as no result.
                return $receiver.length() > 0;
            case 1:
                String it2 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it2, "it");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it2, "scramble");
                $receiver = CollScrambler.instance.unscramble(it2);
                if ($receiver == null) {
                    $receiver = str;
                }

                return $receiver.length() > 0;
            case 2:
                String it3 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it3, "it");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it3, "scramble");
                // PllScrambler follows the same null-to-empty rule as the other two solvers.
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
