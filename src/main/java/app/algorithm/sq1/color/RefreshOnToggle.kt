/*
 * Boolean callback that ignores the value and redraws the owner's color view.
 */
package app.algorithm.sq1.color

import com.milerix.app.ui.algorithm.create.SetSQ1ColorActivity

class RefreshOnToggle(private val owner: SetSQ1ColorActivity) : (Boolean) -> Unit
{
    override fun invoke(value: Boolean)
    {
        owner.refreshColorView()
    }
}
