/*
 * Shows a three-column grid of picker items and lets the user select media, open an album list or
 * capture a new photo. Most shared state lives in the ImagePicker singleton (selected URIs,
 * current photo URI, the onPicked callback and its disposables); ImagePickerStore supplies the
 * grid rows and album list. In onCreate, item clicks are split by PickerItemMapper into selection
 * and capture streams, and PickerRxBus events finish the screen, show an over-count toast or drive
 * a loading dialog. Camera and UCrop results come back through onActivityResult, and onDestroy
 * releases the popup, the callback and every subscription.
 */
package com.milerix.picker

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ListPopupWindow
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.LoadingShown
import app.core.feed.common.dialog.createProgressDialog
import app.theme.ThemeManager
import app.imagepicker.AlbumAdapter
import app.imagepicker.AlbumClickListener
import app.imagepicker.ImagePicker
import app.imagepicker.ImagePickerBinder
import app.imagepicker.ImagePickerDialogObserver
import app.imagepicker.ImagePickerErrorToastObserver
import app.imagepicker.ImagePickerFilter
import app.imagepicker.ImagePickerFinishObserver
import app.imagepicker.ImagePickerPermissionObserver
import app.imagepicker.ImagePickerResumeFilter
import app.imagepicker.ImagePickerSelectObserver
import app.imagepicker.ImagePickerStore
import app.imagepicker.ImageSelectedEvent
import app.imagepicker.ItemViewFactory
import app.imagepicker.OpenPreviewEvent
import app.imagepicker.OverCountEvent
import app.core.imagepicker.PickerRxBus
import app.picker.image.ImageItemViewModel
import app.store.list.ItemAdapter
import app.viewmodel.ViewStateHolder
import com.milerix.app.R
import com.yalantis.ucrop.UCrop
import ext.rx.addTo
import app.work.rx.initAndDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import unnamed.PickerItemMapper

class ImagePickerActivity : AppCompatActivity() {

    /**
     * Holds every subscription made in onCreate. It is disposed in onDestroy, and RxJava disposes
     * anything added to a CompositeDisposable after that point straight away.
     */
    val disposables by lazy { CompositeDisposable() }

    /**
     * Set only when the album popup is first opened, so onDestroy must check isInitialized before
     * reading it.
     */
    lateinit var popupWindow: ListPopupWindow

    /**
     * Its reducerState feeds the grid adapter, its events relay receives OpenPreviewEvent, and
     * currentModel().albums sizes the album popup.
     */
    val selector = ImagePickerStore()

    /**
     * Read lazily from the "video" extra, defaulting to false. launch never sets this extra, so
     * screens started through it get false.
     */
    private val isVideoMode by lazy { intent.getBooleanExtra("video", false) }
    val pickerConfig by lazy { createProgressDialog(this) }

    /**
     * Request code 2 handles a capture result: OK either sends currentPhotoUri to cropping when
     * showVideo is set, or selects it and finishes with its path. Any other result closes the
     * screen. A UCrop result selects the cropped output; a null intent or null output leaves the
     * screen open. Other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // Clearing first makes the captured or cropped URI the only selection.
                ImagePicker.selectedUris.clear()
                if (ImagePicker.showVideo) {
                    ImagePicker.cropImage(this, ImagePicker.currentPhotoUri)
                } else {
                    ImagePicker.addSelected(ImagePicker.currentPhotoUri)
                    ImagePicker.finishWithPath(ImagePicker.currentPhotoUri.path)
                }
            } else {
                finish()
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                ImagePicker.selectedUris.clear()
                data?.let {
                    val uri = UCrop.getOutput(data)

                    uri?.let {
                        ImagePicker.addSelected(uri)
                        ImagePicker.finishWithPath(uri.path)
                    }
                }
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_image_picker)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val album = findViewById<TextView>(R.id.album)
        val drawables = album.compoundDrawables
        // compoundDrawables is ordered left, top, right, bottom, so index 2 is the arrow drawn to
        // the right of the album label.
        drawables[2].setColorFilter(ImagePicker.activeWidgetColor, PorterDuff.Mode.SRC_IN)
        findViewById<TextView>(R.id.album).setTextColor(ImagePicker.activeWidgetColor)
        findViewById<FrameLayout>(R.id.bottomToolbar).setBackgroundColor(ThemeManager.getTheme().backgroundColor)
        findViewById<RelativeLayout>(R.id.mainLayout).setBackgroundColor(ThemeManager.getTheme().backgroundColor)
        findViewById<TextView>(R.id.apply).setTextColor(ImagePicker.accentColor)
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(ImagePicker.toolbarColor)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val navigationIcon = findViewById<Toolbar>(R.id.toolbar).navigationIcon

        navigationIcon?.let {
            it.setColorFilter(ThemeManager.getTheme().primaryTextColor, PorterDuff.Mode.SRC_IN)
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(ViewClickListener(ViewClickListener.BACK, this))

        // Three items per grid row.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)

        findViewById<TextView>(R.id.album).setOnClickListener(ViewClickListener(ViewClickListener.ALBUM, this))

        // In picking mode the bottom bar with the apply button is hidden.
        if (ImagePicker.isPicking) {
            findViewById<FrameLayout>(R.id.bottomToolbar).visibility = View.GONE
        }

        // Apply finishes only when at least one URI is selected; with nothing selected the tap
        // does nothing.
        findViewById<TextView>(R.id.apply).setOnClickListener(ClearSelectionListener)

        selector.initAndDispose(disposables, ImagePickerBinder(this))

        val adapter = ItemAdapter(selector.reducerState, ItemViewFactory)

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Both click streams read the same adapter clicks; PickerItemMapper with 0 or 1 maps each
        // click, and ofType keeps only results of the expected class. Image rows go to the select
        // observer, and ViewStateHolder results go to the camera-permission observer.
        val imageClicks = adapter.itemClicks()
                .map(PickerItemMapper(0, this))
                .ofType(ImageItemViewModel::class.java)

        disposables.add(imageClicks.doOnNext(ImagePickerSelectObserver(this)).subscribe())

        val captureClicks = adapter.itemClicks()
                .map(PickerItemMapper(1, this))
                .ofType(ViewStateHolder::class.java)

        disposables.add(captureClicks.subscribe(ImagePickerPermissionObserver(this)))

        // Without the "capture" extra the store is asked to open the gallery for the current media
        // mode; with it the camera starts at once.
        if (!intent.getBooleanExtra("capture", false)) {
            selector.events.accept(OpenPreviewEvent(this, isVideoMode))
        } else {
            ImagePicker.captureImage(this)
        }

        disposables.add(PickerRxBus.toObservable(ImageSelectedEvent::class.java)
                .subscribe(ImagePickerFinishObserver(this)))

        // Over-count events pass through ImagePickerFilter before the error toast is shown.
        disposables.add(PickerRxBus.toObservable(OverCountEvent::class.java)
                .filter(ImagePickerFilter(this))
                .subscribe(ImagePickerErrorToastObserver(this)))

        // Loading events are filtered by ImagePickerResumeFilter and moved to the main thread
        // because the observer changes a dialog.
        disposables.add(PickerRxBus.toObservable(LoadingShown::class.java)
                .filter(ImagePickerResumeFilter(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ImagePickerDialogObserver(this)))
    }

    override fun onDestroy() {
        // Reading an uninitialized lateinit throws, so the popup is dismissed only if one was ever
        // created and is still showing.
        if (::popupWindow.isInitialized && popupWindow.isShowing) {
            popupWindow.dismiss()
        }
        super.onDestroy()

        // Drops the picker callback and clears ImagePicker's shared subscriptions along with this
        // screen's own.
        ImagePicker.onPicked = null

        ImagePicker.disposables.clear()
        disposables.dispose()
    }

    /**
     * The JVM accessors are renamed to isPickerResumed and setPickerResumed so they do not clash
     * with Activity's own isResumed(). The flag is true only between onResume and onPause.
     */
    @get:JvmName("isPickerResumed")
    @set:JvmName("setPickerResumed")
    var isResumed = false
    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    private object ClearSelectionListener : View.OnClickListener {
        override fun onClick(v: View) {
            if (!ImagePicker.selectedUris.isEmpty()) {
                ImagePicker.finishWithPath(null)
            }
        }
    }

    /**
     * mode selects ALBUM or BACK; other values do nothing. owner is cast to ImagePickerActivity in
     * both branches.
     */
    private class ViewClickListener(private val mode: Int, private val owner: Any?) : View.OnClickListener {

        override fun onClick(view: View) {
            when (mode) {
                ALBUM -> {
                    val albumPopup = ListPopupWindow(owner as ImagePickerActivity, null, R.attr.listPopupWindowStyle, 0)
                    albumPopup.isModal = true
                    val density = owner.resources.displayMetrics.density
                    // Sizes are given in dp and converted to pixels. At density 2.0: width 432
                    // px, horizontal offset 32 px, vertical offset -96 px.
                    val dropDownHeight = (216 * density).toInt()
                    albumPopup.setContentWidth(dropDownHeight)
                    val dropDownHorizontalOffset = (16 * density).toInt()
                    albumPopup.horizontalOffset = dropDownHorizontalOffset
                    val dropDownVerticalOffset = (-48 * density).toInt()
                    albumPopup.verticalOffset = dropDownVerticalOffset
                    with(albumPopup) {
                        setAdapter(AlbumAdapter(owner))
                        anchorView = owner.findViewById<Toolbar>(R.id.toolbar)
                        val albumItemHeight = owner.resources.getDimensionPixelSize(R.dimen.album_item_height)
                        // At most six rows are shown: with 10 albums and a 48 px item height the
                        // popup is 288 px tall, and with no albums it is 0.
                        val height = Math.min(owner.selector.currentModel().albums.size, 6)
                        val measuredHeight = height * albumItemHeight
                        if (measuredHeight < 0 && -2 != measuredHeight && -1 != measuredHeight) throw IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.")
                        setHeight(measuredHeight)

                        val albumShowBackgroundView = owner.findViewById<TextView>(R.id.album)
                        val albumTextView = owner.findViewById<TextView>(R.id.album)
                        // Lets a drag that starts on the album label open the popup. The listener
                        // is set again on every album click, and both lookups return the same
                        // view.
                        albumShowBackgroundView.setOnTouchListener(createDragToOpenListener(albumTextView))
                        setOnItemClickListener(AlbumClickListener(albumPopup, owner))
                    }

                    // Each album click builds a new popup and replaces this reference, so
                    // onDestroy can dismiss only the latest one.
                    owner.popupWindow = albumPopup
                    albumPopup.show()
                }
                BACK -> (owner as ImagePickerActivity).onBackPressed()
            }
        }

        companion object {

            val ALBUM = 1
            val BACK = 0
        }
    }

    companion object {

        val DEFAULT_STATE = 0

        /**
         * Sets only the "capture" extra and starts the screen with startActivity rather than for a
         * result.
         */
        fun launch(activity: Activity, capture: Boolean) {
            val intent = Intent(activity, ImagePickerActivity::class.java)
            intent.putExtra("capture", capture)
            activity.startActivity(intent)
        }
    }
}
