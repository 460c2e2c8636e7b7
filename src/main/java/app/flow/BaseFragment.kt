/*
 * Base fragment that inflates a layout, runs layout and data setup once the activity exists, then
 * binds the view model once per view. Binding happens right away, or on the first resume when the
 * fragment is lazy. Subscriptions to the view model's model stream go into a CompositeDisposable
 * that is created with each view, cleared when the view is destroyed and disposed with the
 * fragment. The dataLoaded flag keeps binding to once per view.
 */
package app.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.flow.storage.ui.createProgressDialog
import app.store2.BoundModelViewModel
import app.store2.ViewModelState
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment<V: BoundModelViewModel<M>, M : ViewModelState> : Fragment() {

    open val isLazy: Boolean
        get() = false

    open val isCacheEnabled: Boolean
        get() = false

    lateinit var disposables: CompositeDisposable

    abstract val layoutId: Int
    abstract val viewModel: V
    fun viewModel(): V = viewModel
    private var dataLoaded = false
    private val activityModel: Lazy<com.afollestad.materialdialogs.MaterialDialog?> = lazy { activity?.createProgressDialog() }

    open fun View.initBindLayout() {
        initBindings(this)
    }

    /**
     * Binding hook that fragments writing it with the root view as a parameter give;
     * initBindLayout calls it.
     */
    open fun initBindings(root: View) {
    }

    open fun initListeners(layout: View) {
    }

    open fun View.initLayout() {
    }

    open fun initData(layout: View) {
    }

    open fun onViewDestroyed(){
    }


    /**
     * Runs at most once per view, since dataLoaded is reset only in onDestroyView; later calls return early,
     * including each onResume.
     */
    fun bindViewModel() {
        if (dataLoaded) {
            return
        }
        dataLoaded = true
        view?.let {
            it.initBindLayout()
            initListeners(it)

            viewModel.model.subscribe().let { subscription -> disposables.add(subscription) }
        }
    }


    //region: fragment lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        disposables = CompositeDisposable()
        // Inflates with a null parent and attachToRoot false, so the view is not attached to the
        // container here.
        return inflater.inflate(layoutId, null, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.let {
            it.initLayout()
            initData(it)
        }
        // Lazy fragments skip this and bind on their first onResume instead.
        if (!isLazy) {
            bindViewModel()
        }
    }

    override fun onResume() {
        super.onResume()
        bindViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards against onDestroy running when onCreateView never did, which would leave
        // disposables uninitialized.
        if (::disposables.isInitialized) {
            disposables.dispose()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (::disposables.isInitialized) {
            disposables.clear()
        }
        // Reset so the next view created for this fragment binds again.
        dataLoaded = false
        onViewDestroyed()
    }
    //endregion
}
