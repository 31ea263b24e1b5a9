/*
 * Robolectric tests of the launcher's first start against a freshly started local school server:
 * the policy dialog it shows, what agreeing, exiting and recreating do, where the dialog's two
 * links lead, and the statistics log lines. start() builds MainActivity for each test and keeps
 * the dialog fragment found by its tag.
 */
package com.weldemex.kuozhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.clean.module.main.MainActivity;
import com.weldemex.kuozhi.clean.utils.baidutrack.StatServiceManager;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.AgreementActivity;
import com.weldemex.kuozhi.v3.ui.PrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DialogFragment policy;

    @Before
    public void start() throws Exception {
        // Must run before the activity is built, so MainActivity starts with the new server as the
        // app's current school.
        TestSchool.use("21.1.6");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the posted main-looper work, so the dialog fragment is committed before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        policy = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(MainActivity.POLICY_DIALOG_TAG);
    }

    @Test
    public void launcherShowsPolicyAndAgreeDismissesIt() {
        assertNotNull(WeldemexApp.app.mEngine);
        assertTrue(policy.getDialog().isShowing());
        policy.getDialog().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Agreeing must remove the fragment itself, not only hide its dialog, and must leave the
        // launcher running.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(MainActivity.POLICY_DIALOG_TAG));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitClosesTheApp() {
        policy.getDialog().findViewById(R.id.btn_negative).performClick();
        // No looper idle here: the negative button must finish the activity at once.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitStillClosesTheAppAfterARecreate() {
        // A recreate replaces both the activity and the fragment, so both are fetched again before
        // the restored dialog's exit is tried.
        controller.recreate();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        policy = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(MainActivity.POLICY_DIALOG_TAG);
        policy.getDialog().findViewById(R.id.btn_negative).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Sets up the screen with the intent the link started and returns its document text, so the
     * content actually shown is compared.
     */
    private static String documentOf(Class<? extends Activity> screen, Intent intent) {
        Activity document = Robolectric.buildActivity(screen, intent).setup().get();
        return ((TextView) document.findViewById(R.id.tv_document)).getText().toString();
    }

    @Test
    public void policyLinksOpenPrivacyAndAgreement() {
        TextView message = policy.getDialog().findViewById(R.id.tv_message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Spans come in text order: the first must cover exactly the privacy policy title,
        // brackets included, and the second the agreement title.
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("《服务协议》", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
        spans[0].onClick(message);
        // getNextStartedActivity removes the intent it returns, so each click is matched with its
        // own started activity.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(activity.getString(R.string.privacy_policy_content), documentOf(PrivacyActivity.class, privacy));
        spans[1].onClick(message);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(activity.getString(R.string.agreement_content), documentOf(AgreementActivity.class, agreement));
    }

    @Test
    public void startAndResumedActivityAreTrackedWithTheSchoolAsLabel() {
        // Setup already logged the app start event with the school address as label; only the
        // prefix is checked, because the port differs on each run.
        assertTrue(ShadowLog.getLogsForTag("StatService").stream().anyMatch(l -> l.msg.startsWith("onEvent WeldemexApp app_start http://localhost:")));
        String host = WeldemexApp.app.host;
        // Cleared so the resume check sees only lines written after pause and resume.
        ShadowLog.clear();
        controller.pause().resume();
        assertTrue(ShadowLog.getLogsForTag("StatService").stream().anyMatch(l -> l.msg.equals("onResume MainActivity")));
        StatServiceManager.onEvent(activity, "app_start");
        assertTrue(ShadowLog.getLogsForTag("StatService").stream().anyMatch(l -> l.msg.equals("onEvent MainActivity app_start " + host)));
    }
}
