/*
 * Maps any incoming string to the same SelectedSessionChanged event given at construction; the
 * string itself is ignored.
 */
package app.store

import app.event.SelectedSessionChanged
import io.reactivex.functions.Function

class ConstantMapper(val value : SelectedSessionChanged) : Function<String, SelectedSessionChanged>
{
    override fun apply(t : String) : SelectedSessionChanged
    {
        return value
    }
}
