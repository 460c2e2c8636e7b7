/*
 * Backs the keys of an input pad, one listener per key. Each listener holds a callback object
 * whose expected function type depends on its id. Text keys pass a fixed string, while ids 4 and 5
 * call the callback with no argument.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DigitKeyListener implements View.OnClickListener {
    public final int id;
    public final Object callback;

    // Each id forwards a fixed key text to a Function1 callback, or triggers a Function0 action.
    @Override
    public final void onClick(View view) {
        switch (this.id) {
            default:
                throw null;
            case 0:
                ((Function1) this.callback).invoke("9");
                return;
            case 1:
                ((Function1) this.callback).invoke(".");
                return;
            case 2:
                ((Function1) this.callback).invoke(":");
                return;
            case 3:
                ((Function1) this.callback).invoke("");
                return;
            case 4:
                ((Function0) this.callback).invoke();
                return;
            case 5:
                ((Function0) this.callback).invoke();
                return;
            case 6:
                ((Function1) this.callback).invoke("0");
                return;
            case 7:
                ((Function1) this.callback).invoke("1");
                return;
            case 8:
                ((Function1) this.callback).invoke("2");
                return;
            case 9:
                ((Function1) this.callback).invoke("3");
                return;
            case 10:
                ((Function1) this.callback).invoke("4");
                return;
            case 11:
                ((Function1) this.callback).invoke("5");
                return;
            case 12:
                ((Function1) this.callback).invoke("6");
                return;
            case 13:
                ((Function1) this.callback).invoke("7");
                return;
            case 14:
                ((Function1) this.callback).invoke("8");
                return;
        }
    }

    /**
     * Nothing checks the callback's type here, so the caller must pair each id with the matching
     * function kind.
     */
    public DigitKeyListener(int id, Object callback) {
        this.id = id;
        this.callback = callback;
    }
}
