/*
 * Exercises the place search screen with Beijing set as the current place: suggestions that follow
 * typed or spoken text, the history of picked places, and when the history list shows or hides.
 * Voice input is driven through the dialog's first text box and first button, found by walking its
 * view tree. The first test also follows the history across fresh screens: one row per place, and
 * the clear footer, once confirmed, empties it for good.
 */
package cn.talrolor.cdb.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void inBeijing() {
        // Set in App before each screen is built; the suggestion counts below assume this place.
        App.setLocation(new LatLng(39.915071, 116.403907), "北京市东城区", "北京市");
        // Granted so the voice button opens its dialog without stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** The suggestion request goes out 500 ms after the last edit. */
    private static void waitForSuggestions() {
        // Advances the paused looper's clock by the delay; the idle() after it runs whatever that
        // released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first: the root itself if it matches, else the first match among the children in
     * order, else null.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void pick(ListView list, int position) {
        // The row view is built through the adapter, since list rows need not be laid out; the
        // position also serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Says (types) the place into the voice dialog and ends it. */
    private static void speak(SearchActivity activity, String words) {
        // An empty string stands for silence; whatever is typed is what the dialog reports as
        // spoken.
        activity.findViewById(R.id.imgVoice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        find(root, EditText.class).setText(words);
        find(root, Button.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void suggestsAsYouTypeTakesVoiceAndKeepsThePickedPlace() {
        try (ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup()) {
            SearchActivity activity = controller.get();
            EditText input = activity.findViewById(R.id.etInput);
            ListView suggest = activity.findViewById(R.id.listSuggest);
            input.setText("停车场");
            waitForSuggestions();
            // Typed text hides the history list.
            assertEquals(View.GONE, activity.findViewById(R.id.listHistory).getVisibility());
            // Four suggestions are expected for this text near the Beijing place.
            assertEquals(4, suggest.getAdapter().getCount());

            speak(activity, "王府井");
            assertEquals("王府井", input.getText().toString());
            waitForSuggestions();
            // The spoken text replaces the typed one and narrows the list to one.
            assertEquals(1, suggest.getAdapter().getCount());
            pick(suggest, 0);
            // The picked place is handed to StopSuggestActivity by name and latitude, and the
            // search screen finishes.
            Intent picked = shadowOf(activity).getNextStartedActivity();
            assertEquals(StopSuggestActivity.class.getName(), picked.getComponent().getClassName());
            assertEquals("王府井地下停车场", picked.getStringExtra("key"));
            // Compared within a millionth of a degree.
            assertEquals(39.914889, picked.getDoubleExtra("Lat", 0), 1e-6);
            assertTrue(activity.isFinishing());
        }
        // the next search shows the place in its history; picking it again adds no second row
        try (ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup()) {
            SearchActivity activity = controller.get();
            ListView history = activity.findViewById(R.id.listHistory);
            assertEquals(2, history.getAdapter().getCount()); // the place and the clear footer
            // Picking from history starts the same screen with the same key, and must not add a
            // second row.
            pick(history, 0);
            assertEquals("王府井地下停车场", shadowOf(activity).getNextStartedActivity().getStringExtra("key"));
        }
        // still one row; clearing it after confirming leaves the list empty
        try (ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup()) {
            ListView history = controller.get().findViewById(R.id.listHistory);
            assertEquals(2, history.getAdapter().getCount());
            // The footer at position 1 is built through the adapter and tapped; it asks for
            // confirmation in a dialog.
            history.getAdapter().getView(1, null, history).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The same adapter empties in place after confirming.
            assertEquals(0, history.getAdapter().getCount());
        }
        try (ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup()) {
            // A fresh screen shows the clearing was kept, not only drawn.
            assertEquals(0, ((ListView) controller.get().findViewById(R.id.listHistory)).getAdapter().getCount());
        }
    }

    @Test
    public void silenceLeavesTheBoxEmptyAndClearingItShowsHistoryAgain() {
        try (ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup()) {
            SearchActivity activity = controller.get();
            // Silence: an empty result must leave the box empty.
            speak(activity, "");
            EditText input = activity.findViewById(R.id.etInput);
            assertEquals("", input.getText().toString());
            input.setText("王府井");
            // No looper run is needed here: the visibility changes within setText itself.
            assertEquals(View.GONE, activity.findViewById(R.id.listHistory).getVisibility());
            input.setText("");
            // Emptying the box brings the history back.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.listHistory).getVisibility());
        }
    }
}
