/*
 * Builds the launcher with native graphics and waits for the discover list. It then collects the
 * visible texts of the activity window and of the policy dialog's window, and checks them and the
 * discover rows. Finally it draws both windows into one bitmap. The collected text list is printed
 * and then reused by the discover checks.
 */
package com.weldemex.kuozhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.clean.module.main.MainActivity;
import com.weldemex.kuozhi.clean.module.main.find.widget.DisCoverBannerView;
import com.weldemex.kuozhi.clean.module.main.find.widget.DiscoverDataView;
import com.weldemex.kuozhi.clean.module.main.find.widget.DiscoverFunctionChannelView;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.sys.School;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app's launcher in its host, prints the texts of its first screen and saves it as
 * target/launcher.png. With -Dschool.host=URL it talks to that school server, else to one it
 * starts itself. The screen is tall enough for all the discover blocks of the sample data, which
 * it checks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h2600dp")
public class LauncherScreenTest {

    @Test
    public void firstScreen() throws Exception {
        // When unset, TestSchool starts a local server on fresh sample data and resets
        // RouterHelper; when set, the app is only pointed at that host, with nothing saved.
        String host = System.getProperty("school.host");
        if (host == null) {
            TestSchool.use("21.1.6");
        } else {
            WeldemexApp.app.setCurrentSchool(new School(host, "21.1.6"));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView discover = activity.findViewById(R.id.rv_discover);
        // Rows arrive asynchronously from the server, so the looper runs until there is at least
        // one, for at most five seconds.
        TestSchool.waitFor(() -> discover.getChildCount() > 0);
        View screen = activity.getWindow().getDecorView();
        // The dialog has its own window, so its decor view is walked and drawn apart from the
        // activity's.
        View dialog = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.POLICY_DIALOG_TAG)).getDialog().getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts);
        collectTexts(dialog, texts);
        texts.forEach(System.out::println);
        assertTrue(texts.contains("隐私政策"));
        assertDiscoverBlocks(discover, texts);

        // The bitmap has the activity window's size; the canvas is moved to the dialog window's
        // screen position before the dialog is drawn, so the dialog sits where it shows.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        int[] at = new int[2];
        dialog.getLocationOnScreen(at);
        canvas.translate(at[0], at[1]);
        dialog.draw(canvas);
        // The path is relative to the working directory; if target does not exist there,
        // FileOutputStream throws and the test fails.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void assertDiscoverBlocks(RecyclerView discover, List<String> texts) {
        // Eleven laid-out rows: a banner with two slides, a row of six channels, then nine data
        // blocks.
        assertEquals(11, discover.getChildCount());
        assertEquals(2, ((DisCoverBannerView) discover.getChildAt(0)).getAdapter().getCount());
        assertEquals(6, ((DiscoverFunctionChannelView) discover.getChildAt(1)).getChildCount());
        for (int i = 2; i < 11; i++) {
            assertTrue(discover.getChildAt(i) instanceof DiscoverDataView);
        }
        // containsAll ignores order and counts, so each text only has to appear somewhere in
        // either window.
        assertTrue(texts.containsAll(Arrays.asList("课程", "帮助中心", "推荐课程", "焊接基础", "讲师：王师傅", "25人 加入学习",
                "公开课", "部门课程", "直播课堂", "讲师：周老师", "精品班级", "焊工成长班", "3", "0", "部门班级", "5",
                "线下活动", "焊接技能大赛", "报名截止：2027-03-15", "活动地点：培训中心", "线下课程", "手工电弧焊实操",
                "培训项目", "新员工入职培训")));
        // covers and logos show their placeholders, wherever their addresses point
        assertImages(discover);
    }

    /**
     * Recurses into every child whatever its visibility, and fails on the first image view without
     * a drawable.
     */
    private static void assertImages(View view) {
        if (view instanceof ImageView) {
            assertNotNull(((ImageView) view).getDrawable());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertImages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are gathered depth first, parent before children; empty ones are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
