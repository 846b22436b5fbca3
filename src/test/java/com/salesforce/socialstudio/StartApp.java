package com.salesforce.socialstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.salesforce.socialstudio.core.rest.models.workspaces.Workspace;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.eula.EulaActivity;
import com.salesforce.socialstudio.ui.login.LoginActivity;
import com.salesforce.socialstudio.ui.publish.PublishCalendarActivity;
import com.salesforce.socialstudio.ui.welcome.WelcomeActivity;
import com.salesforce.socialstudio.ui.workspaces.WorkspaceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app the way a person would, under Robolectric against the local stand-in server:
 * the launcher intent, the licence, logging in as the seed's user, the welcome screen, a
 * workspace and the first section. Each screen's visible text is printed and the screen saved as a
 * PNG in target/screenshots/. Run it with {@code mvn -B test -Dtest=StartApp}; on x86_64 add
 * {@code -Drobolectric.graphicsMode=NATIVE} for screens drawn with their text (Robolectric's native
 * graphics has no Linux Arm library).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void startTheApp() throws Exception {
        Context context = AppTestSupport.setUpDevice();
        // A first start: the licence has not been accepted yet.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove(context.getString(R.string.eula_accepted_version_key)).commit();

        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        Intent eulaIntent = next(login, EulaActivity.class);
        EulaActivity eula = Robolectric.buildActivity(EulaActivity.class, eulaIntent).setup().get();
        show(eula, "1-eula");
        eula.findViewById(R.id.eula_accept_button).performClick();

        // The login page: the browser's part (typing into the form) is played by the stand-in rule.
        show(login, "2-login");
        WebView webView = login.findViewById(R.id.loginWebView);
        String callback = server.submitLogin(shadowOf(webView).getLastLoadedUrl(), AppTestSupport.USER, AppTestSupport.PASSWORD);
        assertNotNull("login refused", callback);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, callback, null);
        AppTestSupport.idleUntil("logged in", login::isFinishing);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next(login, WelcomeActivity.class)).setup().get();
        show(welcome, "3-welcome");
        welcome.findViewById(R.id.welcome_get_started_button).performClick();

        WorkspaceActivity workspaces = Robolectric.buildActivity(WorkspaceActivity.class, next(welcome, WorkspaceActivity.class)).setup().get();
        ListView list = workspaces.findViewById(R.id.listview_workspaces);
        AppTestSupport.idleUntil("the workspaces", () -> list.getAdapter().getCount() == 2);
        show(workspaces, "4-workspaces");
        assertEquals("Brand Team", ((Workspace) list.getAdapter().getItem(0)).getName());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Activity section = Robolectric.buildActivity(PublishCalendarActivity.class, next(workspaces, PublishCalendarActivity.class)).setup().get();
        settle();
        show(section, "5-first-section");
    }

    /** The screen the activity started next, checked to be the expected one. */
    private static Intent next(Activity activity, Class<? extends Activity> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(activity.getLocalClassName() + " started nothing", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lets the stand-in's answers arrive and the screen lay itself out. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Prints the screen's visible text and saves it as a PNG. */
    private static void show(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(decor, text);
        System.out.println("== " + name + " (" + activity.getLocalClassName() + ")" + text);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
    }

    private static void collectText(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView) {
            text.append("\n  [page] ").append(shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
