/*
 * Extracts one int setting from a CreateRoomModel and boxes it as an Integer: kind 0 reads puzzle,
 * kind 1 reads interval and kind 2 reads duration. Kinds 1 and 2 return inside the switch, while
 * kind 0 breaks to the shared tail.
 */
package unnamed;

import app.room.ui.CreateRoomModel;

public final class ItemGetter extends kotlin.jvm.internal.Lambda<Integer>
    implements kotlin.jvm.functions.Function1<CreateRoomModel, Integer>
{
    public static final ItemGetter puzzleGetter = new ItemGetter(0);
    public static final ItemGetter intervalGetter = new ItemGetter(1);
    public static final ItemGetter durationGetter = new ItemGetter(2);
    /**
     * Values outside 0 to 2 hit the default branch and throw a NullPointerException.
     */
    public final int kind;

    @Override
    public final Integer invoke(CreateRoomModel obj)
    {
        switch(kind)
        {
        default:
            throw null;

        case 2: // '\002'
            obj = (CreateRoomModel)obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((CreateRoomModel) (obj)), "$receiver");
            // Integer.valueOf reuses cached boxes only from -128 to 127, so results should be
            // compared with equals rather than ==.
            return Integer.valueOf(((CreateRoomModel) (obj)).duration);

        case 1: // '\001'
            obj = (CreateRoomModel)obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((CreateRoomModel) (obj)), "$receiver");
            return Integer.valueOf(((CreateRoomModel) (obj)).interval);

        case 0: // '\0'
            obj = (CreateRoomModel)obj;
            break;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((CreateRoomModel) (obj)), "$receiver");
        return Integer.valueOf(((CreateRoomModel) (obj)).puzzle);
    }

    public ItemGetter(int i)
    {
        super(1);
        kind = i;
    }
}
