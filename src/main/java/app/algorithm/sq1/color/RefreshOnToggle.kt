package app.algorithm.sq1.color

import app.core.ActivityHolder

/**
 * The toggle's new value is ignored, so both on and off refresh the owner.
 */
class RefreshOnToggle(private val owner: ActivityHolder) : (Boolean) -> Unit
{
    override fun invoke(value: Boolean)
    {
        owner.refresh()
    }
}
