/*
 * Loads images from MediaStore, or short videos when the event's autoClose flag is set, and groups
 * them into albums. It feeds both the picker model and a photo list presenter. An OpenPreviewEvent
 * runs the query on a new thread, builds the albums and emits SetAlbums followed by SetIndex(0);
 * mutations sent as events pass straight through. reduce writes these into one shared
 * ImagePickerModel in place. transformMutations, also fed by SetChecked from PickerEventBus,
 * pushes the matching photo items to StateHolder.
 */
package app.imagepicker

import android.content.ContentUris
import android.database.Cursor
import android.provider.MediaStore
import android.util.Log
import app.flow.getStringRes
import app.picker.image.ImageItemViewModel
import app.imagepicker.item.FileItemViewModel
import app.viewmodel.ViewStateHolder
import app.list.items.header.HeaderItem
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.store.list.SingleWrapper
import app.store2.BoundModelViewModel
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import com.milerix.app.R
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

class ImagePickerStore : BoundModelViewModel<ImagePickerModel>() {
    /**
     * The single model instance that reduce mutates and returns; defaultModel hands out this same
     * object.
     */
    val model15 = ImagePickerModel()
    val reducerState = StateHolder()

    override fun defaultModel(): ImagePickerModel = model15

    /**
     * Mutates and returns the same instance rather than a copy. SetChecked ignores its uri and
     * flag and recounts ImagePicker.selectedUris, so count tracks that set's size. Any other
     * mutation leaves the model unchanged.
     */
    override fun reduce(model: ImagePickerModel, mutation: Mutation): ImagePickerModel {
        val pickerModel = model as ImagePickerModel

        if (mutation is SetAlbums) {
            pickerModel.albums = mutation.albums

        } else if (mutation is SetIndex) {
            pickerModel.currentIndex = mutation.index

        } else if (mutation is SetChecked) {
            pickerModel.count = ImagePicker.selectedUris.size

        }

        return pickerModel
    }

    override fun handleEvent(event: ViewAction): Observable<Mutation> {

        if (event is OpenPreviewEvent) {
            val autoClose = event.autoClose
            // When autoClose is true, the video table and columns, including DURATION, are used;
            // otherwise the image ones are.
            val projection = if (!autoClose)
                arrayOf(
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.BUCKET_ID,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.DATE_ADDED
                )
            else
                arrayOf(
                    MediaStore.Video.VideoColumns._ID,
                    MediaStore.Video.VideoColumns.BUCKET_ID,
                    MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Audio.AudioColumns.DATA,
                    MediaStore.Images.ImageColumns.DATE_ADDED,
                    MediaStore.Video.VideoColumns.DURATION
                );

            val uri =
                if (!autoClose)
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                else
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            // The duration bound is 15 seconds converted to "15000" milliseconds, and rows come
            // newest first by DATE_ADDED. A null cursor emits nothing and just completes, so no
            // SetAlbums follows.
            return Observable.create<Cursor> { emitter ->
                // Videos are limited to at most 15 seconds
                val cursor = event.activity.contentResolver.query(
                    uri,
                    projection,
                    if (event.autoClose) MediaStore.Video.VideoColumns.DURATION + " <= ?" else null,
                    if (event.autoClose) arrayOf(
                        TimeUnit.MILLISECONDS.convert(
                            15,
                            TimeUnit.SECONDS
                        ).toString()
                    ) else null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")
                Log.e("jdoe", "cursor  $cursor")
                if (cursor != null) {
                    emitter.onNext(cursor)
                }
                emitter.onComplete()
            }.map {
                val list = ArrayList<Album>()
                // The combined album collects every accepted item. It is inserted at position 0
                // even when empty, and then keeps a null cover.
                val allPhotosTemp =
                    Album("ALL", getStringRes(R.string.picker_all), null)
                val index: Int =
                    if (event.autoClose) it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                    else it.getColumnIndexOrThrow(MediaStore.Images.Media._ID);

                // An exception in a row is printed, and only that row is skipped.
                while (it.moveToNext()) {
                    try {
                        val bucketId =
                            it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID))
                        var name =
                            it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                        name = name ?: "Unknown"
                        val uri = ContentUris.withAppendedId(uri, it.getLong(index))
                        val path = it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                        val photoFile = File(path)

                        // Rows whose DATA path is not an existing regular file are dropped before
                        // any album is touched.
                        if (!photoFile.isFile()) {
                            continue
                        }

                        val album = Album(bucketId, name, uri)

                        // Grouping relies on Album equality. Because rows come newest first, the
                        // first item seen in a bucket becomes its cover. For example, rows A
                        // (newest) and B from one bucket give an album with cover A and photos [A,
                        // B].
                        if (!list.contains(album)) {
                            album.cover = uri
                            album.photos.add(uri)
                            list.add(album)

                        } else {
                            val i = list.indexOf(album)
                            list[i].photos.add(uri)
                        }

                        allPhotosTemp.photos.add(uri)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (allPhotosTemp.photos.size > 0)
                    allPhotosTemp.cover = allPhotosTemp.photos.first()

                it.close()
                list.add(0, allPhotosTemp)
                list
            }
                .flatMap(SetAlbumsMapper, false, Int.MAX_VALUE)
                .subscribeOn(Schedulers.newThread())
        }

        // Mutations sent as events, such as SetIndex from the album popup, are forwarded unchanged
        // to reduce.
        if (event is Mutation)
            return Observable.just(event)

        // Any other event goes to the base class and yields no mutation here.
        super.handleEvent(event)

        return Observable.empty()
    }

    /**
     * Side effects only: each mutation passes on unchanged after the presenter's photo list is
     * rebuilt.
     */
    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        return Observable.merge(mutation, PickerEventBus.eventsOfType(SetChecked::class.java)).doOnNext { m ->
            if (m is SetAlbums) {
                val photoHeader =
                    if (ImagePicker.cropEnabled) listOf(HeaderItem())
                    else emptyList()

                // After SetAlbums the list shows the first album, which is the combined one. A
                // header item goes in front when cropping is enabled.
                val items = m.albums.firstOrNull()?.photos?.let {
                    it.map { FileItemViewModel(it) }
                } ?: emptyList()

                reducerState.events.onNext(SingleWrapper(photoHeader + items));

            } else if (m is SetIndex) {
                // m.index must be valid for the albums in currentModel2(). The header appears only
                // for index 0 with crop enabled. For example, 30 photos give 31 items at index 0
                // but 30 at index 2.
                val items = (currentModel2() as ImagePickerModel).albums[m.index]
                    .photos
                    .map { FileItemViewModel(it) }

                val photoHeader =
                    if (ImagePicker.cropEnabled && (m.index == 0))
                        listOf(HeaderItem())
                    else emptyList()

                reducerState.events.onNext(SingleWrapper(photoHeader + items));
            }

        }
    }

    /**
     * Presenter holding the photo grid's ListModel; it receives the item lists posted from
     * transformMutations.
     */
    inner class StateHolder : ListPresenter() {
        val state = ListModel()
        override fun defaultModel(): ViewModelState = state
    }
}
