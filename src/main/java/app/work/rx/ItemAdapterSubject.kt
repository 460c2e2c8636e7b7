package app.work.rx

import app.store.list.ItemAdapter
import io.reactivex.subjects.Subject

/**
 * The adapter's click subject, as ItemAdapter creates it on first use.
 */
fun ItemAdapter.getOrCreateSubject(): Subject<Int> = this.getOrCreateSubject()
