/*
 * Orders CoinPrice items ascending by number; any non-CoinPrice argument makes the cast throw
 * ClassCastException.
 */
package app.account

import app.remote.model.CoinPrice
import java.util.Comparator

/**
 * 角色：价格比较器
 */
internal class PriceComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as CoinPrice).number, (o2 as CoinPrice).number)
    }
}
