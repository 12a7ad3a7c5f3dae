/*
 * Covers the subjective questions reached from the badge on the main screen. openList logs in,
 * waits for the badge text and follows it to the list screen; rows finds a page's RecyclerView by
 * the fragment's class. FragmentSubjectDone's list holds the undone rows and
 * FragmentSubjectUndone's the done ones, and the tests use them that way. An answer is a photo
 * written to the cache, returned as the picker's result, then uploaded during commit with the
 * JVM's http proxy pointed at the server the tests run against, after which the server's practice
 * state is checked.
 */
package com.talvorix.parent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Fragment.FragmentSubjectDone;
import com.talvorix.parent.Fragment.FragmentSubjectUndone;
import com.talvorix.parent.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Subjective questions, opened from the dynamic tab's badge: undone and done lists from the server, marking
 * the done ones read, answering with a photo uploaded (qiniu's form upload reaches the server stand-in through the
 * JVM's http proxy setting, since the app's qiniu hosts are fixed in its code).
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectQuestionTest extends AppTestBase {

    private static Activity openList() throws Exception {
        final MainActivity main = logIn("13800000001", "123456");
        // Two undone and one done but unread.
        until(() -> texts(main.getWindow().getDecorView()).contains("有3个作业新消息~~ ^_^"));
        // The badge opens the list screen, which follow then takes.
        main.findViewById(R.id.img_undone).performClick();
        return follow(main);
    }

    private static <T extends Fragment> RecyclerView rows(Activity a, Class<T> page) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.rlv_dynamic);
            }
        }
        // A page that is not among the fragments means the screen did not lay out as expected.
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static boolean lists(RecyclerView rows, String... names) {
        return texts(rows).containsAll(Arrays.asList(names));
    }

    /** The server's subjective practice at the index (0: PR01 undone, 2: PR03 done and unread). */
    private JsonObject practice(int index) {
        // Read from the server's state on each call, so a flag the app changed is seen at once.
        return server.state().getAsJsonObject("study").getAsJsonArray("subjective").get(index).getAsJsonObject();
    }

    /** Adds a photo to the first undone row as the picker gives it back (album chosen in the photo dialog). */
    private static void addPhoto(Activity list, RecyclerView undone) throws Exception {
        // The photo grid inside the first undone row; its child 0 is what opens the photo dialog.
        RecyclerView photos = undone.getLayoutManager().findViewByPosition(0).findViewById(R.id.recyclerView);
        photos.getChildAt(0).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        ListView items = choose.findViewById(R.id.listView_dialog_select);
        // Item 1 of the dialog is the album choice, which starts the picker for a result.
        items.performItemClick(items.getChildAt(1), 1, 1);
        Intent picker = Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "answer.jpg");
        // A real 8 by 8 JPEG is written so the upload has a file it can read.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ImageItem item = new ImageItem();
        item.name = photo.getName();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>(Arrays.asList(item));
        // Result code 1004 and the items extra are what the app reads back from its picker.
        Shadows.shadowOf(list).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
        // The grid grows from one item to two once the photo has been added.
        until(() -> photos.getAdapter().getItemCount() == 2);
    }

    /** Clicks commit with the JVM's http proxy at the server stand-in (so qiniu's upload reaches it); waits for the toast. */
    private void commit(View commit, String toast) throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port is everything after the last colon of the server url, so a url ending in
        // ":8080" gives "8080".
        System.setProperty("http.proxyPort", server.url().replaceAll(".*:", ""));
        try {
            commit.performClick();
            until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void undoneAndDoneListsThenTheDoneTabMarksThemRead() throws Exception {
        final Activity list = openList();
        until(() -> lists(rows(list, FragmentSubjectDone.class), "分数应用题（主观题）", "英语短文写作", "待拍照提交3题"));
        assertFalse(lists(rows(list, FragmentSubjectDone.class), "小数乘法解答题"));
        // The done practice starts unread; opening the done tab should mark it read on the server.
        assertFalse(practice(2).get("read").getAsBoolean());
        list.findViewById(R.id.tv_done).performClick();
        until(() -> practice(2).get("read").getAsBoolean());
        until(() -> lists(rows(list, FragmentSubjectUndone.class), "小数乘法解答题", "五年级数学提高班"));
    }

    @Test
    public void anAnswerWithAPhotoIsUploadedAndMovesToDone() throws Exception {
        final Activity list = openList();
        final RecyclerView undone = rows(list, FragmentSubjectDone.class);
        until(() -> lists(undone, "分数应用题（主观题）"));
        addPhoto(list, undone);
        commit(undone.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_commit), "提交答案成功");
        // The upload took a token first, then posted the form to the root path.
        assertTrue(server.log.containsAll(Arrays.asList("GET /dfs/qiniu/getToken", "POST /")));
        JsonObject answered = practice(0);
        assertTrue(answered.get("submitted").getAsBoolean());
        String url = answered.getAsJsonArray("fileBeans").get(0).getAsJsonObject().get("content").getAsString();
        // The stored answer url is built from the upload host and a name that ends with the file's
        // name.
        assertTrue(url, url.startsWith("http://uploads.example/") && url.endsWith("_answer.jpg"));
        // Once submitted, the practice leaves the undone list and the other undone one stays.
        until(() -> !lists(undone, "分数应用题（主观题）") && lists(undone, "英语短文写作"));
        list.findViewById(R.id.tv_done).performClick();
        final RecyclerView done = rows(list, FragmentSubjectUndone.class);
        until(() -> lists(done, "分数应用题（主观题）", "小数乘法解答题"));
        // Only the corrected practice shows result badges.
        for (int i = 0; i < done.getChildCount(); i++) {
            View row = done.getChildAt(i);
            int badges = ((ViewGroup) row.findViewById(R.id.layout_question_results)).getChildCount();
            // Only the corrected practice shows badges, two of them; every other row has none.
            assertEquals(texts(row).toString(), texts(row).contains("小数乘法解答题") ? 2 : 0, badges);
        }
    }

    @Test
    public void anAnswerNeedsAPhotoAndTheServersRefusalIsShown() throws Exception {
        final Activity list = openList();
        final RecyclerView undone = rows(list, FragmentSubjectDone.class);
        until(() -> lists(undone, "分数应用题（主观题）"));
        View commit = undone.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_commit);
        commit.performClick();
        // With no photo the commit is refused in the app, before any upload.
        assertEquals("请上传作答图片", ShadowToast.getTextOfLatestToast());

        // Answered meanwhile elsewhere: the upload runs, the server refuses the answer with its message.
        addPhoto(list, undone);
        // Marking the practice submitted on the server makes it refuse the answer after the upload
        // has run.
        practice(0).addProperty("submitted", true);
        commit(commit, "该练习已提交");
        // The refused practice stays in the undone list.
        assertTrue(lists(undone, "分数应用题（主观题）"));
    }
}
