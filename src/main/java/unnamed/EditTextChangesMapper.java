/*
 * Maps an EditText to an Observable<String> of its text. It starts from RxTextView.textChanges and
 * applies a mapper chosen by index: 0 uses CharSequenceMapper.instance, 1 uses
 * ToStringMapper.instance, and any other index throws NullPointerException. Because textChanges is
 * an InitialValueObservable, a subscriber gets the current text first and then each change.
 */
package unnamed;

import android.widget.EditText;

import app.timer.main.base.text.CharSequenceMapper;
import app.room.ui.ToStringMapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditTextChangesMapper extends Lambda<io.reactivex.Observable<String>> implements Function1<EditText, io.reactivex.Observable<String>> {
    /** Selects which of the merged lambda bodies runs. */
    public final int index;

    public EditTextChangesMapper(int i) {
        super(1);
        this.index = i;
    }

    @Override
    public final io.reactivex.Observable<String> invoke(EditText obj) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                com.jakewharton.rxbinding2.InitialValueObservable<CharSequence> changes = com.jakewharton.rxbinding2.widget.RxTextView.textChanges((EditText) obj);
                // Throws IllegalStateException if textChanges returned null, so map is never
                // called on null.
                Intrinsics.checkExpressionValueIsNotNull(changes, "RxTextView.textChanges(this)");
                ToStringMapper toStringMapper = ToStringMapper.instance;
                io.reactivex.Observable mapped = changes.map(toStringMapper);
                Intrinsics.checkNotNullExpressionValue(mapped, "textChanges().map { it.toString() }");
                return mapped;
            }
            // Only an index other than 0 or 1 lands here, raising NullPointerException.
            throw null;
        }
        com.jakewharton.rxbinding2.InitialValueObservable<CharSequence> changes2 = com.jakewharton.rxbinding2.widget.RxTextView.textChanges((EditText) obj);
        Intrinsics.checkExpressionValueIsNotNull(changes2, "RxTextView.textChanges(this)");
        CharSequenceMapper charSequenceMapper = CharSequenceMapper.instance;
        io.reactivex.Observable mapped2 = changes2.map(charSequenceMapper);
        Intrinsics.checkNotNullExpressionValue(mapped2, "textChanges().map { it.toString() }");
        return mapped2;
    }

    /**
     * The two instances differ only in which shared mapper they apply to the text stream.
     */
    public static final EditTextChangesMapper first = new EditTextChangesMapper(0);
    public static final EditTextChangesMapper second = new EditTextChangesMapper(1);
}
