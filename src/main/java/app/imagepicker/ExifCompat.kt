package app.imagepicker

object ExifCompat {
    /**
     * Taken from the class name, so renaming the object changes the tag.
     */
    private val TAG = ExifCompat::class.java.simpleName
}
