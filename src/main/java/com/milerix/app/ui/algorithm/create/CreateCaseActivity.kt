/*
 * Builds or edits one algorithm case as a list of algorithm rows, an add row, a case thumbnail and
 * a remark, and saves it into AlgorithmCatalog. onViewsReady calls loadCase first, which fills the
 * lateinit fields serialization, thumbnailHeader and caseExtra from the stored case when caseId
 * matches, or from defaults chosen by caseIndex. The list then reads those fields through
 * loadModels. Tapping a row opens a color editor, a sort/delete dialog or CreateAlgorithmActivity,
 * and AddAlgorithmEvent and SetCustomThumbnail events change the fields and post Refresh so the
 * rows are rebuilt. The save menu checks the remark, then updates or creates the case in
 * AlgorithmCatalog, posts SaveCustomCase and finishes.
 */
package com.milerix.app.ui.algorithm.create

import android.view.Menu
import android.view.MenuItem
import app.algorithm.view.ItemCaseAlgorithmModel as AlgorithmItem
import app.algorithm.view.AddGroupDelegate
import app.algorithm.view.AddGroupViewModel
import app.algorithm.view.AlgorithmDataModel
import app.algorithm.view.AlgorithmViewDelegate
import app.algorithm.view.ThumbnailCaseModel
import app.algorithm.view.ThumbnailViewDelegate
import app.billing.state.AppException
import app.core.AppConstants.dataKey
import app.core.AppConstants.dataKey1
import app.core.AppConstants.dataKey2
import app.cube.base.BaseRegister
import app.cube.model.Cube12Model
import app.cube.model.CubeModel
import app.cube.model2.CubeStructure
import app.event.AddAlgorithmEvent
import app.event.InputRange
import app.event.SaveCustomCase
import app.event.SetCustomThumbnail
import app.event.Validator
import app.feed.remark.RemarkEditItem
import app.flow.algorithm.AlgorithmCase2
import app.flow.algorithm.AlgorithmCaseExtraModel
import app.flow.algorithm.Case11Ratio
import app.flow.algorithm.Case12Ratio
import app.flow.algorithm.Case1Ratio
import app.flow.algorithm.Case5Ratio
import app.flow.algorithm.Case7Ratio
import app.flow.algorithm.CaseShape
import app.flow.algorithm.SvgPuzzleModel
import app.flow.algorithm.ThumbnailHeader
import app.flow.dpToPx
import app.flow.getStringRes
import app.flow.postEvent
import app.flow.toObservable
import app.ui.items.ContentItemAdapter
import app.list.request.CachedListPresenter
import app.model.layout.BeltadexModel
import app.puzzle.algorithm.AlgorithmParser
import app.session.AlgorithmCatalog
import app.storage.FailedToast
import app.storage.PrefixedIdGenerator
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.Refresh
import app.store2.ViewModelState
import app.algorithm.sq1.color.CaseOptionDialogListener
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.ui.algorithm.add.CreateAlgorithmActivity
import com.milerix.app.ui.base.BaseNormalListActivity
import org.jetbrains.anko.startActivity

class CreateCaseActivity : BaseNormalListActivity() {
    /**
     * Puzzle index read from the intent under dataKey, defaulting to 1. Every when in this class
     * branches on 0 to 9, and each value picks one puzzle model and one color screen.
     */
    private val caseIndexHolder by lazy { intent.getIntExtra(dataKey, 1) }
    /**
     * An empty id means a new case is being built. A non-empty id must match a stored case, or
     * loadCase finishes the screen.
     */
    private val caseIdHolder by lazy { intent.getStringExtra(dataKey1) ?: "" }
    /**
     * Thumbnail JSON for the case. loadCase, the first accepted algorithm and SetCustomThumbnail
     * all write it, and the thumbnail row, the color screens and the save read it.
     */
    private lateinit var serialization: String
    /**
     * Set together with serialization and passed to each model's toJson, so it decides the layout
     * the JSON is built for.
     */
    private lateinit var thumbnailHeader: ThumbnailHeader
    private var remark = ""
    /**
     * JSON of an AlgorithmCaseExtraModel. Its isCenter, isFlip and shape fields are filled
     * differently for index 8 than for the other indexes.
     */
    private lateinit var caseExtra: String
    override val layoutId get() = R.layout.activity_base_list_no_refresh

    fun isNoRefresh() = true

    override fun getToolbarTitle(): String {
        return R.string.create_algorithm_case.getStringRes()
    }

    val caseId get() = caseIdHolder

    val caseIndex get() = caseIndexHolder

    private var algorithms = listOf<AlgorithmDataModel>()

    /** The listed algorithms, as the sort and delete actions of the option dialog replace them. */
    var caseItems: List<AlgorithmDataModel>
        get() = algorithms
        set(value) {
            algorithms = value
        }

    /** The list presenter whose rows the option dialog counts. */
    fun listStore() = getModel()

    /**
     * Called when deleting leaves no algorithm. A new case goes back to the plain puzzle thumbnail
     * that its first algorithm replaced (the defaults loadCase builds for an empty caseId); the
     * next added algorithm sets it again. An existing case keeps its thumbnail.
     */
    fun onItemsEmpty() {
        if (caseId.isEmpty()) loadCase()
    }

    /**
     * Spacing per row layout, given in dp and converted to pixels. Layouts missing from the map,
     * such as the remark row, get no entry.
     */
    override fun getItemDecorations(): Map<Int, Int> {
        return mapOf(
            R.layout.item_case_algorihtm_view to 1.dpToPx(),
            R.layout.item_add_group to 12.dpToPx(),
            R.layout.item_case_thumbnail to 12.dpToPx(),
        )
    }

    /**
     * Chooses a row delegate from the model's runtime type. Any model not matched above falls
     * through to ContentItemAdapter.
     */
    override fun createAdapter(viewModel: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> {
        return when (viewModel) {
            is AddGroupViewModel -> AddGroupDelegate()
            is AlgorithmDataModel -> AlgorithmViewDelegate()
            is ThumbnailCaseModel -> ThumbnailViewDelegate()
            else -> ContentItemAdapter(true)
        }
    }

    override fun onAdapterReady(adapter: ItemAdapter) {
        // Click positions index into itemModels(), which keeps the order that loadModels builds.
        // For example, with two algorithms, position 2 is the add row, 3 is the thumbnail and 4 is
        // the remark.
        adapter.itemClicks().map { index ->
            itemModels()[index]
        }.subscribe {
            when (it) {
                is ThumbnailCaseModel -> {
                    // Sends the current thumbnail JSON, puzzle index and extra JSON to the color
                    // screen under dataKey, dataKey1 and dataKey2, so the color screen can start
                    // from the case as it stands.
                    val pairs = mutableListOf(
                        dataKey to serialization,
                        dataKey1 to caseIndex,
                        dataKey2 to caseExtra
                    ).toTypedArray()
                    // Each index from 0 to 9 opens exactly one color screen. Any other index opens
                    // nothing.
                    when (caseIndex) {
                        0, 1, 2, 3, 4, 5 -> startActivity<SetCubeColorActivity>(*pairs)
                        6 -> startActivity<SetBeltadexColorActivity>(*pairs)
                        7 -> startActivity<SetMegaminxColorActivity>(*pairs)
                        8 -> startActivity<SetSQ1ColorActivity>(*pairs)
                        9 -> startActivity<SetSkewbColorActivity>(*pairs)
                    }
                }
                is AlgorithmDataModel -> {
                    // Two choices, sort and delete. CaseOptionDialogListener receives this
                    // activity and the tapped row's model, and it writes the changed list back
                    // through caseItems.
                    val dialog = MaterialDialog(this, ModalDialog)
                    dialog.listItems(
                        res = null,
                        items = mutableListOf(
                            R.string.sort.getStringRes(),
                            R.string.delete.getStringRes()
                        ),
                        selection = CaseOptionDialogListener(
                            this@CreateCaseActivity,
                            it.model,
                            this@CreateCaseActivity
                        )
                    )
                    dialog.show()
                }
                is AddGroupViewModel -> {
                    // Empty alg and caseId open the editor for a new algorithm. New rows are added
                    // only by the AddAlgorithmEvent subscription in bindViewModel.
                    CreateAlgorithmActivity.start(
                        context = this@CreateCaseActivity,
                        caseIndex = caseIndex,
                        alg = "",
                        caseId = "",
                        showDrop = true,
                        showSkip = true,
                        showGoalConfig = true,
                        isMemo = false,
                        showAlg = false
                    )
                }
            }
        }.run {
            // Kept in disposables so the click subscription can be released with the activity.
            disposables.add(this)
        }
    }

    /**
     * Algorithm rows come first, then the add row, the thumbnail built from the current
     * serialization and header, and finally the remark. A Refresh rebuilds this list from the
     * fields.
     */
    override fun loadModels(): List<ItemViewModel<out ViewModelState>> {
        return ArrayList<ItemViewModel<out ViewModelState>>().apply {
            addAll(algorithms)
            add(AddGroupViewModel())
            add(ThumbnailCaseModel(serialization, thumbnailHeader))
            add(RemarkEditItem(remark))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The thumbnail and remark lookups expect the single rows that loadModels always adds. With no
     * algorithm rows nothing is validated or saved, and the screen stays open.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val dataModels = itemModels().filterIsInstance<AlgorithmDataModel>()
        val caseModel = itemModels().filterIsInstance<ThumbnailCaseModel>().first()
        val remarkModel = itemModels().filterIsInstance<RemarkEditItem>().first()
        if (dataModels.isNotEmpty())
            // Checks that the remark is 0 to 40 characters. The save in doOnNext and finish() in
            // subscribe run only for values this stream emits.
            Validator.check(
                remarkModel.model.value,
                InputRange(R.string.remark.getStringRes(), min = 0, max = 40),
                0
            ).doOnNext {
                val caseSerialization = caseModel.model.serialization
                val extra = caseExtra
                // Keeps each row's id so the update branch can match rows against the importIds
                // already stored for the case.
                val items = dataModels.map { dataModel ->
                    AlgorithmItem(
                        dataModel.model.id,
                        dataModel.model.algorithm,
                        dataModel.model.remark
                    )
                }
                val remark = remarkModel.model.value
                val thumbnail = caseModel.model.thumbnail
                if (caseId.isNotEmpty()) {
                    // Update the existing case and keep the data of algorithms that are still listed
                    val case = AlgorithmCatalog.findCaseAndData(caseId)?.first
                    if (case != null) {
                        // The case fields are rewritten and the case is stored back only when its
                        // serialization, sort or remark has changed. extra is written only inside
                        // this block.
                        if (case.serialization != caseSerialization
                            || case.sort != thumbnail.type || case.remark != remark
                        ) {
                            case.serialization = caseSerialization
                            case.sort = thumbnail.type
                            case.remark = remark
                            case.extra = extra
                            AlgorithmCatalog.casesById[case.uniqueId] = case
                        }
                        // The stored importIds in their stored order. The indexes taken from this
                        // list below point into the same stored list, which is still in place
                        // while the new list is built.
                        val importIdList =
                            AlgorithmCatalog.dataByCase[case.uniqueId]?.map { it.importId }
                        (importIdList ?: listOf()).forEach { id ->
                            if (!items.map { algorithmItem -> algorithmItem.id }.contains(id)) {
                                AlgorithmCatalog.dataByCase[caseId]?.first { it.importId == id }
                                    ?.let { data ->
                                        data.allowDelete = true
                                        AlgorithmCatalog.dataById[id] = data
                                    }
                            }
                        }
                        // Rebuilds the case's data in row order, reusing stored data by matching
                        // id and creating the rest. Example: stored ids [a, b, c] with rows [c, x]
                        // gives [stored c, new x], and a and b are flagged above.
                        AlgorithmCatalog.dataByCase[case.uniqueId] =
                            items.map { algorithmItem ->
                                val index = importIdList?.indexOf(algorithmItem.id)
                                if (index != null && index >= 0) {
                                    // This reads the old list, because the assignment to
                                    // dataByCase happens only after the whole map has finished.
                                    AlgorithmCatalog.dataByCase[case.uniqueId]!![index]
                                } else {
                                    AlgorithmCatalog.createData(
                                        groupId = caseIndex,
                                        case = case,
                                        algorithm = algorithmItem.algorithm,
                                        note = algorithmItem.remark
                                    )
                                }
                            }
                        AlgorithmCatalog.dataByCase[case.uniqueId]?.let {
                            SaveCustomCase(case, it).postEvent()
                        }
                    }
                } else {
                    // A new case is created only while a current group is set. Without one nothing
                    // is stored, but finish() still runs.
                    if (AlgorithmCatalog.currentGroupId.isNotEmpty()) {
                        val case = AlgorithmCase()
                        // One generated id serves as uniqueId, key and contentId, and it keys the
                        // case in every catalog map below.
                        case.uniqueId = PrefixedIdGenerator.instance.generateId()
                        case.key = case.uniqueId
                        case.contentId = case.uniqueId
                        case.categoryId = AlgorithmCatalog.currentCategoryId
                        case.groupId = AlgorithmCatalog.currentGroupId
                        case.serialization = caseSerialization
                        case.sort = thumbnail.type
                        case.remark = remark
                        case.setId = AlgorithmCatalog.currentSetId
                        case.extra = extra
                        case.deleted = false
                        // Every row becomes new data, since a new case has no stored importIds to
                        // reuse.
                        AlgorithmCatalog.dataByCase[case.uniqueId] = items.map { algorithmItem ->
                            AlgorithmCatalog.createData(
                                groupId = caseIndex,
                                case = case,
                                algorithm = algorithmItem.algorithm,
                                note = algorithmItem.remark
                            )
                        }
                        // The new case is starred, stored by id, and appended to its group's list.
                        // The group list is created if it is absent.
                        AlgorithmCatalog.starredCaseIds.add(case.uniqueId)
                        AlgorithmCatalog.casesById[case.uniqueId] = case
                        AlgorithmCatalog.casesByGroup[AlgorithmCatalog.currentGroupId] =
                            (AlgorithmCatalog.casesByGroup[AlgorithmCatalog.currentGroupId]
                                ?: listOf()) + case
                        SaveCustomCase(
                            case,
                            AlgorithmCatalog.dataByCase[case.uniqueId]!!
                        ).postEvent()
                    }
                }
            }.subscribe { finish() }
                .run { disposables.add(this) }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Adds two event subscriptions after the base bindings. Both are kept in disposables.
     */
    override fun bindViewModel() {
        super.bindViewModel()
        toObservable(AddAlgorithmEvent::class.java).doOnNext {
            // Puzzle model for indexes other than 8. Branch 8 ignores it and tests a fresh
            // SvgPuzzleModel for each shape. Indexes outside 0 to 9 fall back to CubeStructure(3),
            // though they match no branch below.
            val str: BaseRegister<*, *> = when (caseIndex) {
                0 -> CubeStructure(2)
                1 -> CubeStructure(3)
                2 -> CubeStructure(4)
                3 -> CubeStructure(5)
                4 -> CubeStructure(6)
                5 -> CubeStructure(7)
                6 -> BeltadexModel(false)
                7 -> CubeModel()
                8 -> SvgPuzzleModel()
                9 -> Cube12Model()
                else -> CubeStructure(3)
            }
            var isOk = false
            // A var because branch 8 replaces it with the shape steps joined to the final
            // algorithm.
            var algorithmCase = AlgorithmParser.parse(
                caseIndex = caseIndex,
                algs = it.finger.algorithms.map { item -> item.algorithm }
            )
            when (caseIndex) {
                0, 1, 2, 3, 4, 5, 6, 7 -> {
                    str.applyAlgorithms(algorithmCase, true)
                    // Only the first accepted algorithm sets the thumbnail and extra. Later
                    // algorithms are checked and listed but leave the thumbnail as it is.
                    if (algorithms.isEmpty()) {
                        serialization = str.toJson(thumbnailHeader)
                        caseExtra = AlgorithmCaseExtraModel(
                            algorithmCase = algorithmCase,
                            isCenter = true,
                            isFlip = null,
                            shape = null
                        ).toJson()
                    }
                    isOk = true
                }
                8 -> {
                    // Find the first shape whose steps together with the algorithm give only valid turns
                    var result: String? = null
                    var shape: CaseShape? = null
                    // Shapes are tried in the order of CaseShape.shapes, and the first one that
                    // works is kept. If none works, result stays null, isOk stays false and the
                    // failure toast is posted.
                    for (cs in CaseShape.shapes) {
                        // The shape's steps come before the algorithm's final turns, and the
                        // combined list is what gets stored when the shape works.
                        val turns = cs.steps + algorithmCase.finalAlgorithm
                        var isValid = true
                        // Each shape is tested on its own fresh model.
                        val model = SvgPuzzleModel()
                        for (turn in turns) {
                            // A turn with count 0 is neither checked nor applied.
                            if (turn.count == 0) continue
                            // If the model reports no cycles for a turn, this shape is rejected
                            // before that turn is applied.
                            if (model.getCycles(turn).isEmpty()) {
                                isValid = false
                                break
                            }
                            model.applyTurn(turn)
                        }
                        if (isValid) {
                            shape = cs
                            // The stored case starts from an empty initial algorithm, because the
                            // shape steps are now at the head of the final algorithm.
                            algorithmCase = AlgorithmCase2(
                                initialAlgorithm = listOf(),
                                finalAlgorithm = turns
                            )
                            result = model.toJson(thumbnailHeader)
                            break
                        }
                    }
                    if (result != null && shape != null) {
                        if (algorithms.isEmpty()) {
                            serialization = result
                            caseExtra = AlgorithmCaseExtraModel(
                                algorithmCase = algorithmCase,
                                isCenter = null,
                                isFlip = false,
                                shape = CaseShape(shape.shapeId)
                            ).toJson()
                        }
                        isOk = true
                    }
                }
                9 -> {
                    str.applyAlgorithms(algorithmCase, true)
                    if (algorithms.isEmpty()) {
                        serialization = str.toJson(thumbnailHeader)
                        caseExtra = AlgorithmCaseExtraModel(
                            algorithmCase = algorithmCase,
                            isCenter = true,
                            isFlip = null,
                            shape = null
                        ).toJson()
                    }
                    isOk = true
                }
            }
            // An accepted algorithm is appended with a freshly generated id, and Refresh rebuilds
            // the rows. Rejected input changes no field and only posts a toast.
            if (isOk) {
                algorithms = algorithms + AlgorithmDataModel(
                    id = PrefixedIdGenerator.instance.generateId(),
                    algorithm = it.finger,
                    remark = it.remark
                )
                getModel().events.onNext(Refresh)
            } else
                FailedToast(
                    toast = getStringRes(R.string.algorithm_not_correct)
                ).postEvent()
        }.subscribe().run {
            disposables.add(this)
        }
        // Replaces the thumbnail, its header and the extra whether or not algorithms are listed.
        // An algorithm added later then keeps this thumbnail, because only the first algorithm
        // sets one.
        toObservable(SetCustomThumbnail::class.java).doOnNext { event ->
            serialization = event.serialization
            thumbnailHeader = event.header
            // Index 8 stores flip and shape and leaves isCenter null. The other indexes store
            // isCenter. Any index outside 0 to 9 throws, which ends this stream with an error.
            caseExtra = when (caseIndex) {
                0, 1, 2, 3, 4, 5, 6, 7, 9 -> {
                    AlgorithmCaseExtraModel(
                        algorithmCase = event.algorithmCase,
                        isCenter = event.isCenter,
                        isFlip = null,
                        shape = null
                    ).toJson()
                }
                8 -> {
                    AlgorithmCaseExtraModel(
                        algorithmCase = event.algorithmCase,
                        isCenter = null,
                        isFlip = event.isFlip,
                        shape = CaseShape(event.shape)
                    ).toJson()
                }
                else -> throw AppException.NotSupportedException
            }
            getModel().events.onNext(Refresh)
        }.subscribe().run {
            disposables.add(this)
        }
    }

    /**
     * loadCase has to run before super.onViewsReady, because the lateinit fields it sets are read
     * by loadModels.
     */
    override fun onViewsReady() {
        loadCase()
        // The list loads its rows (loadModels) from the fields just set
        super.onViewsReady()
    }

    private fun loadCase() {
        // Three outcomes. A found case loads its stored fields and algorithms, an empty caseId
        // builds defaults for caseIndex, and a caseId with no stored case finishes the screen.
        AlgorithmCatalog.findCaseAndData(caseId)?.let { data ->
            serialization = data.first.serialization
            caseExtra = data.first.extra
            // The stored sort must map to a header for this caseIndex, because the non-null
            // assertion throws otherwise.
            thumbnailHeader = ThumbnailHeader.of(data.first.sort, caseIndex)!!
            // Rows wrap the stored data in list order. Their ids are later matched against
            // importIds when the case is saved.
            algorithms = data.second.map { AlgorithmDataModel(it) }
            remark = data.first.remark
        } ?: if (caseId.isEmpty()) when (caseIndex) {
            // Indexes 0 to 5 share Case1Ratio and build CubeStructure(caseIndex + 2). For example,
            // index 3 builds CubeStructure(5).
            0 -> {
                thumbnailHeader = Case1Ratio(caseIndex)
                CubeStructure(2).let {
                    serialization = it.toJson(thumbnailHeader)
                    caseExtra = AlgorithmCaseExtraModel(
                        algorithmCase = AlgorithmCase2(
                            initialAlgorithm = listOf(),
                            finalAlgorithm = listOf()
                        ),
                        isCenter = true,
                        isFlip = null,
                        shape = null
                    ).toJson()
                }
            }
            1 -> {
                thumbnailHeader = Case1Ratio(caseIndex)
                CubeStructure(3).let {
                    serialization = it.toJson(thumbnailHeader)
                    caseExtra = AlgorithmCaseExtraModel(
                        algorithmCase = AlgorithmCase2(
                            initialAlgorithm = listOf(),
                            finalAlgorithm = listOf()
                        ),
                        isCenter = true,
                        isFlip = null,
                        shape = null
                    ).toJson()
                }
            }
            2 -> {
                thumbnailHeader = Case1Ratio(caseIndex)
                CubeStructure(4).let {
                    serialization = it.toJson(thumbnailHeader)
                    caseExtra = AlgorithmCaseExtraModel(
                        algorithmCase = AlgorithmCase2(
                            initialAlgorithm = listOf(),
                            finalAlgorithm = listOf()
                        ),
                        isCenter = true,
                        isFlip = null,
                        shape = null
                    ).toJson()
                }
            }
            3 -> {
                thumbnailHeader = Case1Ratio(caseIndex)
                CubeStructure(5).let {
                    serialization = it.toJson(thumbnailHeader)
                    caseExtra = AlgorithmCaseExtraModel(
                        algorithmCase = AlgorithmCase2(
                            initialAlgorithm = listOf(),
                            finalAlgorithm = listOf()
                        ),
                        isCenter = true,
                        isFlip = null,
                        shape = null
                    ).toJson()
                }
            }
            4 -> {
                thumbnailHeader = Case1Ratio(caseIndex)
                CubeStructure(6).let {
                    serialization = it.toJson(thumbnailHeader)
                    caseExtra = AlgorithmCaseExtraModel(
                        algorithmCase = AlgorithmCase2(
                            initialAlgorithm = listOf(),
                            finalAlgorithm = listOf()
                        ),
                        isCenter = true,
                        isFlip = null,
                        shape = null
                    ).toJson()
                }
            }
            5 -> {
                thumbnailHeader = Case1Ratio(caseIndex)
                CubeStructure(7).let {
                    serialization = it.toJson(thumbnailHeader)
                    caseExtra = AlgorithmCaseExtraModel(
                        algorithmCase = AlgorithmCase2(
                            initialAlgorithm = listOf(),
                            finalAlgorithm = listOf()
                        ),
                        isCenter = true,
                        isFlip = null,
                        shape = null
                    ).toJson()
                }
            }
            // Index 6 builds BeltadexModel(false) with Case7Ratio, matching the model the add
            // handler applies algorithms to for this index.
            6 -> {
                thumbnailHeader = Case7Ratio()
                BeltadexModel(false).let {
                    serialization = it.toJson(thumbnailHeader)
                    caseExtra = AlgorithmCaseExtraModel(
                        algorithmCase = AlgorithmCase2(
                            initialAlgorithm = listOf(),
                            finalAlgorithm = listOf()
                        ),
                        isCenter = true,
                        isFlip = null,
                        shape = null
                    ).toJson()
                }
            }
            // Index 7 pairs CubeModel with Case5Ratio.
            7 -> {
                thumbnailHeader = Case5Ratio()
                CubeModel().let {
                    serialization = it.toJson(thumbnailHeader)
                    caseExtra = AlgorithmCaseExtraModel(
                        algorithmCase = AlgorithmCase2(
                            initialAlgorithm = listOf(),
                            finalAlgorithm = listOf()
                        ),
                        isCenter = true,
                        isFlip = null,
                        shape = null
                    ).toJson()
                }
            }
            // Index 8 uses the same extra form as its add handler, with isCenter null, isFlip
            // false and the shape set here to CaseShape(0).
            8 -> {
                thumbnailHeader = Case11Ratio()
                SvgPuzzleModel().let {
                    serialization = it.toJson(thumbnailHeader)
                    caseExtra = AlgorithmCaseExtraModel(
                        algorithmCase = AlgorithmCase2(
                            initialAlgorithm = listOf(),
                            finalAlgorithm = listOf()
                        ),
                        isCenter = null,
                        isFlip = false,
                        shape = CaseShape(0)
                    ).toJson()
                }
            }
            // Index 9 pairs Cube12Model with Case12Ratio. Any other index sets nothing here.
            9 -> {
                thumbnailHeader = Case12Ratio()
                Cube12Model().let {
                    serialization = it.toJson(thumbnailHeader)
                    caseExtra = AlgorithmCaseExtraModel(
                        algorithmCase = AlgorithmCase2(
                            initialAlgorithm = listOf(),
                            finalAlgorithm = listOf()
                        ),
                        isCenter = true,
                        isFlip = null,
                        shape = null
                    ).toJson()
                }
            }
            else -> {}
        } else finish()
    }
}
