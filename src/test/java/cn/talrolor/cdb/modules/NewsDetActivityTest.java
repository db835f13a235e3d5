/*
 * Checks that the article screen turns the HTML in its "content" extra into text with one inline
 * image span for the same source, and that the image gets real bounds once it has loaded.
 */
package cn.talrolor.cdb.modules;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class NewsDetActivityTest {

    @Test
    public void readsHtmlArticleWithItsImage() {
        // A file: URI of a drawable in the source tree, so the span's source can be compared with
        // it string for string.
        String image = new File("src/main/res/mipmap-xhdpi/icon_close.png").toURI().toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetActivity.class)
                .putExtra("content", "<h3>停车新规</h3><p>下月起施行。</p><img src=\"" + image + "\">");
        try (ActivityController<NewsDetActivity> controller = Robolectric.buildActivity(NewsDetActivity.class, intent).setup()) {
            TextView content = controller.get().findViewById(R.id.tvContent);
            // The image leaves an object replacement character in the text; removing it and
            // trimming leaves the heading and paragraph with the blank line between them.
            assertEquals("停车新规\n\n下月起施行。", content.getText().toString().replace("\uFFFC", "").trim());
            ImageSpan[] images = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class);
            assertEquals(1, images.length);
            assertEquals(image, images[0].getSource());
            // the image shows once Glide has loaded it
            TestEnv.await(() -> images[0].getDrawable().getBounds().width() > 0);
        }
    }
}
