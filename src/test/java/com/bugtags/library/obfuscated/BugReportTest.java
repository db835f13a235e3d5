/*
 * Runs the library's upload tasks against a local BugServer under Robolectric and checks both what
 * the server stored and which callback fired. Each test builds an Issue or Attachment, executes a
 * task with the shared callback, and reads its single outcome through run. setUp gives every test
 * a fresh server and resets the static endpoint and key. A test can then break signing by setting
 * another app key, and tearDown stops the server.
 */
package com.bugtags.library.obfuscated;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import bugserver.BugServer;
import cn.talrolor.cdb.TestEnv;

// a library part: no app start needed, so a plain Application
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BugReportTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private BugServer server;
    /**
     * Filled by the callback in arrival order; run removes the head, so a leftover entry would
     * shift every later outcome in the same test.
     */
    private final List<String> results = new ArrayList<>();
    private final BaseTask.Callback callback = new BaseTask.Callback() {
        @Override
        public void onSuccess(BaseTask task) {
            results.add("success");
        }

        @Override
        public void onFailure(BaseTask task) {
            results.add("failure");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new BugServer("app-key");
        // Both fields are static, so they are reset before each test; otherwise a wrong key set by
        // one test would carry into the next.
        ApiEndpoint.baseUrl = server.url();
        UrlSigner.appKey = "app-key";
        CacheDirs.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Executes the task and runs the main looper until a callback came. */
    private String run(BaseTask task) {
        task.execute(callback);
        TestEnv.await(() -> !results.isEmpty());
        // Removing rather than reading leaves the list empty for the next run call.
        return results.remove(0);
    }

    private File file(String name, String text) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    @Test
    public void createIssueStoresItDecompressedAndARepeatIsRemoved() throws Exception {
        Issue issue = new Issue("i-1", 1, "crash on pay");
        // mkdirs returning true also proves that no folder was left from an earlier test.
        assertTrue(issue.getDir().mkdirs());
        IssueCreateTask task = new IssueCreateTask(issue);
        issue.add(task);

        assertEquals("success", run(task));
        // The server must hold exactly what serialize() yields for this issue.
        assertEquals(issue.serialize(), server.issue("i-1"));
        assertTrue(issue.getDir().exists());

        // the same id again, unsigned: refused as a repeat, so the issue removes itself
        Issue again = new Issue("i-1", 0, "crash on pay");
        // The same id maps to the same folder, so the first issue's folder is already there before
        // the repeat runs.
        assertTrue(again.getDir().exists());
        again.add(new IssueCreateTask(again));
        // peek gives the task queued by add; after this refusal the issue drops its folder and its
        // queue, so peek then gives null.
        assertEquals("failure", run(again.peek()));
        assertFalse(again.getDir().exists());
        assertNull(again.peek());
    }

    @Test
    public void createIssueFailsOnOtherRefusalOrNoServerAndKeepsTheIssue() throws Exception {
        Issue issue = new Issue("i-2", 1, "map blank");
        assertTrue(issue.getDir().mkdirs());
        // A wrong key is a refusal other than a repeat, so the issue keeps its folder, as the last
        // assertion checks.
        UrlSigner.appKey = "wrong-key";
        assertEquals("failure", run(new IssueCreateTask(issue)));
        assertNull(server.issue("i-2"));

        // With the server gone the request cannot connect, and that too must end in onFailure
        // rather than an exception.
        server.stop();
        assertEquals("failure", run(new IssueCreateTask(new Issue("i-3", 0, "x"))));
        assertTrue(issue.getDir().exists());
    }

    @Test
    public void uploadAttachmentInOneRequest() throws Exception {
        Issue issue = new Issue("i-4", 0, "");
        FileUploadTask task = new FileUploadTask(issue, new Attachment(file("shot.png", "png bytes").getPath()));
        assertEquals("success", run(task));
        // The upload key names the stored file, whose bytes must match the sent file exactly.
        assertArrayEquals("png bytes".getBytes("UTF-8"), server.file(task.getUploadKey()));

        // an empty file is refused: the code is kept and there is no key
        FileUploadTask empty = new FileUploadTask(issue, new Attachment(tmp.newFile("empty.png").getPath()));
        assertEquals("failure", run(empty));
        // On a refusal the server's code stays on the task for the caller to read.
        assertEquals(BugServer.BAD_REQUEST, empty.getErrorCode());
        assertNull(empty.getUploadKey());
    }

    @Test
    public void uploadAttachmentInTwoSteps() throws Exception {
        ScreenInfo.init(RuntimeEnvironment.getApplication());
        File shot = file("shot2.png", "second shot");
        IssueImageUpload task = new IssueImageUpload(new Issue("i-5", 0, ""), new Attachment(shot.getPath()));
        assertEquals("success", run(task));
        File stored = tmp.newFile("stored.png");
        Files.write(stored.toPath(), server.file(task.getUploadKey()));
        // The sent file's MD5 is given in upper case and must verify against the server's copy, so
        // the two-step path must deliver the bytes unchanged.
        assertTrue(Md5Utils.verifyMd5(Md5Utils.computeMd5(shot).toUpperCase(), stored));
    }

    @Test
    public void twoStepUploadFailsWithoutKeyAndACancelledTaskCallsNothing() throws Exception {
        Attachment shot = new Attachment(file("shot3.png", "third").getPath());
        UrlSigner.appKey = "wrong-key";
        IssueImageUpload task = new IssueImageUpload(new Issue("i-6", 0, ""), shot);
        assertEquals("failure", run(task));
        // With a wrong key the first step is refused with BAD_SIGN and no upload key is handed
        // out.
        assertEquals(BugServer.BAD_SIGN, task.getErrorCode());
        assertNull(task.getUploadKey());

        IssueImageUpload cancelled = new IssueImageUpload(new Issue("i-7", 0, ""), shot);
        // run is not used here because its wait expects a callback that never comes; idling the
        // main looper instead runs whatever the task posted, and the list must still be empty.
        cancelled.setCancelled(true);
        cancelled.execute(callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
    }
}
