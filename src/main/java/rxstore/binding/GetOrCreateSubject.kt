package rxstore.binding

import app.store.list.ItemAdapter
import io.reactivex.subjects.Subject

/**
 * The adapter's item click subject, made on first use; emits the clicked position.
 */
fun ItemAdapter.getOrCreateSubject(): Subject<Int> = this.getOrCreateSubject()
