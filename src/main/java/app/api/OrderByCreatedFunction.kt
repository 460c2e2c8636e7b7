package app.api

class OrderByCreatedFunction : (d.i.d.t.y) -> d.i.d.t.y {
    override fun invoke(p1: d.i.d.t.y): d.i.d.t.y {
        // The field name must match the documents' "created" key exactly.
        return p1.d("created")
    }
}
