/*
 * Reads every BriveRia row not marked deleted from the user's store, newest created first. The
 * list is wrapped in a DataList whose second value is null, and nothing is fetched remotely.
 */
package app.solve.sync

import app.box.meta.BriveRiaInfo as BriveRia_
import app.data.DataList
import app.migration.UserService
import app.request.BaseRequest
import com.milerix.app.box.BriveRia
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import io.reactivex.Observable

class FetchSolveTags : BaseRequest<BriveRia>() {

  override fun action(): Observable<DataList<BriveRia>> {
    return Observable.just(DataList(fetchAll(), null))
  }

  override fun fetchAll(): List<BriveRia> {
    return UserService.store.boxFor<BriveRia>()
        .query {
          equal(BriveRia_.deleted, false)
          orderDesc(BriveRia_.created)
        }
        .find()
  }
}
