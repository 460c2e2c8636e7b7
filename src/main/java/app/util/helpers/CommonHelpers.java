/*
 * Static helpers with no shared state, each a thin wrapper around one or two calls. They cover
 * string building by concatenation or on a caller's StringBuilder, Kotlin Intrinsics null checks
 * bundled with the call after them, the Firebase sign-in uid, and Firestore document ids with Gson
 * conversion. Others cover ObjectBox box and query access, single-item RxJava Observables, a few
 * arithmetic formulas and log forwarding. In every Intrinsics call the String beside a checked
 * value only supplies the exception text, so a null value ends the method before its later steps
 * run.
 */
package app.util.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbao;
import com.google.android.gms.measurement.internal.zzfp;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;

import app.migration.SessionManager;
import app.solve.input.BaseTimerFragment;
import app.event.SetValue;
import app.box.meta.StoreManager;
import app.cube.model.Corner;
import app.cube.coords.Combinatorics;
import app.api.GsonHolder;
import app.flow.AppExtensionsKt;
import app.store.list.ObservableWrapper;
import app.ui.items.NullableColor;

import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.objectbox.Box;
import io.objectbox.Property;
import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;

public class CommonHelpers {

    /**
     * Java string concatenation, so ("round", 3) gives "round3" and a null prefix gives "null3".
     */
    public static String concatWithInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * The header colour comes from the session's timer setting and is set before the lookup, so it
     * changes even when findView finds nothing.
     */
    public static View styleViewAt(SessionManager session, TextView header, BaseTimerFragment fragment, int resId) {
        header.setTextColor(session.getTimerSetting().getTextColor());
        return fragment.findView(resId);
    }

    /**
     * The sign is kept as written: ("x", -2, "y") gives "x-2y".
     */
    public static String concatWithIntAndSuffix(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Appends in argument order onto the caller's builder and returns nothing; the caller reads
     * the builder afterwards.
     */
    public static void appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /**
     * ("a", 1, "b", 2) gives "a1b2".
     */
    public static String concatTwoIntsAndStrings(String prefix, int value, String middle, int value2) {
        return prefix + value + middle + value2;
    }

    public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /**
     * The three strings stay in the builder after logging, and the logged text is the builder's
     * whole content, including anything the caller put there first.
     */
    public static void appendAndLogWarning(StringBuilder builder, String param1, String param2, String param3, String tag) {
        builder.append(param1);
        builder.append(param2);
        builder.append(param3);
        Log.w(tag, builder.toString());
    }

    /**
     * A null uri appears as the text "null".
     */
    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    /**
     * Only color is checked against message; value, not color, is what goes into the SetValue.
     */
    public static SetValue wrapWithCheck(NullableColor color, String message, NullableColor value) {
        Intrinsics.checkNotNullParameter(color, message);
        return new SetValue(value);
    }

    /**
     * The fragment contributes its toString text, or "null".
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    /**
     * Returns the signed-in user's uid from Firebase Auth, which is null when no user is signed
     * in; error is only checked for null.
     */
    public static String getAuthToken(String error, String paramName, String errorMsg) {
        Intrinsics.checkNotNullParameter(error, paramName);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Intrinsics.checkNotNullExpressionValue(auth, errorMsg);
        return auth.getUid();
    }

    /**
     * String.valueOf turns null into "null", so ("abc", 2) gives 5 and (null, 2) gives 6.
     */
    public static int lengthPlusInt(String str, int extraLength) {
        return String.valueOf(str).length() + extraLength;
    }

    public static String concatThree(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }

    /**
     * Same lookup as getAuthToken after two checks, param1 before param3, so a null param1 is the
     * one reported when both are null.
     */
    public static String checkedAuthToken(String param1, String param2, String param3, String param4, String param5) {
        Intrinsics.checkNotNullParameter(param1, param2);
        Intrinsics.checkNotNullParameter(param3, param4);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Intrinsics.checkNotNullExpressionValue(auth, param5);
        return auth.getUid();
    }

    /**
     * These append-and-return helpers mutate the caller's builder. The returned text includes any
     * earlier content, and the builder keeps the new parts: a builder holding "n=" with (5, ";")
     * returns "n=5;".
     */
    public static String appendIntAndToString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendLongAndToString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTimestampAndToString(StringBuilder builder, Timestamp timestamp, String suffix) {
        builder.append(timestamp);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwoAndToString(StringBuilder builder, String param1, String param2) {
        builder.append(param1);
        builder.append(param2);
        return builder.toString();
    }

    public static String appendThreeAndToString(StringBuilder builder, String param1, String param2, String param3) {
        builder.append(param1);
        builder.append(param2);
        builder.append(param3);
        return builder.toString();
    }

    public static String appendFourAndToString(StringBuilder builder, String param1, String param2, String param3, String param4) {
        builder.append(param1);
        builder.append(param2);
        builder.append(param3);
        builder.append(param4);
        return builder.toString();
    }

    /**
     * The list is appended through its toString, so an ArrayList of 1 and 2 adds "[1, 2]".
     */
    public static String appendListAndToString(StringBuilder builder, List list, String suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Appends "true" or "false".
     */
    public static String appendBooleanAndToString(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Integer division by Combinatorics.factorial of total minus the list size; total 5 with a
     * list of 2 passes 3, and any remainder is dropped.
     */
    public static int divideBySizeDelta(List list, int total, int divInt) {
        return divInt / Combinatorics.factorial(total - list.size());
    }

    /**
     * Appends the parser's position description, then the suffix, and returns the builder's whole
     * text.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Uses append(char), so the character itself is added rather than its numeric code.
     */
    public static StringBuilder newBuilderWithChar(char ch) {
        return new StringBuilder().append(ch);
    }

    /**
     * capacity only sizes the initial buffer and never limits content, so (4, "a", 1, "b", 2)
     * still builds "a1b2".
     */
    public static StringBuilder newBuilderAppendMixed(int capacity, String str1, int middle, String str2, int last) {
        return new StringBuilder(capacity).append(str1).append(middle).append(str2).append(last);
    }

    public static StringBuilder newBuilderAppendStrings(int capacity, String str1, String str2, String str3, String str4) {
        return new StringBuilder(capacity).append(str1).append(str2).append(str3).append(str4);
    }

    /**
     * param1 is only checked; the returned builder is always new and empty.
     */
    public static StringBuilder checkedNewBuilder(TextView param1, String param2) {
        Intrinsics.checkNotNullExpressionValue(param1, param2);
        return new StringBuilder();
    }

    public static StringBuilder newBuilderWith(String initial) {
        return new StringBuilder().append(initial);
    }

    /**
     * y minus lambda * coefficient + wx: coefficient 2, lambda 3, wx 1 and y 10 give 10 - 7 = 3.
     */
    public static double computeResidual(double coefficient, double lambda, double wx, double y) {
        return y - (lambda * coefficient + wx);
    }

    public static StringBuilder newBuilderWithIntAndString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * (2, 0.5, 10, 1) gives (2 - 0.5) * 10 + 1 = 16.
     */
    public static float scaleDifferenceOffset(float paddingDelta, float scale, float baseSize, float offset) {
        return (paddingDelta - scale) * baseSize + offset;
    }

    public static StringBuilder newBuilderWithTwoInts(String prefix, int value, String middle, int value2, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(middle).append(value2).append(suffix);
    }

    /**
     * The binder is read before the parcel is recycled, and the caller must not use the parcel
     * afterwards.
     */
    public static IObjectWrapper readWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    public static StringBuilder newBuilderTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * The snapshot id goes into source, but target is what gets serialized, so the id shows in the
     * result only when source is target or is held inside it.
     */
    public static com.google.gson.JsonElement putAndConvert(DocumentSnapshot snapshot, Map source, String key, Map target) {
        source.put(key, snapshot.getId());
        return GsonHolder.INSTANCE.getGson().toJsonTree(target);
    }

    public static StringBuilder newBuilderThree(String str1, String str2, String str3) {
        return new StringBuilder().append(str1).append(str2).append(str3);
    }

    /**
     * Same steps as putAndConvert, for a document from a query result.
     */
    public static com.google.gson.JsonElement putAndConvertValue(QueryDocumentSnapshot snapshot, Map map, String key, Map map2) {
        map.put(key, snapshot.getId());
        return GsonHolder.INSTANCE.getGson().toJsonTree(map2);
    }

    /**
     * A single document's form of putAndConvertValue: its id goes into map under key, and map2 is
     * serialized.
     */
    public static com.google.gson.JsonElement putAndConvertDocument(DocumentSnapshot snapshot, Map map, String key, Map map2) {
        map.put(key, snapshot.getId());
        return GsonHolder.INSTANCE.getGson().toJsonTree(map2);
    }

    /**
     * The serialized document parsed into the model class, emitted once.
     */
    public static <T> io.reactivex.Observable<T> convertToObservable(com.google.gson.JsonElement json, Class<T> type) {
        return io.reactivex.Observable.just(GsonHolder.INSTANCE.getGson().fromJson(json, type));
    }

    /**
     * Checks view, then the context it returns, each against its own message.
     */
    public static Context getCheckedContext(View view, String errorMsg, String key) {
        Intrinsics.checkNotNullExpressionValue(view, errorMsg);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, key);
        return context;
    }

    /**
     * Opens the store for key and the cache flag, takes the box for clazz, and throws with
     * errorMsg if that box is null.
     */
    public static Box resolveChecked(StoreManager storeManager, String key, boolean cache, Class clazz, String errorMsg) {
        Box box = storeManager.openStore(key, cache).boxFor(clazz);
        Intrinsics.checkExpressionValueIsNotNull(box, errorMsg);
        return box;
    }

    /**
     * order() switches the passed buffer itself to native order before the float view is taken.
     * The view covers the remaining bytes from the current position, so 16 remaining bytes give 4
     * floats.
     */
    public static FloatBuffer asFloatBufferNative(ByteBuffer buffer) {
        return buffer.order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /**
     * The snapshot is only null-checked; the returned list starts empty and holds none of its
     * documents.
     */
    public static ArrayList newCheckedList(QuerySnapshot param1, String param2) {
        Intrinsics.checkNotNullParameter(param1, param2);
        return new ArrayList();
    }

    /**
     * Same box lookup as resolveChecked, then a new query builder from that box, which callers add
     * conditions to before building.
     */
    public static QueryBuilder buildQuery(StoreManager storeManager, String key, boolean cache, Class clazz, String errorMsg1, String errorMsg2) {
        Box box = storeManager.openStore(key, cache).boxFor(clazz);
        Intrinsics.checkExpressionValueIsNotNull(box, errorMsg1);
        QueryBuilder builder = box.query();
        Intrinsics.checkExpressionValueIsNotNull(builder, errorMsg2);
        return builder;
    }

    public static ArrayList newCheckedListFrom(List param1, String param2) {
        Intrinsics.checkNotNullParameter(param1, param2);
        return new ArrayList();
    }

    /**
     * Gson parses element into type; the parsed object is passed to applyHttpSchedulers, and
     * whatever that returns is the result.
     */
    public static Observable decodeValue(com.google.gson.JsonElement element, Class type) {
        return AppExtensionsKt.applyHttpSchedulers(GsonHolder.INSTANCE.getGson().fromJson(element, type));
    }

    /**
     * Checks the three values in order and returns a new empty map that keeps insertion order.
     */
    public static LinkedHashMap newCheckedMap(Corner param1, String param2, List param3, String param4, List param5, String param6) {
        Intrinsics.checkNotNullParameter(param1, param2);
        Intrinsics.checkNotNullParameter(param3, param4);
        Intrinsics.checkNotNullParameter(param5, param6);
        return new LinkedHashMap();
    }

    /**
     * Observable.just emits the single wrapper and completes; a null wrapper fails inside just
     * before the message check is reached.
     */
    public static Observable wrapChecked(ObservableWrapper wrapper, String message) {
        Observable observable = Observable.just(wrapper);
        Intrinsics.checkNotNullExpressionValue(observable, message);
        return observable;
    }

    /**
     * Checks the snapshot first, then the data map it returns.
     */
    public static Map getCheckedMap(QueryDocumentSnapshot documentSnapshot, String errorMsg, String key) {
        Intrinsics.checkNotNullExpressionValue(documentSnapshot, errorMsg);
        Map<String, Object> map = documentSnapshot.getData();
        Intrinsics.checkNotNullExpressionValue(map, key);
        return map;
    }

    public static Observable wrapCheckedW(SetValue value, String message) {
        Observable observable = Observable.just(value);
        Intrinsics.checkNotNullExpressionValue(observable, message);
        return observable;
    }

    /**
     * Cloning first leaves the clone argument unchanged, and add works in place on the copy, so
     * (1, 2, 3) and (4, 5, 6) give a new (5, 7, 9).
     */
    public static org.rajawali3d.math.vector.Vector3 cloneAndAdd(org.rajawali3d.math.vector.Vector3 clone, org.rajawali3d.math.vector.Vector3 other, String message) {
        org.rajawali3d.math.vector.Vector3 result = clone.clone();
        result.add(other);
        Intrinsics.checkNotNullExpressionValue(result, message);
        return result;
    }

    /**
     * Emits the single Unit value and completes.
     */
    public static Observable<kotlin.Unit> wrapCheckedH(kotlin.Unit unit, String errorMsg) {
        Observable observable = Observable.just(unit);
        Intrinsics.checkNotNullExpressionValue(observable, errorMsg);
        return observable;
    }

    /**
     * The radius is converted with dpToPx first; createBorderDrawable takes sideProjection first
     * and the pixel radius second.
     */
    public static void applyBackground(int radiusDp, int sideProjection, TextView view) {
        Drawable drawable = AppExtensionsKt.createBorderDrawable(sideProjection, AppExtensionsKt.dpToPx(radiusDp));
        view.setBackground(drawable);
    }

    /**
     * Integer division truncates toward zero before stride is added: (10, 4, 3, 1) gives 6 / 3 + 1
     * = 3, and (3, 10, 2, 0) gives -7 / 2 = -3. A zero maxFaces throws ArithmeticException.
     */
    public static int computeOffset(int min, int max, int maxFaces, int stride) {
        return (min - max) / maxFaces + stride;
    }

    /**
     * Appends the string for code, then the separator as a character.
     */
    public static void appendCodeAndChar(int code, StringBuilder builder, char separator) {
        builder.append(AppExtensionsKt.getStringRes(code));
        builder.append(separator);
    }

    /**
     * param4 and mode are bit masks in which each set bit replaces one argument with null. Bits 1
     * and 2 of param4 cover the title's resource and text; bits 1, 2 and 4 of mode cover the
     * message's resource, text and callback. With param4 = 1 and mode = 6 the title gets (null,
     * param3) and the message (param5, null, null); result comes back unchanged.
     */
    public static Integer invokeAndReturn(int param1, com.afollestad.materialdialogs.MaterialDialog param2, String param3, int param4, int param5, com.afollestad.materialdialogs.MaterialDialog param6, CharSequence message, kotlin.jvm.functions.Function1 callback, int mode, int result) {
        param2.title((param4 & 1) != 0 ? null : Integer.valueOf(param1), (param4 & 2) != 0 ? null : param3);
        param6.message((mode & 1) != 0 ? null : Integer.valueOf(param5), (mode & 2) != 0 ? null : message, (mode & 4) != 0 ? null : callback);
        return result;
    }

    /**
     * listA is stored as given under keyA, while itemA goes under keyB and itemB under keyC, each
     * in an immutable one-element list. A repeated key keeps the later put, so keyA equal to keyC
     * leaves only itemB's list.
     */
    public static void putSparseLists(SparseArray target, int keyA, List listA, String itemA, int keyB, String itemB, int keyC) {
        target.put(keyA, listA);
        target.put(keyB, Collections.singletonList(itemA));
        target.put(keyC, Collections.singletonList(itemB));
    }

    /**
     * The equal condition is added to the caller's builder itself, so a reused builder keeps it;
     * findFirst gives the first match, or null when none match.
     */
    public static Object queryFirst(QueryBuilder builder, Property property, String wrapperName, String message) {
        builder.equal(property, wrapperName);
        Query query = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(query, message);
        return query.findFirst();
    }

    /**
     * The user disposables are read from the session before the checks; afterwards disposable, not
     * observable, is added. A CompositeDisposable that is already disposed disposes the added item
     * at once instead of keeping it.
     */
    public static void bindObserver(SessionManager session, io.reactivex.disposables.Disposable observable, String message, String message2, io.reactivex.disposables.Disposable disposable) {
        io.reactivex.disposables.CompositeDisposable manager = session.getUserDisposables();
        Intrinsics.checkParameterIsNotNull(observable, message);
        Intrinsics.checkParameterIsNotNull(manager, message2);
        manager.add(disposable);
    }

    /**
     * future is changed in place before timerFragment is checked, so a null timerFragment still
     * leaves future moved. The returned item is fragments at index messageRes, which throws when
     * out of range.
     */
    public static Object addAndGetItem(org.rajawali3d.math.vector.Vector3 future, org.rajawali3d.math.vector.Vector3 sessionManager, org.rajawali3d.math.vector.Vector3 timerFragment, String message, List fragments, int messageRes) {
        future.add(sessionManager);
        Intrinsics.checkNotNullExpressionValue(timerFragment, message);
        return fragments.get(messageRes);
    }

    /**
     * The message and throwable go to zzbao.zzc. The new RemoteException carries neither and is
     * returned, not thrown, so the caller must throw it.
     */
    public static RemoteException logAndCreateRemoteException(String errorMsg, Throwable throwable) {
        zzbao.zzc(errorMsg, throwable);
        return new RemoteException();
    }

    /**
     * (16, "n=", 5) gives "n=5"; capacity only sizes the initial buffer.
     */
    public static String formatIntString(int capacity, String prefix, int middle) {
        return new StringBuilder(capacity).append(prefix).append(middle).toString();
    }

    /**
     * logInfo, logError and logWarning differ only in the accessor called after zzau(): zzb, zze
     * or zzk respectively.
     */
    public static void logInfo(zzfp loggingFacade, String message) {
        loggingFacade.zzau().zzb().zza(message);
    }

    public static String formatTwoParts(int capacity, String first, int value, String second) {
        return new StringBuilder(capacity).append(first).append(value).append(second).toString();
    }

    public static void logError(zzfp loggingFacade, String message) {
        loggingFacade.zzau().zze().zza(message);
    }

    public static String formatThreeParts(int capacity, String first, int value1, String middle, int value2) {
        return new StringBuilder(capacity).append(first).append(value1).append(middle).append(value2).toString();
    }

    public static void logWarning(zzfp loggingFacade, String message) {
        loggingFacade.zzau().zzk().zza(message);
    }

    /**
     * The long keeps its full range: ("t=", 5000000000L) gives "t=5000000000".
     */
    public static String formatLong(int capacity, String prefix, long value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    /**
     * Same as bindObserver with the composite passed in directly; disposable is again the one
     * added.
     */
    public static void bindObserverDirect(io.reactivex.disposables.Disposable observable, String message, io.reactivex.disposables.CompositeDisposable sessionManager, String message2, io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkParameterIsNotNull(observable, message);
        Intrinsics.checkParameterIsNotNull(sessionManager, message2);
        sessionManager.add(disposable);
    }

    public static String formatStrings(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    /**
     * The Pair keeps both values as given, nulls included, and goes at the end of target.
     */
    public static void addPair(Integer first, Boolean second, ArrayList target) {
        kotlin.Pair pair = new kotlin.Pair(first, second);
        target.add(pair);
    }

    public static String formatThreeStrings(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    /**
     * intValue drops the fraction and wraps large values: 3.9 gives 3, and a Long of 4294967297
     * gives 1.
     */
    public static void addIntValue(Number number, ArrayList target) {
        target.add(number.intValue());
    }

    public static String formatFourStrings(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    /**
     * message is passed as the log tag and tag with rank appended as the log text, so ("rank", 2,
     * "Solver") logs "rank2" under "Solver".
     */
    public static void logDebugWithInt(String tag, int rank, String message) {
        Log.d(message, tag + rank);
    }

    /**
     * The product is taken before dividing: (7, 3, 2, 1) gives 21 / 2 + 1 = 11, where 7 * (3 / 2)
     * + 1 would give 8. A zero faceValue3 throws ArithmeticException, and a product past
     * Integer.MAX_VALUE wraps.
     */
    public static int computeScaledOffset(int faceValue1, int faceValue2, int faceValue3, int min) {
        return (faceValue1 * faceValue2) / faceValue3 + min;
    }

    /**
     * Each value goes under the key after it, valueA under keyA and so on, in immutable
     * one-element lists; a repeated key keeps the last value.
     */
    public static void putSparseSingletons(String valueA, SparseArray target, int keyA, String valueB, int keyB, String valueC, int keyC, String valueD, int keyD) {
        target.put(keyA, Collections.singletonList(valueA));
        target.put(keyB, Collections.singletonList(valueB));
        target.put(keyC, Collections.singletonList(valueC));
        target.put(keyD, Collections.singletonList(valueD));
    }

    /**
     * Appends the string for code and returns the builder's whole text.
     */
    public static String appendTypeName(int code, StringBuilder builder) {
        builder.append(AppExtensionsKt.getStringRes(code));
        return builder.toString();
    }

    /**
     * Each value is checked against the label after it, left to right; the first null throws and
     * the rest are not checked.
     */
    public static void checkPairs(String errorMsg1, String treeLabel, String errorMsg2, String treeLabel2, String errorMsg3, String treeLabel3) {
        Intrinsics.checkNotNullParameter(errorMsg1, treeLabel);
        Intrinsics.checkNotNullParameter(errorMsg2, treeLabel2);
        Intrinsics.checkNotNullParameter(errorMsg3, treeLabel3);
    }

    /**
     * The fragment's toString text is appended, then the whole builder is logged at debug level
     * under tag param3.
     */
    public static void appendFragmentAndLog(StringBuilder param1, Fragment param2, String param3) {
        param1.append(param2);
        Log.d(param3, param1.toString());
    }

    /**
     * Shows the view, or takes it out of the layout when visible is false.
     */
    public static void setVisible(View view, boolean visible) {
        app.util.ViewVisibilityKt.setVisible(view, visible);
    }
}
