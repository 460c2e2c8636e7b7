/*
 * Each call starts a login against the activity that the LoginActivity's DialogController exposes.
 * The Facebook branch logs out and then asks for the email read permission. The Google branch
 * signs out and then launches the client's sign-in Intent for a result. Adapters are linked back
 * to the controller through DialogDismissHandler or DialogResultHandler when they are built. This
 * class keeps no state of its own; the adapters live on the controller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.event.DialogController;
import app.event.DialogDismissHandler;
import app.event.DialogResultHandler;
import app.remote.login.FacebookLoginHandler;
import app.remote.login.GoogleSignInHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Starts a social login through the DialogController of the LoginActivity in holder: 0 uses
 * FacebookLoginHandler and 1 uses GoogleSignInHelper. Each adapter is created once and then kept
 * on the controller.
 */
public final class SocialLoginLauncher extends Lambda<Unit> implements Function0<Unit> {
    public final int index;
    /**
     * Cast to LoginActivity in both branches, to reach its sign-in controller.
     */
    public final Object holder;

    public SocialLoginLauncher(int index, Object holder) {
        super(0);
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Unit invoke() {
        DialogController dialogListener;
        Activity activity;
        switch (this.index) {
            case 0:
                // The Facebook adapter is stored as the controller's dialog listener. It is built
                // only while that slot is null, so repeated calls reuse the same adapter and its
                // onLogin handler.
                dialogListener = ((com.milerix.app.ui.login.LoginActivity) this.holder).getSignInHelper();
                if (dialogListener.getDialogListener() == null) {
                    FacebookLoginHandler facebookAdapter = new FacebookLoginHandler();
                    facebookAdapter.setOnLogin(new DialogDismissHandler(dialogListener));
                    dialogListener.setDialogListener(facebookAdapter);
                }

                // Throws UninitializedPropertyAccessException if the listener slot is still null
                // at this point.
                if (dialogListener.getDialogListener() == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("facebookAdapter");
                    throw null;
                }

                activity = dialogListener.getActivity();
                Intrinsics.checkNotNullParameter(activity, "activity");
                // Clears any current Facebook session, so the login that follows starts from a
                // logged-out state.
                LoginManager.getInstance().logOut();
                // Only the "email" read permission is requested, with the controller's activity as
                // host.
                LoginManager.getInstance().logInWithReadPermissions(activity, kotlin.collections.CollectionsKt.listOf("email"));
                break;
            case 1:
                dialogListener = ((com.milerix.app.ui.login.LoginActivity) this.holder).getSignInHelper();
                // The Google adapter is kept in the controller's dialog slot and built only while
                // that slot is null. Its GoogleSignInClient is created from the activity and the
                // options returned by the helper's getSignInOptions().getValue().
                if (dialogListener.getDialog() == null) {
                    GoogleSignInHelper helper = new GoogleSignInHelper("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
                    activity = dialogListener.getActivity();
                    Intrinsics.checkNotNullParameter(activity, "context");
                    GoogleSignInClient client = GoogleSignIn.getClient((Context) activity, (GoogleSignInOptions) helper.getSignInOptions().getValue());
                    Intrinsics.checkNotNullExpressionValue(client, "GoogleSignIn.getClient(context, gso)");
                    helper.setClient(client);
                    // Links the helper's login callback back to the same controller through
                    // DialogResultHandler.
                    helper.setOnLoginListener(new DialogResultHandler(dialogListener));
                    dialogListener.setDialog(helper);
                }

                GoogleSignInHelper googleAdapter = dialogListener.getDialog();
                if (googleAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleAdapter");
                    throw null;
                }

                activity = dialogListener.getActivity();
                Intrinsics.checkNotNullParameter(activity, "activity");
                // The client is read before and again after signOut. Each read must be non-null or
                // an UninitializedPropertyAccessException is thrown.
                GoogleSignInClient signInClient = googleAdapter.getClient();
                if (signInClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
                    throw null;
                }

                // Sign out first so the account chooser is shown again
                signInClient.signOut();
                signInClient = googleAdapter.getClient();
                if (signInClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
                    throw null;
                }

                Intent signInIntent = signInClient.getSignInIntent();
                Intrinsics.checkNotNullExpressionValue(signInIntent, "googleSignInClient.signInIntent");
                // Request code for the Google sign-in result
                activity.startActivityForResult(signInIntent, 9001);
                break;
            default:
                throw null;
        }

        // Both branches end here without waiting for the login; the outcome arrives later through
        // the adapters' listeners.
        return Unit.INSTANCE;
    }
}
