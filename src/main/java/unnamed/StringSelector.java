package unnamed;

import app.solve.detail.ItemSolveDetailScrambleModel;

/**
 * Kinds 0 and 1 both return the scramble field, so the two shared instances give the same result.
 * Any other kind throws NullPointerException.
 */
public final class StringSelector extends o4.n.c.j implements o4.n.b.l<ItemSolveDetailScrambleModel, String> {
    public static final StringSelector ONE = new StringSelector(1);
    public static final StringSelector ZERO = new StringSelector(0);
    public final int kind;

    @Override
    public final Object c(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ItemSolveDetailScrambleModel itemSolveDetailScrambleModel = (ItemSolveDetailScrambleModel) obj;
                o4.n.c.i.e(itemSolveDetailScrambleModel, "$receiver");
                return itemSolveDetailScrambleModel.scramble;
            }
            throw null;
        }
        ItemSolveDetailScrambleModel itemSolveDetailScrambleModel2 = (ItemSolveDetailScrambleModel) obj;
        o4.n.c.i.e(itemSolveDetailScrambleModel2, "$receiver");
        return itemSolveDetailScrambleModel2.scramble;
    }

    public StringSelector(int i) {
        super(1);
        this.kind = i;
    }
}
