/*
 * Checks the two tabs of the about-us screen. The first tab shows the app version and opens the
 * rule page in the web screen. The second loads the feedback record count and links both to
 * sending feedback and to the records list. Each link is checked through the intent the tap
 * starts, read from the activity's shadow.
 */
package cn.talrolor.cdb.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.modules.CustomWebActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void faqAndFeedbackTabs() {
        TestEnv.signIn("13800000011");
        try (ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup()) {
            AboutUsActivity activity = controller.get();
            // FAQ tab: the version from the manifest, and an entry opens its rule page
            assertEquals("V1.0", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
            click(activity, R.id.llIntergalRule);
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(CustomWebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("https://www.app-host.example/upload/rule/integralRule.html", web.getStringExtra("url"));

            // feedback tab: the record count, and its two entries
            click(activity, R.id.rdbtnfb);
            // The record count arrives asynchronously, and its view may not exist until the tab is
            // built, so the poll checks for null first; a signed-in user with no feedback sees a
            // count of 0.
            TestEnv.await(() -> activity.findViewById(R.id.tvRecords) != null
                    && "0条反馈记录".equals(((TextView) activity.findViewById(R.id.tvRecords)).getText().toString()));
            click(activity, R.id.tvFeedback);
            assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            click(activity, R.id.llRecord);
            assertEquals(FeedRecodActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void click(AboutUsActivity activity, int id) {
        TestEnv.click(activity.findViewById(id));
    }
}
