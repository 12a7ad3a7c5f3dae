/*
 * Tests changing a paid registration from one class to another, against the test server, whose
 * state is read and edited as JSON. Each test opens the 转班 entry of the business home and picks
 * the source class through targets, which returns the change screen. The first test confirms a
 * change and checks that the server's first registration moved to C101 with no changes left. The
 * second checks that a full class and a used-up change count are each refused with a toast, leave
 * the confirm panel hidden and keep the registration on C100.
 */
package com.talvorix.parent;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static com.talvorix.parent.BaoBanTest.businessHome;
import static com.talvorix.parent.BaoBanTest.clickIn;
import static com.talvorix.parent.BaoBanTest.open;
import static com.talvorix.parent.BaoBanTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Change of class: the paid class, the classes it may change to, validation, the change and its result. */
@RunWith(RobolectricTestRunner.class)
public class ZhuanBanTest extends AppTestBase {

    /**
     * SOURCE is the paid class; TARGET and FULL share its level, and the server refuses FULL as
     * full.
     */
    private static final String SOURCE = "五年级数学暑假提高班(周六班)";
    private static final String TARGET = "五年级数学暑假提高班(周日班)";
    private static final String FULL = "五年级数学暑假提高班(晚间班)";

    @Test
    public void aPaidClassIsChangedToAnotherOfTheSameLevelAfterValidation() throws Exception {
        Activity sources = open(businessHome(), R.id.rl_zhuanban);
        Activity change = targets(sources, SOURCE);
        // the same class level as the source's is chosen at first; other grades, subjects, terms and levels are not offered
        until(() -> shows(change, TARGET) && shows(change, FULL));
        assertTrue(!shows(change, SOURCE) && !shows(change, "五年级数学暑假尖子班") && !shows(change, "五年级数学秋季提高班"));

        clickIn(change, TARGET, R.id.tv_zhuanru);
        // ll_pop is the confirm panel; it only opens once the target has been accepted.
        until(() -> change.findViewById(R.id.ll_pop).getVisibility() == View.VISIBLE);
        // The panel offers one change; once confirmed, the server's count goes from 1 to 0.
        assertTrue(shows(change, "剩余转班次数：1次") && shows(change, SOURCE) && shows(change, "望京服务中心"));
        change.findViewById(R.id.rl_querenzhuanban).performClick();
        until(() -> "转班成功".equals(ShadowToast.getTextOfLatestToast()) && change.isFinishing());
        // The first registration in the server's data is the one the source class belongs to.
        JsonObject regist = server.state().getAsJsonObject("registration").getAsJsonArray("regists").get(0).getAsJsonObject();
        assertEquals("C101", regist.get("clazzId").getAsString());
        assertEquals(0, regist.get("remainChangeTimes").getAsInt());
    }

    @Test
    public void aFullClassAndAChangeBeyondTheAllowedNumberAreRefused() throws Exception {
        Activity sources = open(businessHome(), R.id.rl_zhuanban);
        Activity change = targets(sources, SOURCE);
        clickIn(change, FULL, R.id.tv_zhuanru);
        until(() -> "目标班级名额已满".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, change.findViewById(R.id.ll_pop).getVisibility());

        // Setting the count straight to 0 on the server reaches the limit without a real change,
        // reusing the same screen.
        server.state().getAsJsonObject("registration").getAsJsonArray("regists").get(0).getAsJsonObject()
                .addProperty("remainChangeTimes", 0);
        clickIn(change, TARGET, R.id.tv_zhuanru);
        until(() -> "转班次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, change.findViewById(R.id.ll_pop).getVisibility());
        // After both refusals the registration still holds its first class.
        assertEquals("C100", server.state().getAsJsonObject("registration").getAsJsonArray("regists").get(0)
                .getAsJsonObject().get("clazzId").getAsString());
    }

    /** Chooses the source class's 转班 and returns the change screen it opens. */
    private static Activity targets(Activity sources, String source) throws Exception {
        clickIn(sources, source, R.id.tv_zhuanban);
        // The change screen starts only once the click's work is done, so the test waits for it
        // before following.
        until(() -> Shadows.shadowOf(sources).peekNextStartedActivity() != null);
        return follow(sources);
    }
}
