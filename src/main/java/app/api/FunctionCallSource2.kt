/*
 * Calls the Firebase callable function named in an ApiRequest and emits its result as a single
 * CommentResultModel. On success, the returned data map is rebuilt into the model through a Gson
 * JSON tree, and then the stream completes. On failure, the exception is printed and passed to
 * onError, so subscribers see either one item followed by completion or an error.
 */
package app.api

import app.model.topic.CommentResultModel
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class FunctionCallSource2(private val request: ApiRequest) :
        ObservableOnSubscribe<CommentResultModel> {
  override fun subscribe(observableEmitter: ObservableEmitter<CommentResultModel>) {
    val emitter: ObservableEmitter<CommentResultModel> = observableEmitter
    FirebaseFunctions.getInstance().getHttpsCallable(request.function).call(
        request.arguments?.filterValues {
          it != null
        }).addOnSuccessListener(
        FunctionSuccessListener(
            emitter))
        .addOnFailureListener(FunctionFailureListener(
            emitter))
  }

  private class FunctionSuccessListener(private val emitter: ObservableEmitter<CommentResultModel>) :
      OnSuccessListener<HttpsCallableResult> {
    override fun onSuccess(result: HttpsCallableResult) {
      // The result data is treated as a map, turned into a JSON tree and then read as
      // CommentResultModel.
      emitter.onNext(GsonHolder.gson.fromJson(
          GsonHolder.gson
              .toJsonTree(result.data as Map<String, Any>),
          CommentResultModel::class.java
      ))
      emitter.onComplete()
    }
  }

  private class FunctionFailureListener(private val emitter: ObservableEmitter<CommentResultModel>) :
      OnFailureListener {
    override fun onFailure(e: Exception) {
      e.printStackTrace()
      emitter.onError(e)
    }
  }
}
