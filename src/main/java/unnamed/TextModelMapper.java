/*
 * Wraps a String in a ViewAction: kind 0 (firstMapper) builds SetPassword and kind 1
 * (secondMapper) builds SetTitle. Both branches reject a null string before creating the action.
 */
package unnamed;

import app.event.SetPassword;
import app.event.SetTitle;
import app.store2.ViewAction;

public final class TextModelMapper extends kotlin.jvm.internal.Lambda<ViewAction>
    implements kotlin.jvm.functions.Function1<String, ViewAction>
{
    public static final TextModelMapper firstMapper = new TextModelMapper(0);
    public static final TextModelMapper secondMapper = new TextModelMapper(1);
    /**
     * Any value other than 0 or 1 throws a NullPointerException from the default branch.
     */
    public final int kind;

    @Override
    public final ViewAction invoke(String obj)
    {
        switch(kind)
        {
        default:
            throw null;

        case 1: // '\001'
            obj = (String)obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(((String) (obj)), "this");
            return new SetTitle(((String) (obj)));

        case 0: // '\0'
            obj = (String)obj;
            break;
        }
        // Kind 0 breaks out of the switch and runs this check before SetPassword is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(((String) (obj)), "this");
        return new SetPassword(((String) (obj)));
    }

    public TextModelMapper(int i)
    {
        super(1);
        kind = i;
    }
}
