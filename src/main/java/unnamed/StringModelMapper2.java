/*
 * Wraps a String in a ViewAction: kind 0 (plainMapper) builds SetUsername and kind 1 (labelMapper)
 * builds SetAvatar. Any other kind throws a NullPointerException.
 */
package unnamed;

import app.event.SetAvatar;
import app.event.SetUsername;
import app.store2.ViewAction;

public final class StringModelMapper2 extends kotlin.jvm.internal.Lambda<ViewAction>
    implements kotlin.jvm.functions.Function1<String, ViewAction>
{
    public static final StringModelMapper2 plainMapper = new StringModelMapper2(0);
    public static final StringModelMapper2 labelMapper = new StringModelMapper2(1);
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
            // Throws if the incoming string is null, naming this in the message, before the action
            // is created.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(((String) (obj)), "this");
            return new SetAvatar(((String) (obj)));

        case 0: // '\0'
            obj = (String)obj;
            break;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(((String) (obj)), "this");
        // Kind 0 breaks out of the switch and runs the same null check here before building
        // SetUsername.
        return new SetUsername(((String) (obj)));
    }

    public StringModelMapper2(int i)
    {
        super(1);
        kind = i;
    }
}
