/*
 * A no-argument Kotlin function that reports whether a DragDropViewHolder has a position in the
 * owner DragDropAdapter. It reads the holder's e() value and answers false for -1. Otherwise it
 * looks up that index in the adapter's items and answers true. Both kinds do the same work: kind 1
 * returns inside the switch, and kind 0 breaks to the common return.
 */
package unnamed;

import app.dragdrop.DragDropAdapter;
import app.dragdrop.DragDropAdapter.DragDropViewHolder;

import java.util.Objects;

public final class HolderPositionCheck extends kotlin.jvm.internal.Lambda<Boolean>
    implements kotlin.jvm.functions.Function0<Boolean>
{
    public final int kind;
    public final Object owner;
    public final Object holder;

    @Override
    public final Boolean invoke()
    {
        boolean flag = false;
        switch(kind)
        {
        default:
            throw null;

        case 1: // '\001'
            // -1 means the holder has no position, and the result stays false. Any other value is
            // passed to items.get as an index.
            int i = ((DragDropViewHolder)holder).e();
            if (i != -1) {
                ((DragDropAdapter)owner).items.get(i);
                DragDropAdapter dragdropadapter = (DragDropAdapter)owner;
                DragDropViewHolder dragdropviewholder = (DragDropViewHolder)holder;
                Objects.requireNonNull(dragdropadapter);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dragdropviewholder, "viewHolder");
                // The result is true whatever item the lookup found, null included.
                flag = true;
            }
            return flag;

        case 0: // '\0'
            int j = ((DragDropViewHolder)holder).e();
            if (j != -1) {
                ((DragDropAdapter)owner).items.get(j);
                DragDropAdapter dragdropadapter1 = (DragDropAdapter)owner;
                DragDropViewHolder dragdropviewholder1 = (DragDropViewHolder)holder;
                Objects.requireNonNull(dragdropadapter1);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dragdropviewholder1, "viewHolder");
                flag = true;
            }
            break;
        }
        return flag;
    }

    public HolderPositionCheck(int i, Object obj, Object obj1)
    {
        super(0);
        kind = i;
        owner = obj;
        holder = obj1;
    }
}
