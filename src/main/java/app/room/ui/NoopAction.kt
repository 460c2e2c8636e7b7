package app.room.ui

object NoopAction : (d.a.a.e) -> Unit {

  override fun invoke(opponent: d.a.a.e) {

  }
}
