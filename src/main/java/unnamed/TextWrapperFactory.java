package unnamed;

import app.api.ApiRequest;
import app.event.SetRemark;
import app.store2.ViewAction;

/**
 * Mode 0 wraps the text in an ApiRequest and mode 1 in a SetRemark. Both are returned as
 * ViewAction, and each call builds a new object.
 */
public final class TextWrapperFactory extends o4.n.c.j implements o4.n.b.l<String, ViewAction> {
    public static final TextWrapperFactory PRIMARY = new TextWrapperFactory(0);
    public static final TextWrapperFactory SECONDARY = new TextWrapperFactory(1);
    public final int mode;

    public TextWrapperFactory(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final Object c(Object obj) {
        switch (mode) {
            case 0:
                String text = (String) obj;
                o4.n.c.i.d(text, "this");
                return new ApiRequest(text);
            case 1:
                String it = (String) obj;
                o4.n.c.i.d(it, "this");
                return new SetRemark(it);
            default:
                throw null;
        }
    }
}
