/*
 * Maps any non-null value to Kotlin's Unit, so an RxJava stream's items can be turned into Unit.
 * The six shared instances, ids 0 to 5, behave the same. Any other id given to the public
 * constructor makes apply throw a NullPointerException.
 */
package unnamed;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UnitFunction<T, R> implements Function {
    /**
     * Separate instances with equal behaviour, so any of them yields the same result.
     */
    public static final UnitFunction FIRST = new UnitFunction<>(0);
    public static final UnitFunction SECOND = new UnitFunction<>(1);
    public static final UnitFunction THIRD = new UnitFunction<>(2);
    public static final UnitFunction FOURTH = new UnitFunction<>(3);
    public static final UnitFunction FIFTH = new UnitFunction<>(4);
    public static final UnitFunction SIXTH = new UnitFunction<>(5);
    public final int id;

    public UnitFunction(int kind) {
        this.id = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.id) {
            default:
                throw null;
            case 5:
                // A null value fails the Kotlin check with an exception rather than mapping to
                // Unit.
                Intrinsics.checkParameterIsNotNull(value, "it");
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkParameterIsNotNull(value, "it");
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkParameterIsNotNull(value, "it");
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkParameterIsNotNull(value, "it");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkParameterIsNotNull(value, "it");
                return Unit.INSTANCE;
            case 0:
                break;
        }
        Intrinsics.checkParameterIsNotNull(value, "it");
        return Unit.INSTANCE;
    }
}
