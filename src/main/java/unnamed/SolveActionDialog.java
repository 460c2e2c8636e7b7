/*
 * Opens one of three dialogs for a session row, each built from the SessionButtonsBinder in item.
 * Index 0 shows a modal confirm with the delete title and the sure_to_delete_all_solves message.
 * Index 1 shows a bottom sheet with a text input for renaming the session. Index 2 shows a modal
 * confirm with the clear_all_solves message. Every dialog takes its Context from the row's
 * itemView and passes the binder's viewModel and viewHolder to the action attached to the positive
 * button or the input. The cancel buttons carry no callback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.milerix.app.R;

import app.feed.rx.DialogExtensionsKt;
import app.solve.detail.ClearSessionAction;
import app.solve.detail.DeleteSessionAction;
import app.solve.detail.ItemSessionModel;
import app.solve.detail.RenameSessionHandler;
import app.solve.detail.SessionButtonsBinder;
import app.solve.detail.SessionItemDelegate;
import app.solve.detail.SessionNameHolder;
import app.store.list.ItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class SolveActionDialog extends Lambda<Unit> implements Function0<Unit> {
    public final int index;
    /**
     * Must be a SessionButtonsBinder, since every branch casts it and reads its delegate,
     * viewModel and viewHolder.
     */
    public final Object item;

    public SolveActionDialog(int index, Object item) {
        super(0);
        this.index = index;
        this.item = item;
    }

    @Override
    public final Unit invoke() {
        SessionNameHolder viewModel;
        ItemViewHolder viewHolder;
        SessionItemDelegate delegate;
        com.afollestad.materialdialogs.ModalDialog mode;
        SessionButtonsBinder binder;
        View itemView;
        Context context;
        com.afollestad.materialdialogs.MaterialDialog dialog;
        switch (this.index) {
            case 0:
                binder = (SessionButtonsBinder) this.item;
                delegate = binder.delegate;
                viewModel = binder.viewModel;
                viewHolder = binder.viewHolder;
                // A null delegate throws NullPointerException here, before any dialog is built.
                Objects.requireNonNull(delegate);
                itemView = viewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
                // The Context comes from the row's own itemView, so the dialog opens over the
                // screen showing that row.
                context = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "viewHolder.itemView.context");
                mode = com.afollestad.materialdialogs.ModalDialog.INSTANCE;
                dialog = new com.afollestad.materialdialogs.MaterialDialog(context, mode);
                dialog.title(R.string.delete, null);
                dialog.message(R.string.sure_to_delete_all_solves, null, null);
                // DeleteSessionAction receives the viewModel and viewHolder and is attached only
                // to the positive button.
                dialog.positiveButton(R.string.delete, null, new DeleteSessionAction(viewModel, viewHolder));
                // Cancel passes null as its callback.
                dialog.negativeButton(R.string.cancel, null, null);
                dialog.show();
                return Unit.INSTANCE;
            case 1:
                binder = (SessionButtonsBinder) this.item;
                delegate = binder.delegate;
                viewModel = binder.viewModel;
                viewHolder = binder.viewHolder;
                Objects.requireNonNull(delegate);
                itemView = viewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
                context = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "viewHolder.itemView.context");
                // This case uses a WRAP_CONTENT sheet, where deletion and clearing use com.afollestad.materialdialogs.ModalDialog.INSTANCE.
                com.afollestad.materialdialogs.bottomsheets.BottomSheet sheet = new com.afollestad.materialdialogs.bottomsheets.BottomSheet(com.afollestad.materialdialogs.LayoutMode.WRAP_CONTENT);
                dialog = new com.afollestad.materialdialogs.MaterialDialog(context, sheet);
                dialog.title(R.string.rename, null);
                // 8193 = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS
                com.afollestad.materialdialogs.input.DialogInputExtKt.input(dialog, null, null, ((ItemSessionModel) viewModel.getModel()).getName(), null, 8193, null, true, false, new RenameSessionHandler(viewModel, viewHolder));
                // OK is given no callback of its own here; the rename handler is attached to the
                // input instead.
                dialog.positiveButton(R.string.ok, null, null);
                dialog.negativeButton(R.string.cancel, null, null);
                dialog.show();
                // setInputTheme is applied to the dialog after show() has been called.
                DialogExtensionsKt.setInputTheme(dialog, true);
                return Unit.INSTANCE;
            case 2:
                binder = (SessionButtonsBinder) this.item;
                delegate = binder.delegate;
                viewModel = binder.viewModel;
                viewHolder = binder.viewHolder;
                Objects.requireNonNull(delegate);
                itemView = viewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
                context = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "viewHolder.itemView.context");
                mode = com.afollestad.materialdialogs.ModalDialog.INSTANCE;
                dialog = new com.afollestad.materialdialogs.MaterialDialog(context, mode);
                // Unlike the delete dialog, this one sets no title, only the clear_all_solves
                // message.
                dialog.message(R.string.clear_all_solves, null, null);
                // ClearSessionAction is attached only to the clear button and gets the same
                // viewModel and viewHolder as the other actions.
                dialog.positiveButton(R.string.clear, null, new ClearSessionAction(viewModel, viewHolder));
                dialog.negativeButton(R.string.cancel, null, null);
                dialog.show();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
