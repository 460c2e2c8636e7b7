package app.solve.detail

import android.view.View

/**
 * A bound solution row, as the binders of its solution and remark texts see it.
 */
class SolutionItemBinder(val view: View)
