package unnamed;

import app.ui.items.titledescription.TitleDescriptionModel;

/**
 * Kind 0 returns the title and kind 1 returns the description of a TitleDescriptionModel. Any
 * other kind throws NullPointerException when called.
 */
public final class LabelSelector extends o4.n.c.j implements o4.n.b.l<TitleDescriptionModel, String> {
    public static final LabelSelector ONE = new LabelSelector(1);
    public static final LabelSelector ZERO = new LabelSelector(0);
    public final int kind;

    @Override
    public final Object c(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                TitleDescriptionModel titleDescriptionModel = (TitleDescriptionModel) obj;
                o4.n.c.i.e(titleDescriptionModel, "$receiver");
                return titleDescriptionModel.description;
            }
            throw null;
        }
        TitleDescriptionModel titleDescriptionModel2 = (TitleDescriptionModel) obj;
        o4.n.c.i.e(titleDescriptionModel2, "$receiver");
        return titleDescriptionModel2.title;
    }

    public LabelSelector(int i) {
        super(1);
        this.kind = i;
    }
}
