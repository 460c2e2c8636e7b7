/*
 * Reads one navigation flag from a LoginModel and boxes it: kind 0 returns getGoToEditInfo, kind 1
 * returns getGoToSync and kind 2 returns getGoToMain. Every call null-checks the model before
 * reading.
 */
package unnamed;

import app.login.LoginModel;

public final class StateFieldGetter extends kotlin.jvm.internal.Lambda<Boolean>
    implements kotlin.jvm.functions.Function1<LoginModel, Boolean>
{
    public static final StateFieldGetter editInfoGetter = new StateFieldGetter(0);
    public static final StateFieldGetter syncGetter = new StateFieldGetter(1);
    public static final StateFieldGetter mainGetter = new StateFieldGetter(2);
    /**
     * Values outside 0 to 2 reach the default branch and throw a NullPointerException.
     */
    public final int kind;

    @Override
    public final Boolean invoke(LoginModel obj)
    {
        switch(kind)
        {
        default:
            throw null;

        case 2: // '\002'
            obj = (LoginModel)obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((LoginModel) (obj)), "$receiver");
            // Boolean.valueOf returns the shared TRUE or FALSE instance, so no new object is made
            // per call.
            return Boolean.valueOf(((LoginModel) (obj)).getGoToMain());

        case 1: // '\001'
            obj = (LoginModel)obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((LoginModel) (obj)), "$receiver");
            return Boolean.valueOf(((LoginModel) (obj)).getGoToSync());

        case 0: // '\0'
            obj = (LoginModel)obj;
            break;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((LoginModel) (obj)), "$receiver");
        return Boolean.valueOf(((LoginModel) (obj)).getGoToEditInfo());
    }

    public StateFieldGetter(int i)
    {
        super(1);
        kind = i;
    }
}
