/*
 * Binds a list of ImageModel into one of three image layouts inside the itemView of the
 * ReviewDetailBinder in holder: index 0 uses prosImageLayout, 1 uses consImageLayout and 2 uses
 * verdictImageLayout. Each call finds the layout by id and passes it, with the list, to
 * ImageBindingsKt.initImages, which does the binding.
 */
package unnamed;

import android.view.View;

import com.milerix.app.R;

import app.model2.ImageModel;
import app.post.images.ImageBindingsKt;
import app.review.post.detail.ReviewDetailBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class VerdictImageBinder extends Lambda<Unit> implements Function1<List<? extends ImageModel>, Unit> {
    public final int index;
    /**
     * Cast to ReviewDetailBinder in every branch.
     */
    public final Object holder;

    public VerdictImageBinder(int index, Object holder) {
        super(1);
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Unit invoke(List<? extends ImageModel> p1) {
        View layout;
        List images;
        switch (this.index) {
            case 0:
                images = (List) p1;
                // A null list throws here, before the layout is looked up. An empty list is passed
                // to initImages as it is.
                Intrinsics.checkNotNullParameter(images, "$receiver");
                layout = ((ReviewDetailBinder) this.holder).itemView.findViewById(R.id.prosImageLayout);
                // Throws if the row layout lacks prosImageLayout.
                Intrinsics.checkNotNullExpressionValue(layout, "prosImageLayout");
                ImageBindingsKt.initImages(layout, images);
                return Unit.INSTANCE;
            case 1:
                images = (List) p1;
                Intrinsics.checkNotNullParameter(images, "$receiver");
                layout = ((ReviewDetailBinder) this.holder).itemView.findViewById(R.id.consImageLayout);
                // Same lookup as index 0, this time for consImageLayout; a missing view throws on
                // the next check.
                Intrinsics.checkNotNullExpressionValue(layout, "consImageLayout");
                ImageBindingsKt.initImages(layout, images);
                return Unit.INSTANCE;
            case 2:
                images = (List) p1;
                Intrinsics.checkNotNullParameter(images, "$receiver");
                layout = ((ReviewDetailBinder) this.holder).itemView.findViewById(R.id.verdictImageLayout);
                // Throws if the row layout lacks verdictImageLayout.
                Intrinsics.checkNotNullExpressionValue(layout, "verdictImageLayout");
                ImageBindingsKt.initImages(layout, images);
                return Unit.INSTANCE;
            default:
                // Any index other than 0, 1 or 2 throws NullPointerException.
                throw null;
        }
    }
}
