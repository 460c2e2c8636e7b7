/*
 * Rx mapping function that turns an Integer position into the item at that position in the current
 * list model of an ImagePickerActivity. source must be that activity. Indexes 0 and 1 behave the
 * same: they read getSelector().getReducerState().currentModel(), cast it to ListModel and index
 * its items. Any other index throws NullPointerException.
 */
package unnamed;

import com.milerix.picker.ImagePickerActivity;

import app.store2.ViewModelState;
import app.store.list.ItemViewModel;
import app.store.list.ListModel;

import kotlin.jvm.internal.Intrinsics;

public final class PickerItemMapper implements io.reactivex.functions.Function {
    /** Selects which of the merged mapper bodies runs. */
    public final int index;
    /**
     * The field is typed Object and cast to ImagePickerActivity on each apply, so any other type
     * fails with ClassCastException only when a value arrives.
     */
    public final Object source;

    public PickerItemMapper(int i, Object obj) {
        this.index = i;
        this.source = obj;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(num, "it");
                // The model is fetched anew on every call, so the lookup uses the list that is
                // current when the position arrives. The Integer is unboxed for get, and a
                // position outside that list fails there.
                return (ItemViewModel<? extends ViewModelState>) ((ListModel) ((ImagePickerActivity) this.source).getSelector().getReducerState().currentModel()).getItems().get(num);
            }
            throw null;
        }
        Integer num2 = (Integer) obj;
        Intrinsics.checkNotNullParameter(num2, "it");
        return (ItemViewModel<? extends ViewModelState>) ((ListModel) ((ImagePickerActivity) this.source).getSelector().getReducerState().currentModel()).getItems().get(num2);
    }
}
