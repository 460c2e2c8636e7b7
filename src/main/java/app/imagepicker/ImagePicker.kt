/*
 * Holds the process-wide picking state and runs the flow from opening the picker to delivering
 * file paths. pickImages stores the options, installs an onPicked callback tied to the returned
 * Observable, and calls showPickerOptions. That method either offers a capture/album dialog or
 * opens ImagePickerActivity directly. While the user picks, addSelected and removeSelected
 * maintain selectedUris and post SetChecked or OverCountEvent on EventBus. finishWithPath then
 * hands back a single path at once, or copies every selected uri into cache/temp. After that it
 * invokes onPicked, posts ImageSelectedEvent and clears both the callback and the selection.
 */
package app.imagepicker

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.flow.applyHttpSchedulers
import app.flow.catchErrorWithRetry
import app.flow.getStringRes
import app.storage.LoadingShown
import app.theme.ThemeManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.base.base.BaseApplication
import com.milerix.picker.ImagePickerActivity
import com.yalantis.ucrop.UCrop
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

object ImagePicker {

  /**
   * Holds the subscriptions of finishWithPath's copy job and is created on first access.
   */
  val disposables by lazy { CompositeDisposable() }

  /**
   * Upper bound on selectedUris.size, enforced by addSelected.
   */
  @JvmField
  var count = 1

  /**
   * Receives the picked paths; finishWithPath sets it to null after calling it, and dismissing the
   * source dialog without a choice also clears it.
   */
  @JvmField
  var onPicked: ((items: List<String>) -> Unit)? = null

  @JvmField
  var showVideo = false

  @JvmField
  var showSourceDialog = false

  var application: Application? = null

  /**
   * Set by captureImage; reading it before the first capture throws
   * UninitializedPropertyAccessException.
   */
  lateinit var currentPhotoUri: Uri

  /**
   * Each pair is a uri and whether it is a video; insertion order decides the order of the copied
   * files.
   */
  val selectedUris: MutableList<Pair<Uri, Boolean>> = mutableListOf()

  @JvmField
  var isPicking: Boolean = false

  /**
   * loadImage delegates to this; while it is null, nothing is loaded.
   */
  @JvmField
  var imageLoader: ((iv: ImageView, uri: Uri, drawableSize: Int, size: Int, squared: Boolean) -> Unit)? = null

  var aspectRatioX = 1

  var aspectRatioY = 1

  var cropEnabled = true

  /**
   * These colours are read from the current theme on every access, so the cropper follows theme
   * changes.
   */
  val toolbarColor: Int
    get() = ThemeManager.theme.toolbarColor
  val accentColor: Int
    get() = ThemeManager.theme.accentColor
  val activeWidgetColor: Int
    get() = ThemeManager.theme.primaryTextColor

  /**
   * A uri that is already selected is ignored. Example: with count 1 and one uri already selected,
   * adding a different uri posts OverCountEvent and adds nothing.
   */
  fun addSelected(path: Uri, isVideo: Boolean = false) {
    if (selectedUris.none { it.first == path }) {
      if (selectedUris.size < count) {
        selectedUris.add(path to isVideo)
        EventBus.post(SetChecked(path, true))
      } else {
        EventBus.post(OverCountEvent)
      }
    }
  }

  fun startPickerFromFragment(
    fragment: Fragment,
    startCamera: Boolean = false
  ) {
    // Starts a fresh selection; the startCamera flag travels to ImagePickerActivity as the "video"
    // extra.
    selectedUris.clear()
    fragment.startActivity(Intent(fragment.activity, ImagePickerActivity::class.java)
                                   .putExtra("video", startCamera)
    )
  }

  /**
   * Creates an empty timestamp-named file in the application cache and shares it through the
   * FileProvider authority. The camera then writes the photo there; the calling activity receives
   * the result with request code 2.
   */
  fun captureImage(activity: Activity) {
    val cameraIntent = Intent("android.media.action.IMAGE_CAPTURE")
    val photo = File(application?.cacheDir, "${System.currentTimeMillis()}.png")
    if (!photo.exists()) {
      photo.createNewFile()
    }
    currentPhotoUri = FileProvider.getUriForFile(activity, "com.milerix.app.FileProvider", photo)
    cameraIntent.putExtra("orientation", 0)
    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri)
    activity.startActivityForResult(cameraIntent, 2)
  }

  fun cropImage(activity: Activity, uri: Uri) {
    val options =
            UCrop.Options().apply {
              setToolbarColor(toolbarColor)
              setStatusBarColor(toolbarColor)
              setActiveWidgetColor(activeWidgetColor)
              setLogoColor(toolbarColor)
              setToolbarWidgetColor(activeWidgetColor)
              setActiveControlsWidgetColor(activeWidgetColor)
              setMaxBitmapSize(8192)
            }

    val baseCacheDir = BaseApplication.context.cacheDir
    val tempCacheFolder = File(baseCacheDir, "temp")
    // The temp folder is created only when it is absent or exists as a plain file.
    if (!tempCacheFolder.exists() || tempCacheFolder.isFile) tempCacheFolder.mkdir()
    // A random UUID name keeps each crop from overwriting an earlier one.
    val tempPicture = UUID.randomUUID().toString() + ".png"
    val tempDestination = File(tempCacheFolder, tempPicture)

    // open cropper
    UCrop.of(uri, Uri.fromFile(tempDestination))
      .withAspectRatio(aspectRatioX.toFloat(), aspectRatioY.toFloat())
      .withOptions(options)
      .withMaxResultSize(9999, 9999)
      .start(activity)
  }

  /**
   * A null uri is ignored, and the loader is always asked for a squared image.
   */
  fun loadImage(
      imageView: ImageView,
      uri: Uri?,
      drawableSize: Int,
      size: Int
  ) {
    if (uri != null) {
      imageLoader?.invoke(imageView, uri, drawableSize, size, true)
    }
  }

  /**
   * Holds the time of the last accepted finishWithPath call.
   */
  private var lastClickTime = 0L

  fun finishWithPath(path: String?) {
    // Calls within 500 ms of the last accepted one are ignored. Example: calls at 1000 and 1300 ms
    // accept only the first.
    if (System.currentTimeMillis() - lastClickTime > 500) {
      lastClickTime = System.currentTimeMillis()
      // An explicit path is delivered at once, without copying the selection.
      if (path != null) {
        onPicked?.invoke(listOf(path))
        EventBus.post(ImageSelectedEvent(listOf(File(path))))
        onPicked = null
        selectedUris.clear()
      } else {
        // Posts LoadingShown(true) first, then copies each selected uri in map and delivers the
        // copies in the subscriber.
        val disposable = Observable.just(LoadingShown(true))
                .doOnNext {
                  EventBus.post(it)
                }
                .map {
                  // copy every selected uri into the temp cache folder
                  val a = selectedUris.map {
                    val uri = it.first
                    val parcelFileDescriptor = BaseApplication.context.contentResolver.openFileDescriptor(uri, "r", null)
                    val fileDescriptor = parcelFileDescriptor?.fileDescriptor
                    try {
                      val inputStream = FileInputStream(fileDescriptor)
                      inputStream.use {
                        val baseCacheDir = BaseApplication.context.cacheDir
                        val tempCacheFolder = File(baseCacheDir, "temp")
                        if (!tempCacheFolder.exists() || tempCacheFolder.isFile) tempCacheFolder.mkdir()
                        // The destination name comes from the provider's DISPLAY_NAME column for
                        // the uri.
                        var name = BaseApplication.context.contentResolver.query(uri, null, null, null, null)?.let {
                          val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                          it.moveToFirst()
                          val fileName: String = it.getString(columnIndex)
                          it.close()
                          fileName
                        } ?: ""
                        // Routed through fileInside so the name cannot place the copy outside the
                        // temp folder.
                        var destination = fileInside(tempCacheFolder, name)
                        val outputStream = FileOutputStream(destination)
                        outputStream.use { out -> inputStream.copyTo(out) }
                        destination
                      }
                    } finally {
                      // The descriptor is closed even when the copy throws.
                      parcelFileDescriptor?.close()
                    }
                  }
                  return@map a
                }
                .applyHttpSchedulers()
                .catchErrorWithRetry {
                  // On error the loading indicator is hidden again.
                  it.printStackTrace()
                  EventBus.post(LoadingShown(false))
                }
                .filter { it.isNotEmpty() }
                .subscribe {
                  EventBus.post(LoadingShown(false))
                  onPicked?.invoke(it.map { it.absolutePath })
                  EventBus.post(ImageSelectedEvent(it))
                  onPicked = null
                  selectedUris.clear()
                }
        // Kept so the copy subscription can be disposed together with the others.
        disposables.add(disposable)
      }
    }
  }

  /**
   * File(name).name keeps only the last path segment, and the canonical-path check rejects
   * anything still resolving outside base. Example: "../../x.png" becomes x.png inside base.
   */
  private fun fileInside(base: File, name: String): File {
    val file = File(base, File(name).name)
    val basePath = base.canonicalPath + File.separator
    if (!file.canonicalPath.startsWith(basePath)) {
      throw IOException("Invalid file name: $name")
    }
    return file
  }

  /**
   * SetChecked(false) is posted only when the uri was actually selected.
   */
  fun removeSelected(path: Uri) {
    if (selectedUris.any { it.first == path }) {
      selectedUris.removeAll { it.first == path }
      EventBus.post(SetChecked(path, false))
    }
  }

  // <editor-fold desc="Public/internal methods">
  fun pickImages(
    activity: Activity,
    cropEnabled: Boolean,
    count: Int,
    showVideo: Boolean,
    showSourceDialog: Boolean,
    aspectRatioX: Int,
    aspectRatioY: Int
  ): Observable<String> {
    // The selection is cleared at call time, but the options and callback are applied only when
    // the Observable is subscribed.
    selectedUris.clear()
    return Observable.create<String> { emitter ->
      this@ImagePicker.count = count
      this@ImagePicker.showVideo = showVideo
      this@ImagePicker.showSourceDialog = showSourceDialog
      this@ImagePicker.aspectRatioX = aspectRatioX
      this@ImagePicker.aspectRatioY = aspectRatioY
      this@ImagePicker.cropEnabled = cropEnabled
      this@ImagePicker.count = 1
      isPicking = true
      // Emits the first path, if any, then completes, so an empty list completes without a value.
      onPicked = { items ->
        if (items.isNotEmpty()) {
          emitter.onNext(items.first())
        }
        emitter.onComplete()
      }
      // Captured so the cancel action can tell whether onPicked still holds this subscription's
      // callback.
      val callback = onPicked
      // Drops the callback when the subscription ends, unless a later subscription has replaced it.
      emitter.setCancellable { if (onPicked === callback) onPicked = null }
      showPickerOptions(activity)
    }
  }

  fun showPickerOptions(
    activity: Activity
  ) {
    selectedUris.clear()
    // In the dialog, item 0 launches ImagePickerActivity with true (capture) and any other item
    // with false (album). Dismissing without a choice drops onPicked.
    if (showSourceDialog) {
      var shouldStoreCallback = false
      MaterialDialog(activity, ModalDialog).listItems(
              items = listOf(getStringRes(R.string.photo_grid_capture), getStringRes(R.string.photo_album))
      ) { _, n, _ ->
        shouldStoreCallback = true
        if (n == 0) {
          ImagePickerActivity.launch(activity, true)
        } else {
          ImagePickerActivity.launch(activity, false)
        }
      }.onDismiss { if (!shouldStoreCallback) onPicked = null }
              .show()
    } else {
      // Without the dialog, the album is opened directly.
      ImagePickerActivity.launch(activity, false)
    }
  }

  // </editor-fold>
}
