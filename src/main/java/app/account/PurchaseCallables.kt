package app.account

import app.api.CallableFunctionSource
import app.api.CallableLikeSource
import app.api.PurchaseByGoogleRequest
import app.api.PurchaseCoinsRequest
import app.api.PurchaseInAppRequest
import app.following.model.PurchaseResponseModel
import app.remote.model.PurchaseCoin
import io.reactivex.Observable

/**
 * The coin purchase call; its result is read as a PurchaseCoin.
 */
fun PurchaseCoinsRequest.callable(): Observable<PurchaseCoin> =
    Observable.create(CallableLikeSource<PurchaseCoin>(this))

/**
 * The subscription purchase call; its result is read as a PurchaseResponseModel.
 */
fun PurchaseByGoogleRequest.callable(): Observable<PurchaseResponseModel> =
    Observable.create(CallableFunctionSource<PurchaseResponseModel>(this))

/**
 * The in-app purchase call; its result is read as a PurchaseResponseModel.
 */
fun PurchaseInAppRequest.callable(): Observable<PurchaseResponseModel> =
    Observable.create(CallableFunctionSource<PurchaseResponseModel>(this))
