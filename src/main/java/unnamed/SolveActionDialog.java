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

/**
 * Button actions for one session row, read from the SessionButtonsBinder in item. Index 0 confirms
 * deletion through DeleteSessionAction, 1 renames through RenameSessionHandler and 2 confirms
 * clearing through ClearSessionAction.
 */
public final class SolveActionDialog extends Lambda implements Function0<Unit> {
    public final int index;
    public final Object item;

    public SolveActionDialog(int index, Object item) {
        super(0);
        this.index = index;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        SessionNameHolder viewModel;
        ItemViewHolder viewHolder;
        SessionItemDelegate delegate;
        d.a.a.a mode;
        SessionButtonsBinder binder;
        View itemView;
        Context context;
        d.a.a.e dialog;
        switch (this.index) {
            case 0:
                binder = (SessionButtonsBinder) this.item;
                delegate = binder.delegate;
                viewModel = binder.viewModel;
                viewHolder = binder.viewHolder;
                // A binder without a delegate throws NullPointerException here, before any context
                // is read or anything is built.
                Objects.requireNonNull(delegate);
                itemView = viewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
                // The context comes from the row's itemView, so the viewHolder must be a bound
                // row.
                context = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "viewHolder.itemView.context");
                mode = d.a.a.a.a;
                dialog = new d.a.a.e(context, mode);
                d.a.a.e.l(dialog, R.string.delete, null, 2);
                d.a.a.e.f(dialog, R.string.sure_to_delete_all_solves, null, null, 6);
                // Only DeleteSessionAction receives the viewModel and viewHolder. The
                // R.string.cancel call passes no action.
                d.a.a.e.i(dialog, R.string.delete, null, new DeleteSessionAction(viewModel, viewHolder), 2);
                d.a.a.e.g(dialog, R.string.cancel, null, null, 6);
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
                // This case uses a WRAP_CONTENT sheet, where deletion and clearing use d.a.a.a.a.
                d.a.a.h.c sheet = new d.a.a.h.c(d.a.a.c.WRAP_CONTENT);
                dialog = new d.a.a.e(context, sheet);
                d.a.a.e.l(dialog, R.string.rename, null, 2);
                // 8193 = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS
                d.a.a.k.i.g(dialog, null, null, ((ItemSessionModel) viewModel.getModel()).name, null, 8193, null, false, false, new RenameSessionHandler(viewModel, viewHolder), 235);
                d.a.a.e.i(dialog, R.string.ok, null, null, 6);
                d.a.a.e.g(dialog, R.string.cancel, null, null, 6);
                dialog.show();
                // This runs after show(), so it applies to the dialog as displayed. Keep it after
                // show() when reordering.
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
                mode = d.a.a.a.a;
                dialog = new d.a.a.e(context, mode);
                // Unlike deletion, clearing sets no separate title before its message.
                d.a.a.e.f(dialog, R.string.clear_all_solves, null, null, 6);
                d.a.a.e.i(dialog, R.string.clear, null, new ClearSessionAction(viewModel, viewHolder), 2);
                d.a.a.e.g(dialog, R.string.cancel, null, null, 6);
                dialog.show();
                return Unit.INSTANCE;
            // Any index other than 0, 1 or 2 throws NullPointerException on invoke.
            default:
                throw null;
        }
    }
}
