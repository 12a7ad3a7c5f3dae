/*
 * Shows subject questions in a two-page ViewPager: unfinished on page 0 and finished on page 1,
 * with tab labels whose colors and backgrounds follow the selected page. Badge counts for both
 * tabs come from the launching Intent, and a badge is created only when its count is above zero.
 * Tab taps and swipes both go through select, so the pager, the tab styling and the read handling
 * stay in step. Choosing the finished page posts a mark-as-read request and hides that badge.
 * commitQuestion lowers the unfinished badge, and onPause/onResume pass visibility to the
 * adapter's current fragment.
 */
package com.talvorix.parent.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.talvorix.parent.Adapter.SubjectQuestionListAdapter;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.choosepicture.GlideImageLoader;
import com.talvorix.parent.imagepicker.ImagePicker;

import okhttp3.Call;
import okhttp3.Response;

import q.rorbin.badgeview.QBadgeView;

public class ActivitySubjectQuestionList extends BaseActivity {
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;
    SubjectQuestionListAdapter adapter;
    private TextView tvUndone;
    private TextView tvDone;
    private ViewPager viewPager;
    private View layoutUndone;
    private View layoutDone;
    QBadgeView qBadgeViewUndone;
    QBadgeView qBadgeViewDone;
    /**
     * Unread count for the finished tab, read from the Intent in init; it only decides whether the
     * finished badge is created and what number it starts with.
     */
    private int submittedUnReadCount = 0;
    /**
     * Unfinished count, seeded from the Intent in init and lowered by commitQuestion.
     */
    private int unSubmittedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_questions_list);
    }

    /**
     * 未完成数量-1
     */
    public void commitQuestion() {
        // The else branch runs only while the count is still positive, which means it started
        // above zero and init created the badge. Example: starting at 2, the first call shows 1
        // and the second reaches 0 and hides the badge.
        unSubmittedCount--;
        if (unSubmittedCount <= 0) {
            if (qBadgeViewUndone != null) {
                qBadgeViewUndone.hide(false);
            }
        } else {
            qBadgeViewUndone.setBadgeNumber(unSubmittedCount);
        }

    }

    /**
     * 隐藏已完成角标
     */
    public void read() {
        // The badge exists only if init saw a positive unread count, hence the null check.
        if (qBadgeViewDone != null) {
            qBadgeViewDone.hide(false);
        }
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // Both counts default to 0 when the extra is absent, and then no badge is created for that
        // tab.
        submittedUnReadCount = intent.getIntExtra("submittedUnReadCount", 0);
        unSubmittedCount = intent.getIntExtra("unSubmittedCount", 0);

        // ImagePicker is obtained through getInstance, so this loader and the no-crop setting
        // apply to later uses of that same instance.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setCrop(false);        //不进行裁剪

        layoutDone = findViewById(R.id.layout_done);
        layoutUndone = findViewById(R.id.layout_undone);
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvDone = (TextView) findViewById(R.id.tv_done);
        tvUndone = (TextView) findViewById(R.id.tv_undone);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        adapter = new SubjectQuestionListAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // The initial style is the unfinished tab selected, which matches the pager's first page.
        // It repeats select(0)'s styling without moving the pager.
        tvUndone.setTextColor(getResources().getColor(R.color.white));
        tvDone.setTextColor(getResources().getColor(R.color.color_2a7dd9));
        layoutUndone.setBackgroundResource(R.drawable.bg_interactiveteaching_top_selected);
        layoutDone.setBackgroundResource(R.drawable.bg_interactiveteaching_top_no_selected_right);

        //未完成
        tvUndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(0);
            }
        });

        //已完成
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(1);
            }
        });

        // Badges are built only for positive counts, so every later use of either badge field must
        // handle null. The offset of 15 shifts the badge horizontally on its tab layout.
        if (unSubmittedCount > 0) {
            qBadgeViewUndone = new QBadgeView(this);
            qBadgeViewUndone.bindTarget(layoutUndone)
                    .setBadgeNumber(unSubmittedCount)
                    .setGravityOffset(15, 0, false)
                    .setShowShadow(false);
        }
        if (submittedUnReadCount > 0) {
            qBadgeViewDone = new QBadgeView(this);
            qBadgeViewDone.bindTarget(layoutDone)
                    .setBadgeNumber(submittedUnReadCount)
                    .setGravityOffset(15, 0, false)
                    .setShowShadow(false);
        }

        // Swiping goes through the same select path as tapping, so a swipe to page 1 also marks
        // items read and hides the finished badge.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 0 点击未完成，其他 点击已完成
     * @param position
     */
    private void select(int position) {
        //未完成
        if (position == 0) {
            viewPager.setCurrentItem(0);
            tvUndone.setTextColor(getResources().getColor(R.color.white));
            tvDone.setTextColor(getResources().getColor(R.color.color_2a7dd9));
            layoutUndone.setBackgroundResource(R.drawable.bg_interactiveteaching_top_selected);
            layoutDone.setBackgroundResource(R.drawable.bg_interactiveteaching_top_no_selected_right);
        } else {
            // The read request is sent on every selection of the finished page, not only the
            // first. The badge is hidden locally straight away, without waiting for the server's
            // reply.
            viewPager.setCurrentItem(1);
            sendRead();
            read();
            tvUndone.setTextColor(getResources().getColor(R.color.color_2a7dd9));
            tvDone.setTextColor(getResources().getColor(R.color.white));
            layoutUndone.setBackgroundResource(R.drawable.bg_interactiveteaching_top_no_selected);
            layoutDone.setBackgroundResource(R.drawable.bg_interactiveteaching_top_selected_right);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter may have no current fragment yet, so this is null-checked. The current
        // page's fragment gets false while the activity is paused and true again in onResume.
        BaseFragment fragmentQuestion = adapter.getmCurrentFragment();
        if (fragmentQuestion != null) {
            fragmentQuestion.setUserVisibleHint(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseFragment fragmentQuestion = adapter.getmCurrentFragment();
        if (fragmentQuestion != null) {
            fragmentQuestion.setUserVisibleHint(true);
        }
    }

    @Override
    protected void rightOnClick() {

    }

    @Override
    protected void lifeOnClick() {
        finish();
    }

    @Override
    protected String setDialogText() {
        return null;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    /**
     * 设置为全部已读
     */
    private void sendRead() {
        ((PostRequest) OkGo.post(UrlCinfig.SUBJECT_READ)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(""))
                .headers("h-student-id", UserInfoUtil.getStudentIdInMerchant())
                .headers("h-merchant-id", UserInfoUtil.getMerchantId())
                .headers("h-branch-id", UserInfoUtil.getBranchId()))
                .execute(new StringCallback() {
                    // Both callbacks ignore the result, so the locally hidden badge stays hidden
                    // whatever the server answers. The request carries an md5 of the empty string
                    // plus student, merchant and branch id headers.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }

                });

    }

}
