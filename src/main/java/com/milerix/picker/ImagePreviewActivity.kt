/*
 * Shows the images from the companion imageUris list as full-screen, zoomable pages in a swipeable
 * pager. pickerState is built from a copy of that list and the intent's "index" extra. The pager
 * adapter reads its pages from the store's current model, and each swipe sends a SetIndex event
 * back to the store. The store's subscriptions and the event-bus subscriptions all go into one
 * CompositeDisposable, which onDestroy releases. imageUris must be filled before the activity
 * starts, because it is copied on first access and emptied on a real destroy.
 */
package com.milerix.picker

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.imagepicker.EventBus
import app.imagepicker.ImagePicker
import app.imagepicker.ImagePreviewBuilder
import app.imagepicker.ImagePreviewCheckedFilter
import app.imagepicker.ImagePreviewFinishObserver
import app.imagepicker.ImagePreviewStore
import app.imagepicker.ImageSelectedEvent
import app.imagepicker.OverCountEvent
import app.imagepicker.OverCountToastObserver
import app.imagepicker.PickerUtils
import app.imagepicker.SetIndex
import app.theme.ThemeManager
import app.work.rx.disposeAll
import app.work.rx.initAndCollect
import com.milerix.app.R
import io.reactivex.disposables.CompositeDisposable
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase
import java.io.FileNotFoundException
import java.io.IOException

class ImagePreviewActivity : AppCompatActivity() {

  companion object {
    /**
     * Shared input list, read once when pickerState is first built; emptied in onDestroy unless
     * the activity is only being recreated for a configuration change.
     */
    var imageUris = listOf<Uri>()
  }

  /**
   * Built on first access from a copy of imageUris, so later changes to imageUris do not reach an
   * existing store; the start index defaults to 0.
   */
  val pickerState: ImagePreviewStore by lazy {
    ImagePreviewStore(imageUris.toList(), intent.getIntExtra("index", 0))
  }

  private val disposables: CompositeDisposable by lazy(DisposablesFactory)

  override
  fun onCreate(savedInstanceState: Bundle?) {
    // Lays content out behind the status bar and makes the bar transparent;
    // FLAG_TRANSLUCENT_STATUS is cleared so that statusBarColor takes effect.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
    window.statusBarColor = Color.TRANSPARENT

    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_image_preview)

    findViewById<TextView>(R.id.apply).setTextColor(ImagePicker.accentColor)
    findViewById<TextView>(R.id.back).setTextColor(ThemeManager.instance.getTheme().accentColor)
    //clicks
    findViewById<TextView>(R.id.back).setOnClickListener(ActionClickListener(0, this))
    findViewById<TextView>(R.id.apply).setOnClickListener(ClearSelectionListener)

    //init pager
    findViewById<PreviewViewPager>(R.id.viewPager).adapter = object : PagerAdapter() {

      override
      // Pages are the inflated views themselves, so a page matches its key only when they are the
      // same object.
      fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
      }

      override
      fun getCount(): Int {
        // The page count follows the store's current model, not imageUris directly.
        return pickerState.currentModel().paths.size
      }

      override
      fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
      }

      override
      fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(this@ImagePreviewActivity)
        // Inflated without a parent; it is added to the container below and removed again by
        // destroyItem.
        val view = inflater.inflate(R.layout.item_picker_image_preview, null)
        val uris = pickerState.currentModel().paths
        val uri = uris[position]
        val imageView = view.findViewById<ImageViewTouch>(R.id.imageView)

        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)

        val resolver = contentResolver
        // Decodes only the image header to get its pixel size; a missing file gives 0x0, which
        // later selects the default size.
        var bounds = try {
          val options = BitmapFactory.Options()
          options.inJustDecodeBounds = true
          val stream = resolver.openInputStream(uri)
          try {
            BitmapFactory.decodeStream(stream, null, options)
          } finally {
            try {
              // A failing close is only logged, because the bounds have already been read.
              stream?.close()
            } catch (e: IOException) {
              e.printStackTrace()
            }
          }
          Point(options.outWidth, options.outHeight)
        } catch (e: FileNotFoundException) {
          Point(0, 0)
        }

        var width = bounds.x
        var height = bounds.y
        // -1 means unknown orientation; a null file path is turned into an exception so that it
        // takes the same -1 fallback as an I/O error.
        val orientation = try {
          ExifInterface(PickerUtils.getFilePath(resolver, uri) ?: throw NullPointerException("filename should not be null")).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
        } catch (e: IOException) {
          Log.e(PickerUtils.TAG, "could not read exif info of the image: " + uri)
          -1
        } catch (e: NullPointerException) {
          Log.e(PickerUtils.TAG, "could not read exif info of the image: " + uri)
          -1
        }

        // A 90 or 270 degree EXIF rotation swaps the sides, so a photo stored as 4000x3000 is
        // treated as 3000x4000.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
          val temp = width
          width = height
          height = temp
        }

        // A height of 0 means the size could not be read, so a square default size is used
        // instead.
        bounds = if (height == 0)
          Point(PickerUtils.DEFAULT_SIZE, PickerUtils.DEFAULT_SIZE)
        else {
          val displayMetrics = DisplayMetrics()
          windowManager.defaultDisplay.getMetrics(displayMetrics)
          val screenWidth = displayMetrics.widthPixels.toFloat()
          val screenHeight = displayMetrics.heightPixels.toFloat()
          // Each axis is scaled separately to the screen; for example, 3000x4000 on a 1080x1920
          // display gives factors 0.36 and 0.48 and a target of about 1080x1920.
          val mScaleX = screenWidth / width.toFloat()
          val mScaleY = screenHeight / height.toFloat()
          if (mScaleX > mScaleY)
            Point((width * mScaleX).toInt(), (height * mScaleY).toInt())
          else
            Point((width * mScaleX).toInt(), (height * mScaleY).toInt())
        }

        // The loader is given the computed target size for this page's Uri.
        ImagePicker.loadImage(imageView, pickerState.currentModel().paths[position], bounds.x, bounds.y)
        container.addView(view)

        return view
      }
    }
    findViewById<PreviewViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

      override
      fun onPageSelected(position: Int) {
        // Keeps the store's index in step with the page the user swipes to.
        pickerState.events.accept(SetIndex(position))
      }

      override
      fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }

      override
      fun onPageScrollStateChanged(state: Int) {
      }
    })


    // Connects the store to an ImagePreviewBuilder for this activity; the resulting subscriptions
    // are handed to disposables so that onDestroy releases them.
    pickerState.initAndCollect(ImagePreviewBuilder(this)).disposeAll(disposables)

    // Any ImageSelectedEvent on the bus is passed to ImagePreviewFinishObserver for this activity.
    disposables.add(EventBus.eventsOfType(ImageSelectedEvent::class.java).subscribe(ImagePreviewFinishObserver(this)))

    // Only OverCountEvents that pass ImagePreviewCheckedFilter reach the toast observer.
    disposables.add(EventBus.eventsOfType(OverCountEvent::class.java)
        .filter(ImagePreviewCheckedFilter(this))
        .subscribe(OverCountToastObserver(this)))

    //init others
    findViewById<InterceptRelativeLayout>(R.id.checkBoxLayout).setOnClickListener(ActionClickListener(1, this))

    // Set after the adapter is attached, so the pager can move straight to the requested start
    // page.
    findViewById<PreviewViewPager>(R.id.viewPager).currentItem = intent.getIntExtra("index", 0)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Ends the store and event-bus subscriptions so they no longer call into this destroyed
    // activity.
    disposables.dispose()
    if (!isChangingConfigurations) imageUris = listOf()
  }

  @JvmField
  var isResumed = false
  override
  fun onPause() {
    super.onPause()
    isResumed = false
  }

  override
  fun onResume() {
    super.onResume()
    isResumed = true
  }

  /**
   * Sets or clears only the given bits and keeps the other flags; the attributes are assigned back
   * so the window applies the change.
   */
  fun setWindowFlag(bits: Int, on: Boolean) {
    val win = window
    val winParams = win.attributes
    if (on) {
      winParams.flags = winParams.flags or bits
    } else {
      winParams.flags = winParams.flags and bits.inv()
    }
    win.attributes = winParams
  }
}
