/*
 * A Boolean test on an EditInfoModel. CHECKED returns getGoToMainActivity. NON_EMPTY is true only
 * when the username has at least one character, so an empty username gives false and a one-letter
 * one gives true. A null username throws on length.
 */
package unnamed;

import app.login.EditInfoModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextPresenceFilter extends Lambda<Boolean> implements Function1<EditInfoModel, Boolean> {
    public final int kind;

    public static final TextPresenceFilter CHECKED = new TextPresenceFilter(0);

    public static final TextPresenceFilter NON_EMPTY = new TextPresenceFilter(1);

    public TextPresenceFilter(final int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Boolean invoke(final EditInfoModel it) {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(it.getGoToMainActivity());
            case 1:
                return ((CharSequence) it.getUsername()).length() > 0;
            default:
                throw null;
        }
    }
}
