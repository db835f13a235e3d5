package cn.talrolor.cdb.modules;

import static cn.talrolor.cdb.TestEnv.pickWheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.HomeActivity;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;
import cn.talrolor.cdb.modules.account.BindCardActivity;
import cn.talrolor.cdb.modules.account.ModifyIDActivity;
import cn.talrolor.cdb.modules.account.ModifyNickActivity;
import cn.talrolor.cdb.modules.car.MyCarActivity;
import cn.talrolor.cdb.utils.IDCardValidate;
import stubserver.Backend;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    private HomeActivity home;

    @After
    public void forgetHome() {
        TestEnv.forgetFragments(home);
    }

    /**
     * Runs the main looper after the tap so its effects land before the next step.
     */
    private static void click(Activity activity, int id) {
        TestEnv.click(activity.findViewById(id));
    }

    /**
     * Searches the window's whole decor view for the TextView.
     */
    private static String text(Activity activity, int id) {
        return TestEnv.text(activity.getWindow().getDecorView(), id);
    }

    /** Runs the edit screen the profile started, types the value, saves, and hands its result back. */
    private static void edit(Activity person, Class<? extends Activity> screen, int field, String value) {
        // Takes and removes the next activity started for result; the assertion makes sure it is
        // the expected edit screen.
        ShadowActivity.IntentForResult started = shadowOf(person).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        try (ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, started.intent).setup()) {
            Activity activity = c.get();
            ((EditText) activity.findViewById(field)).setText(value);
            click(activity, R.id.title_right_text);
            // Polled because await keeps running the main looper; once the screen is finishing,
            // its result code and intent are final.
            TestEnv.await(activity::isFinishing);
            // Hands the result back as the framework would on return, so the profile can update
            // its row.
            shadowOf(person).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
    }

    @Test
    public void editsEveryFieldAndShowsItAgain() {
        // Kept to read the stored user at the end.
        Backend backend = TestEnv.backend();
        String phone = "13700000101";
        // The login is stored in App; the profile screen must show this phone from it.
        TestEnv.signIn(phone);
        try (ActivityController<PersonInfoActivity> c = Robolectric.buildActivity(PersonInfoActivity.class).setup()) {
            PersonInfoActivity activity = c.get();
            assertEquals(phone, text(activity, R.id.tvPhone));

            click(activity, R.id.llNick);
            edit(activity, ModifyNickActivity.class, R.id.etNick, "小明2");
            click(activity, R.id.llSex);
            // One wheel; value 1 must be saved as 女 in the login bean.
            pickWheels(1);
            // Waits until the login bean stored in App carries the new value.
            TestEnv.await(() -> "女".equals(App.getLoginBean().getSex()));
            click(activity, R.id.llBirthday);
            // Year, month and day wheels; 1990, 5, 12 must be stored zero-padded as 1990-05-12.
            pickWheels(1990, 5, 12);
            TestEnv.await(() -> "1990-05-12".equals(App.getLoginBean().getBirthday()));
            // the address picker opens on its preset place
            click(activity, R.id.llAdress);
            // No values: the wheels stay as they are and are only confirmed.
            pickWheels();
            TestEnv.await(() -> "福建省厦门市湖里区".equals(App.getLoginBean().getAddress()));

            // an ID number with a wrong check digit is refused
            click(activity, R.id.llId);
            // Built by hand rather than through edit(), because this save must be refused and the
            // screen must stay open with no result.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            try (ActivityController<ModifyIDActivity> id = Robolectric.buildActivity(ModifyIDActivity.class, started.intent).setup()) {
                ((EditText) id.get().findViewById(R.id.etCard)).setText("110105194912310021");
                click(id.get(), R.id.title_right_text);
                assertEquals("请输入正确身份证号码", ShadowToast.getTextOfLatestToast());
                // Nothing is handed back, so the next tap on the row starts a fresh edit screen.
                assertFalse(id.get().isFinishing());
            }
            click(activity, R.id.llId);
            // The same digits ending in X pass the check, so this save goes through.
            edit(activity, ModifyIDActivity.class, R.id.etCard, "11010519491231002X");
            // Both rows show values handed back by the edit screens.
            assertEquals("小明2", text(activity, R.id.tvNickName));
            assertEquals("11010519491231002X", text(activity, R.id.tvIdCard));
        }
        // Locks the backend while reading its store, as TestEnv.balance does.
        synchronized (backend) {
            User u = backend.store().byPhone(phone);
            // All five fields in one string, so a single failure shows every mismatch.
            assertEquals("小明2 女 1990-05-12 福建省厦门市湖里区 11010519491231002X",
                    u.nickname + " " + u.sex + " " + u.birthday + " " + u.address + " " + u.idcard);
        }
        // a new sign-in brings the saved profile back from the server
        TestEnv.signIn(phone);
        // A new screen, reading the login bean that the second sign-in stored.
        try (ActivityController<PersonInfoActivity> c = Robolectric.buildActivity(PersonInfoActivity.class).setup()) {
            assertEquals("女", text(c.get(), R.id.tvSex));
            assertEquals("1990-05-12", text(c.get(), R.id.tvBirthday));
            assertEquals("福建省厦门市湖里区", text(c.get(), R.id.tvAddress));
        }
    }

    /** A picture of one colour, as the device's picker hands it over. */
    private static File picture(int color) throws Exception {
        // 40 by 40 pixels all one colour, so the middle pixel read by shown() is that colour.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Named by the colour in hex, e.g. Color.RED writes ffff0000.png, so each colour gets its
        // own file.
        File file = new File(App.context().getFilesDir(), Integer.toHexString(color) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The colour in the middle of the picture the view shows. */
    private static int shown(ImageView view) {
        // Returns 0 while no bitmap is shown; 0 matches neither Color.RED nor Color.BLUE, so
        // waiting callers keep polling.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The centre pixel, away from any edge the view might scale or crop.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private PersonInfoActivity openProfile(View mine) {
        // Tapping the mine tab's login area starts the profile; its intent is used to build the
        // real screen.
        mine.findViewById(R.id.loginLayout).performClick();
        return Robolectric.buildActivity(PersonInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Native graphics mode gives real bitmap encoding and decoding, which the pixel comparisons in
     * shown() rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changedAvatarShowsOnTheMineTabAndTheReopenedProfile() throws Exception {
        TestEnv.signIn("13700000102");
        ActivityController<HomeActivity> controller = TestEnv.openHome();
        home = controller.get();
        View mine = TestEnv.mineTab(home);
        PersonInfoActivity profile = openProfile(mine);
        // two pictures one after the other, the second replacing the first
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            // the album, from the sheet the head opens; the device's picker answers with the picture
            ShadowActivity.IntentForResult picker = TestEnv.pickFromAlbum(profile, profile.findViewById(R.id.imgHead), picture(color));
            // The album picker must be started with request code 188.
            assertEquals(188, picker.requestCode);
            // A final copy for the lambda, since profile is reassigned later in the loop.
            PersonInfoActivity uploading = profile;
            // Both the success toast and the new colour on the head must appear before moving on.
            TestEnv.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()) && shown(uploading.findViewById(R.id.imgHead)) == color);
            // Cleared so the next round's wait cannot be met by this round's toast.
            ShadowToast.reset();

            // back on the mine tab, then the profile again
            profile.finish();
            // Pausing and resuming home replays its return to the foreground, when the mine tab
            // must show the new avatar.
            controller.pause().resume();
            TestEnv.await(() -> shown(mine.findViewById(R.id.imgAvator)) == color);
            profile = openProfile(mine);
            // Same reason as uploading: profile changes on each round.
            PersonInfoActivity reopened = profile;
            TestEnv.await(() -> shown(reopened.findViewById(R.id.imgHead)) == color);
        }
    }

    @Test
    public void opensMyCarsAndBankCards() {
        TestEnv.signIn("13700000103");
        try (ActivityController<PersonInfoActivity> c = Robolectric.buildActivity(PersonInfoActivity.class).setup()) {
            click(c.get(), R.id.llAuth);
            // Each tap starts its screen at once, with no looper wait beyond the click helper's.
            assertEquals(MyCarActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
            click(c.get(), R.id.llBank);
            assertEquals(BindCardActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void idNumberRules() {
        // A lower-case x as the last character is accepted too.
        assertTrue(IDCardValidate.isIdcard("11010519491231002x"));
        assertFalse(IDCardValidate.isIdcard("11010519491231002"));   // 17 characters
        assertFalse(IDCardValidate.isIdcard("110105199002300028"));  // 30 February
        assertFalse(IDCardValidate.isIdcard("110105209901010020"));  // born in the future
    }
}
