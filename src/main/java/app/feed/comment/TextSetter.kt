package app.feed.comment

class TextSetter(val holder: BindModelsLambda) : Function1<String, Unit> {

    override fun invoke(e: String) {
        // Shows the given string as the title.
        holder.viewHolder.titleText.text=e
    }
}
