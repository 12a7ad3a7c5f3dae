package com.talvorix.parent;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.talvorix.parent.Interactiveteaching.ActivityTeachingDetail;
import com.talvorix.parent.Interactiveteaching.TeachingTextBook;
import com.talvorix.parent.Interactiveteaching.data.QuestionsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The teaching aids' rules: buying a textbook with coins, and how answers are judged right or wrong. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TeachingRulesTest extends AppTestBase {

    /** The detail of a textbook, as the list opens it, once its detail and the coins have come. */
    private ActivityTeachingDetail detail(String textbookId, final String price) throws Exception {
        TeachingTextBook book = new TeachingTextBook();
        book.setTextbookId(textbookId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTeachingDetail.class)
                .putExtra("teachingTextBook", book).putExtra("type", 1);
        final ActivityTeachingDetail detail = Robolectric.buildActivity(ActivityTeachingDetail.class, intent).setup().get();
        until(() -> texts(detail.getWindow().getDecorView()).contains(price)
                && server.log.contains("GET /textbook/book/detail") && server.log.contains("GET /reward/getParentRewardInfo"));
        until(() -> SampleApplicationLike.getCoins() == wallet());
        return detail;
    }

    /** P1001's coins on the server (its wallet is the sample data's first). */
    private int wallet() {
        return server.state().getAsJsonObject("reward").getAsJsonArray("wallets").get(0).getAsJsonObject().get("totalVcoin").getAsInt();
    }

    /** Whether the server holds the textbook as bought by P1001 (the only buyer in the sample data). */
    private boolean bought(String textbookId) {
        return server.state().getAsJsonObject("teaching").get("bought").toString().contains("\"textbookId\":\"" + textbookId + "\"");
    }

    /** Whether the popup shown last is showing with this panel visible. */
    private static boolean shows(int panel) {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && popup.getContentView().findViewById(panel).getVisibility() == View.VISIBLE;
    }

    private static View popup(int id) {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }
    @Test
    public void aTextbookIsBoughtOnlyWhenTheCoinsCoverIt() throws Exception {
        logIn("13800000001", "123456");
        assertEquals(120, wallet());

        // 200 coins with 120 in the wallet: the shortage is shown, nothing is bought.
        ActivityTeachingDetail dear = detail("T04", "200金币");
        dear.findViewById(R.id.rl_buy).performClick();
        assertTrue(shows(R.id.rl_notSufficientFunds) && !shows(R.id.rl_buy_root));
        assertFalse(bought("T04"));

        // 40 coins: confirming buys it for the student, paid from the wallet, and shows the success.
        ActivityTeachingDetail cheap = detail("T05", "40金币");
        cheap.findViewById(R.id.rl_buy).performClick();
        assertTrue(shows(R.id.rl_buy_root));
        assertTrue(texts(popup(R.id.rl_buy_root)).containsAll(Arrays.asList("40金币", "给学生林小雨")));
        popup(R.id.btn_confirm).performClick();
        until(() -> shows(R.id.rl_buy_success_tip));
        assertTrue(bought("T05"));
        assertEquals(80, wallet());
    }

    private static boolean judged(String json) {
        return new Gson().fromJson(json, QuestionsBean.class).checkResult2();
    }

    @Test
    public void answersAreJudgedByTypeChoicesByOptionBlanksByContent() {
        String a = "{\"id\":\"O1\",\"name\":\"A\"}";
        String b = "{\"id\":\"O2\",\"name\":\"B\"}";
        // Single choice: the chosen option against the right one; no answer is wrong.
        assertTrue(judged("{questionType:'1',answer:[" + b + "],userAnswers:[" + b + "]}"));
        assertFalse(judged("{questionType:'1',answer:[" + b + "],userAnswers:[" + a + "]}"));
        assertFalse(judged("{questionType:'1',answer:[" + b + "],userAnswers:[]}"));
        // The answer recorded in the results bean is the one judged.
        assertFalse(judged("{questionType:'1',answer:[" + b + "],userAnswers:[" + b + "],resultsBean:{userAnswers:[" + a + "]}}"));
        // Multiple choice: the same options in any order; one missing is wrong.
        assertTrue(judged("{questionType:'2',answer:[" + a + "," + b + "],userAnswers:[" + b + "," + a + "]}"));
        assertFalse(judged("{questionType:'2',answer:[" + a + "," + b + "],userAnswers:[" + a + "]}"));
        // Blanks: spaces and full-width characters don't count, '**' separates accepted answers, each blank must match.
        assertTrue(judged("{questionType:'3',answer:[{content:'18'}],userAnswers:[{content:' １８ '}]}"));
        assertTrue(judged("{questionType:'3',answer:[{content:'1/2**0.5'}],userAnswers:[{content:'0.5'}]}"));
        assertFalse(judged("{questionType:'3',answer:[{content:'18'},{content:'3'}],userAnswers:[{content:'18'},{content:'4'}]}"));
        // Types without a rule (reading comprehension) are never judged right.
        assertFalse(judged("{questionType:'8',answer:[" + b + "],userAnswers:[" + b + "]}"));
    }
}
