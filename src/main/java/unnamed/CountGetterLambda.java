/*
 * Provides two shared extractors over CoinData, each returning one int field boxed as Integer:
 * COUNT (id 0) reads count and AMOUNT (id 1) reads amount.
 */
package unnamed;

import app.calendar.items.CoinData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountGetterLambda extends Lambda<Integer> implements Function1<CoinData, Integer> {
    public static final CountGetterLambda COUNT = new CountGetterLambda(0);

    public static final CountGetterLambda AMOUNT;

    static {
        AMOUNT = new CountGetterLambda(1);
    }

    public final int id;

    @Override
    public final Integer invoke(CoinData coinData) {
        switch (this.id) {
            default:
                // The two shared instances use ids 0 and 1, so this branch is reached only through
                // the public constructor with some other id.
                throw null;
            case 1:
                Intrinsics.checkParameterIsNotNull(coinData, "$receiver");
                return Integer.valueOf(coinData.amount);
            case 0:
                break;
        }
        // A null CoinData fails this Kotlin check rather than giving a default value.
        Intrinsics.checkParameterIsNotNull(coinData, "$receiver");
        return Integer.valueOf(coinData.count);
    }

    public CountGetterLambda(int id) {
        super(1);
        this.id = id;
    }
}
