package app.feed.comment

class CountSetter(val holder: BindModelsLambda) : Function1<Int, Unit> {

    override fun invoke(e: Int) {
        // Shows the count as plain decimal text.
        holder.viewHolder.countText.text=e.toString()
    }
}
