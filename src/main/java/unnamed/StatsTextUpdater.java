/*
 * Fills three text views of an ItemDayEventBinder from integer values, one view per mode. Mode 0
 * turns a packed date number into formatted text in created. Mode 1 shows a styled number in
 * seconds. Mode 2 shows a styled count followed by " solves" in solves, and it takes its text size
 * from the seconds view. Each call looks the view up again through itemView.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.milerix.app.R;

import app.items.ItemDayEventBinder;
import app.flow.AppExtensionsKt;
import app.theme.ThemeManager;

import java.util.Calendar;
import java.util.Date;

public final class StatsTextUpdater extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
    /**
     * Selects the target view; any value other than 0, 1 or 2 throws a NullPointerException.
     */
    public final int mode;
    /**
     * Cast to ItemDayEventBinder on every call to reach its itemView.
     */
    public final Object context;

    public StatsTextUpdater(int mode, Object context) {
        super(1);
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final kotlin.Unit invoke(Integer obj) {
        switch (mode) {
            case 0:
                int $receiver = (Integer) obj;
                TextView item = (TextView) ((ItemDayEventBinder) context).itemView.findViewById(R.id.created);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "created");
                // the value encodes the date as yyyyMMdd
                int year = ($receiver / 10000);
                // value / 10000 keeps all digits above the last four, the middle two digits give
                // the month, and 1 is subtracted because Calendar.MONTH counts from 0.
                int month = (($receiver % 10000) / 100) - 1;
                int day = $receiver % 100;
                // getInstance starts from the current moment; only year, month and day are
                // replaced, so the time of day stays at its current value.
                Calendar instance = Calendar.getInstance();
                instance.set(Calendar.YEAR, year);
                instance.set(Calendar.MONTH, month);
                instance.set(Calendar.DAY_OF_MONTH, day);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance, "calender");
                // The Date built from the calendar's milliseconds is formatted by usDate before it
                // is shown.
                item.setText(AppExtensionsKt.usDate(new Date(instance.getTimeInMillis())));
                return kotlin.Unit.INSTANCE;
            case 1:
                int receiver$0 = (Integer) obj;
                TextView seconds = (TextView) ((ItemDayEventBinder) context).itemView.findViewById(R.id.seconds);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(seconds, "seconds");
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Bold, the theme's primary text color and a size twice the view's current size.
                // The cast applies before the doubling, so a text size of 14.5 gives (14) * 2 =
                // 28.
                Object[] spanList = new Object[]{new StyleSpan(Typeface.BOLD)
                        , new ForegroundColorSpan(ThemeManager.instance.getTheme().primaryTextColor)
                        , new AbsoluteSizeSpan((int) seconds.getTextSize() * 2)
                };
                // start marks where the number begins, so the spans cover only the appended
                // digits.
                int start = builder.length();
                builder.append(String.valueOf(receiver$0));
                for (Object span : spanList) {
                    // The same span range, from start to the end of the builder, is applied for
                    // each of the three styles.
                    builder.setSpan(span, start, builder.length(), 17);
                }
                seconds.setText(new SpannedString(builder));
                return kotlin.Unit.INSTANCE;
            case 2:
                int receiver$02 = (Integer) obj;
                int value = receiver$02;
                TextView solves = (TextView) ((ItemDayEventBinder) context).itemView.findViewById(R.id.solves);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(solves, "solves");
                SpannableStringBuilder builder1 = new SpannableStringBuilder();
                // The size uses the seconds view, not solves, and multiplies before casting: 14.5
                // * 1.5 = 21.75, truncated to 21.
                Object[] spans = new Object[]{new StyleSpan(Typeface.BOLD)
                        , new ForegroundColorSpan(ThemeManager.instance.getTheme().primaryTextColor)
                        , new AbsoluteSizeSpan((int) (((TextView) ((ItemDayEventBinder) context).itemView.findViewById(R.id.seconds)).getTextSize() * 1.5))
                };
                int start1 = builder1.length();
                // A negative count is shown as "--"; zero and above are printed as digits, so -1
                // gives "--" and 0 gives "0".
                if (value < 0) {
                    builder1.append("--");
                } else {
                    builder1.append(String.valueOf(value));
                }
                for (Object span1: spans
                ) {
                    builder1.setSpan(span1, start1, builder1.length(), 17);
                }
                // The suffix is added after the styled number, so it gets only the secondary
                // color, without bold or the larger size.
                String text = " solves";
                ForegroundColorSpan color = new ForegroundColorSpan(ThemeManager.instance.getTheme().getSecondaryTextColor());
                int start2 = builder1.length();
                builder1.append(text);
                builder1.setSpan(color, start2, builder1.length(), 17);
                solves.setText(new SpannedString(builder1));
                return kotlin.Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
