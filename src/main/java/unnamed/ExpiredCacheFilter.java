/*
 * An RxJava Predicate over Long ticks that passes a tick only when the TimerPresenter in
 * cacheEntry is armed and at least 90% of the configured delay has passed since its start time.
 * Both kinds run the identical test.
 */
package unnamed;

import app.migration.SessionManager;
import app.solve.input.TimerPresenter;

public final class ExpiredCacheFilter<T> implements io.reactivex.functions.Predicate
{
    public final int kind;
    public final Object cacheEntry;

    @Override
    public final boolean test(Object obj)
    {
        boolean flag1 = true;
        boolean flag2 = false;
        boolean flag;
        switch(this.kind)
        {
        default:
            throw null;
        case 1: // '\001'
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Long)obj, "it");
            // Elapsed time is the wall clock minus getStartTime. For example, a 500 ms delay gives
            // a 450 ms threshold: a tick 460 ms after the start passes if the timer is armed, and
            // a tick at 440 ms does not.
            if((double)(System.currentTimeMillis() - ((TimerPresenter)cacheEntry).getStartTime()) >= (double)SessionManager.instance.getTimerSetting().getDelayMillis() * 0.90000000000000002D && ((TimerPresenter)cacheEntry).getArmed())
                flag = flag1;
            else
                flag = false;
            break;

        case 0: // '\0'
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Long)obj, "it");
            if((double)(System.currentTimeMillis() - ((TimerPresenter)cacheEntry).getStartTime()) >= (double)SessionManager.instance.getTimerSetting().getDelayMillis() * 0.90000000000000002D && ((TimerPresenter)cacheEntry).getArmed())
            {
                flag = flag1;
            } else
            {
                flag = flag2;
            }
            break;
        }
        return flag;
    }

    public ExpiredCacheFilter(int i, Object obj)
    {
        kind = i;
        cacheEntry = obj;
    }
}
