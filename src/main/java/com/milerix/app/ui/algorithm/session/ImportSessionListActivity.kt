/*
 * Shows the top algorithm sessions for one puzzle type, fetched by a TopSessionsRequest built from
 * the stored session type. When ads are enabled, each page request can add at most one native ad
 * row. Each loaded session becomes an ImportSessionViewModel row, and tapping one opens
 * SessionDetailActivity. RemoteAlgorithmSessionDeleted events become RemoveItems mutations for the
 * matching rows. Picking a new type from the header label saves it, retargets the existing request
 * and its cache key, then sends Refresh to the presenter.
 */
package com.milerix.app.ui.algorithm.session

import android.content.Context
import android.os.Bundle
import com.milerix.app.R
import com.milerix.middleware.ui.BaseRequestListActivity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import app.algorithm.sync.TopSessionsRequest
import app.migration.SessionManager
import app.algorithm.item.ImportSessionDelegate
import app.algorithm.item.ImportSessionModel
import app.algorithm.item.ImportSessionViewModel
import app.ui.items.NativeAdItem
import app.ui.items.NativeAdItemAdapter
import app.ui.items.title.TitleDelegate
import app.ui.items.title.TitleViewModel
import app.event.RemoteAlgorithmSessionDeleted
import app.event.Setting as Settings
import app.event.FeatureFlags
import app.ads.AdManager
import app.main.client.core.ads.NativeAdLoadedListener
import app.main.client.core.global.application
import app.request.BaseRequest
import app.list.request.ActivityRequestPresenter as CachedListPresenter
import app.api.KeyedCache
import app.puzzle.model.AlgorithmSessionModel
import app.event.sessionType
import app.puzzle.type.PuzzleTypeDialog
import app.feed.list.PagedListModel
import app.flow.subscribeThemeDefault
import app.main.base.toObservable
import app.main.base.setDrawableAccentColor
import app.list.ModelState
import app.store2.Mutation
import app.store.list.ItemAdapter
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store.list.Refresh
import app.list.items.RemoveItems
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlinx.android.synthetic.main.activity_import_session.*
import org.jetbrains.anko.startActivity

class ImportSessionListActivity : BaseRequestListActivity<AlgorithmSessionModel>(){

    override val layoutId: Int = R.layout.activity_import_session
    override val isDarkThemeEnabled = true

    /**
     * Read from the saved preference when the activity is built; createDataSource uses it for the
     * first request, and the type dialog later updates it together with the preference.
     */
    var sessionType: Int = Settings.sessionType.pref.get()

    /** The rows of the list, read when a row is clicked (a click's position indexes the rows shown then). */
    private val modelItems = object : AbstractList<ItemViewModel<*>>() {
        override val size get() = getModelItems().size
        override fun get(index: Int): ItemViewModel<*> = getModelItems()[index]
    }

    /** The list's presenter. */
    @get:JvmName("currentListModel")
    private val model get() = getModel()

    /** Each loaded session becomes one row. */
    override fun loadPage(pageIndex: Int, dataSource: AlgorithmSessionModel): Observable<*> =
            toItemModel(pageIndex, dataSource)

    companion object{

        @JvmStatic
        fun start(context: Context){
            context.startActivity<ImportSessionListActivity>()
        }
    }

    override fun createItemDelegate(viewModel: ItemViewModel<*>) = when(viewModel){

        is TitleViewModel -> TitleDelegate()
        is NativeAdItem -> NativeAdItemAdapter()
        else -> ImportSessionDelegate(true)
    }

    override fun onAdapterReady(adapter: ItemAdapter) {

        // Clicks arrive as positions and are looked up in the rows shown now; ofType drops title
        // and ad rows, so only session rows open the detail screen.
        disposables.add(adapter.itemClicks()
                .map(modelItems::get)
                .ofType(ImportSessionViewModel::class.java)
                .subscribe {
                    val model = it.currentModel()
                    SessionDetailActivity.launch(this, model.id, false)
                })
    }

    /**
     * Built once from the type current at start; later type changes edit this same request in
     * initData instead of creating a new one.
     */
    override fun createDataSource(): BaseRequest<AlgorithmSessionModel> = TopSessionsRequest(sessionType)

    override fun createPageRequest(refresh: Boolean): Observable<ItemViewModel<out ModelState>> {
        // Returns at most one ad row, and only when the flag is on, the session manager shows ads
        // and an ad is available; otherwise the page gets no extra row.
        if(FeatureFlags.isFlagEnabled("case_list_ads")){
            // reload is true whenever refresh is false, so those calls always advance to the next
            // queued ad instead of reusing the current one.
            val reload = !refresh
            val sessionManager = SessionManager.instance
            var ad: UnifiedNativeAd?
            if(!sessionManager.showsAds()){
                ad = null
            }
            else{
                ad = AdManager.nativeAd
                // Example: with three queued ads and no current ad, the first becomes current, the
                // size check sees 3 and skips loading, and removal leaves two; the next reload
                // takes the new first, sees 2, asks for five more, then leaves one.
                if(ad == null || reload){
                    val ads = AdManager.nativeAds
                    AdManager.nativeAd = ads.firstOrNull()
                    // Top up the queue of loaded ads when it runs low
                    if(ads.size <= 2 && !sessionManager.skipsAdLoading()){
                        // The loader is created once and kept in AdManager for all later requests;
                        // a new load is skipped while one is still running.
                        if(AdManager.adLoader == null){
                            AdManager.adLoader = AdLoader.Builder(application, "ca-app-pub-0000000000000000/0000000000")
                                    .forUnifiedNativeAd(NativeAdLoadedListener).build()
                        }
                        val loader = AdManager.adLoader
                        if(loader != null && !loader.isLoading){
                            AdManager.adLoader?.loadAds(AdRequest.Builder().build(), 5)
                        }
                    }
                    // The head was just made current, so it leaves the queue; with an empty queue
                    // nothing is removed and the current ad is null.
                    if(ads.isNotEmpty()){
                        ads.removeAt(0)
                    }
                    ad = AdManager.nativeAd
                }
            }
            if(ad != null){
                return Observable.just(NativeAdItem(ad))
            }
        }
        return Observable.empty()
    }

    fun toItemModel(position: Int, item: Any): Observable<ItemViewModel<*>> =
            Observable.just(ImportSessionViewModel(item as AlgorithmSessionModel))


    /**
     * Not a page load: a stream of RemoteAlgorithmSessionDeleted events, each turned into a
     * mutation by SessionMapper; model must be a PagedListModel or the cast throws.
     */
    override fun createLoadMoreRequest(): Observable<Mutation> =
            RemoteAlgorithmSessionDeleted::class.java.toObservable()
                    .flatMap(SessionMapper(model as PagedListModel<*>))

    // Maps a deleted session event to the removal of the list positions showing that session
    class SessionMapper(private val pagedModel: PagedListModel<*>):
            Function<Any, ObservableSource<Mutation>> {

        // Indices come from the rows at the time of the event. Example: rows title, session 7, ad,
        // session 7 and a deletion of 7 give RemoveItems([1, 3]). With no match no mutation is
        // emitted.
        override fun apply(t: Any): ObservableSource<Mutation> {
            val items = (pagedModel.currentModel() as ListModel).items
                    .map { it.currentModel() }
                    .mapIndexed { index, modelState ->
                        val delete = modelState is ImportSessionModel &&
                                modelState.id == (t as RemoteAlgorithmSessionDeleted).sessionId
                        index to delete
                    }
                    .filter { it.second }
                    .map { it.first }

            return if(items.isEmpty()) Observable.empty() else Observable.just(RemoveItems(items))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The current ad is held in AdManager, so it is destroyed and cleared here; the next page
        // request then takes a new ad from the queue.
        AdManager.nativeAd?.destroy()
        AdManager.nativeAd = null
    }

    @Suppress("DEPRECATION")
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)


        // Unknown type values show an empty label; the same table is repeated in the dialog
        // callback below, and the two must stay in step.
        session.text = when(sessionType){

            2 -> "4x4x4"
            3 -> "5x5x5"
            4 -> "6x6x6"
            5 -> "7x7x7"
            1 -> "3x3x3"
            0 -> "2x2x2"
            6 -> "Beltadex"
            7 -> "Megaminx"
            8 -> "Square-1"
            9 -> "Skewb"

            10 -> "Clock"
            else -> ""
        }

        subscribeThemeDefault {
            session.setTextColor(primaryTextColor)
            session.setDrawableAccentColor(primaryTextColor)
        }

        session.setOnClickListener {

            PuzzleTypeDialog.showPuzzleTypeDialog(this){ type ->

                if (sessionType != type) {
                    sessionType = type

                    Settings.sessionType.pref.set(type)

                    session.text = when(type){

                        2 -> "4x4x4"
                        3 -> "5x5x5"
                        4 -> "6x6x6"
                        5 -> "7x7x7"
                        1 -> "3x3x3"
                        0 -> "2x2x2"
                        6 -> "Beltadex"
                        7 -> "Megaminx"
                        8 -> "Square-1"
                        9 -> "Skewb"

                        10 -> "Clock"
                        else -> ""
                    }

                    // The request is changed in place: score takes the new type and the cache key
                    // includes it, so each type has its own cached results; if the request is not
                    // a TopSessionsRequest, only Refresh is sent.
                    val request = (model as CachedListPresenter).request as? TopSessionsRequest
                    request?.score = type
                    request?.cache3 = KeyedCache("alg_sessions2",
                            "score+$type",
                            AlgorithmSessionModel::class.java)

                    (model as CachedListPresenter).events.accept(Refresh)

                }
            }
        }
    }
}
