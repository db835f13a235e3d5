/*
 * Follows one piece of feedback from sending to reply. The form refuses a submit with no type, the
 * server refuses one with no text, and a full submit closes the form. The records screen then
 * shows the entry, first without an answer and then, once the stub backend has recorded a reply,
 * with that reply. The stub backend and the sign-in are set up before the form opens.
 */
package cn.talrolor.cdb.modules.settings;

import static cn.talrolor.cdb.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import stubserver.Backend;
import stubserver.SuggestRoutes;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Phone number the feedback is sent and looked up under; the reply must name the same number.
     */
    private static final String PHONE = "13800000012";

    @Test
    public void sendFeedbackThenSeeItAndTheReply() {
        Backend backend = TestEnv.backend();
        TestEnv.signIn(PHONE);
        try (ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup()) {
            FeedbackActivity activity = controller.get();
            click(activity, R.id.btnSubmit);
            assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());

            // a type but no text: the server refuses it and the screen stays
            GridView grid = activity.findViewById(R.id.gridReason);
            // Picks the third type cell; the record later shows this as its type.
            grid.performItemClick(grid.getChildAt(2), 2, 2);
            click(activity, R.id.btnSubmit);
            TestEnv.await(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(activity.isFinishing());

            ((EditText) activity.findViewById(R.id.etFeedBack)).setText("扣了两次费");
            // The counter counts characters: five typed against a limit of 300.
            assertEquals("5/300字", ((TextView) activity.findViewById(R.id.tvLimit)).getText().toString());
            click(activity, R.id.btnSubmit);
            TestEnv.await(activity::isFinishing);
            assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        }

        View row = firstRecord();
        assertEquals("问题类型：费用错误", text(row, R.id.tvType));
        assertEquals("扣了两次费", text(row, R.id.tvContent));
        // With no answer yet, the state label shows and the reply is hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvState).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tvReply).getVisibility());

        assertTrue(SuggestRoutes.reply(backend, PHONE, "扣了两次费", "已退还一次"));
        row = firstRecord();
        assertEquals(View.GONE, row.findViewById(R.id.tvState).getVisibility());
        assertEquals("客服回复：已退还一次", text(row, R.id.tvReply));
    }

    /** Opens the feedback records and returns the first row once loaded. */
    private static View firstRecord() {
        try (ActivityController<FeedRecodActivity> records = Robolectric.buildActivity(FeedRecodActivity.class).setup()) {
            RecyclerView list = records.get().findViewById(R.id.recyclerView);
            // Waits for the row to be laid out as well as counted, so getChildAt(0) returns it.
            TestEnv.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
            // The row is returned after the records screen has closed, and its text views still
            // hold what they showed.
            return list.getChildAt(0);
        }
    }

    private static void click(FeedbackActivity activity, int id) {
        TestEnv.click(activity.findViewById(id));
    }
}
