/*
 * Shows or hides parts of a timer screen whose views are held by a SolveInputViewHolder, taking
 * one Boolean per call. Id 0 toggles both R.id.info and R.id.infoTitle, id 1 toggles the operating
 * layout, id 2 toggles the scramble card and id 3 toggles the scramble image. Hidden views get
 * GONE, so the layout closes the gap, except in the scramble card branch. A second constructor
 * builds the holder from a timer fragment's root view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milerix.app.R;
import com.google.android.material.card.MaterialCardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VisibilityLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final int id;
    public final Object target;

    @Override
    public final Unit invoke(Boolean visible) {
        switch (this.id) {
            default:
                throw null;
            case 3: {
                // Unboxing throws NullPointerException if the Boolean is null.
                boolean isVisible = visible;
                View view3 = ((SolveInputViewHolder) this.target).view;
                ImageView imageView = (ImageView) view3.findViewById(R.id.scrambleImageView);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "scrambleImageView");
                // false gives GONE, so the image also stops taking space in the layout.
                imageView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
            case 2: {
                boolean isVisible = visible;
                View view2 = ((SolveInputViewHolder) this.target).view;
                MaterialCardView materialCardView = (MaterialCardView) view2.findViewById(R.id.scrambleLayout);
                Intrinsics.checkExpressionValueIsNotNull(materialCardView, "scrambleLayout");
                // The scramble card keeps its space when hidden.
                materialCardView.setVisibility(!isVisible ? View.INVISIBLE : View.VISIBLE);
                return Unit.INSTANCE;
            }
            case 1: {
                boolean isVisible = visible;
                View view1 = ((SolveInputViewHolder) this.target).view;
                LinearLayout linearLayout = (LinearLayout) view1.findViewById(R.id.operatingLayout);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "operatingLayout");
                linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
            case 0:
                break;
        }
        // Id 0 sets both info views to the same visibility, so the title and the body always
        // appear or vanish together.
        boolean isVisible = visible;
        View view = ((SolveInputViewHolder) this.target).view;
        TextView textView2 = (TextView) view.findViewById(R.id.info);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "info");
        textView2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        View view4 = ((SolveInputViewHolder) this.target).view;
        TextView textView1 = (TextView) view4.findViewById(R.id.infoTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView1, "infoTitle");
        textView1.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }

    /**
     * target must be a SolveInputViewHolder, and it is cast on each invoke.
     */
    public VisibilityLambda(int id, Object target) {
        super(1);
        this.id = id;
        this.target = target;
    }

    /**
     * For a timer fragment, as BaseTimerFragment passes it while binding its layout: the
     * fragment's root view is held.
     */
    public VisibilityLambda(int id, app.solve.input.BaseTimerFragment<?> fragment) {
        // fragment.getView() is read once, when this object is built, not on each invoke.
        this(id, (Object) new SolveInputViewHolder(fragment.getView()));
    }
}
