/*
 * Renders message bubbles that hold either plain text or a playable voice clip. For voice entries
 * a MediaMetadataRetriever opens the clip's URL, and a background thread reads its duration. The
 * duration is posted back to the duration label only if that label still belongs to the same
 * entry. Tapping a voice bubble routes playback through the shared Player and sets a callback. The
 * callback animates that bubble's icon, and the shared currentFrameAnimatio field keeps at most
 * one icon animating across all rows.
 */
package com.talvorix.parent.Adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daasuu.bl.BubbleLayout;
import com.talvorix.parent.Entity.SubjectUndoneQuestion;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.Player;
import com.talvorix.parent.Utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<SubjectUndoneQuestion.ContentInfo, BaseViewHolder> {

    private Context mContext;
    /**
     * The icon animation now playing, shared across all rows so that starting a new clip can stop
     * the previous one.
     */
    AnimationDrawable currentFrameAnimatio;
    public MessageAdapter(Context context, List<SubjectUndoneQuestion.ContentInfo> data) {
        super(R.layout.list_subject_question, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final SubjectUndoneQuestion.ContentInfo dataBean) {
        // The bubble comes from a recycled holder, so views added for an earlier entry are
        // removed before new content is added.
        BubbleLayout bubbleLayout=baseViewHolder.getView(R.id.bubble);
        bubbleLayout.removeAllViews();
        final TextView tvVoiceTime = baseViewHolder.getView(R.id.tv_voice_time);
        // The entry is stored on the label so the background thread can later check that this
        // label has not been rebound to another row.
        tvVoiceTime.setTag(dataBean);
        if(dataBean.isVoice()){
            tvVoiceTime.setVisibility(View.VISIBLE);
        }else {
            tvVoiceTime.setVisibility(View.GONE);
        }
        if(dataBean.isVoice()){
            createVoiceView(bubbleLayout, dataBean.getContent());
            String mUri = dataBean.getContent();
            // A new retriever per bind. Each path that opens it also releases it, either on a
            // failed open or after the duration read.
            final MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            if (mUri != null) {
                // A User-Agent header is sent along when the retriever fetches the remote clip.
                HashMap<String, String> headers = null;
                if (headers == null) {
                    headers = new HashMap<String, String>();
                    headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                }
                try {
                    // If opening the source fails, the retriever is freed and the bind ends there.
                    // The bubble keeps its voice icon, but no duration is read.
                    mmr.setDataSource(mUri, headers);
                } catch (Exception e) {
                    e.printStackTrace();
                    release(mmr);
                    return;
                }
            }
            // read the voice duration off the UI thread
            new Thread() {
                public void run() {
                    String duration;
                    try {
                        // The release sits in finally, so the retriever is freed even if
                        // extracting the metadata throws.
                        duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    } finally {
                        release(mmr);
                    }
                    // An empty duration leaves the label unchanged.
                    if (!StringUtils.isEmpty(duration)) {
                        // The duration is in milliseconds and is integer-divided into whole
                        // seconds, so 4500 shows as 4'.
                        final long allTime = Long.parseLong(duration);
                        tvVoiceTime.post(new Runnable() {
                            @Override
                            public void run() {
                                // Rows are recycled while the thread runs, so the text is written
                                // only when the label's tag is still this exact entry.
                                if (tvVoiceTime.getTag() == dataBean) {
                                    tvVoiceTime.setText(allTime / 1000 + "'");
                                }
                            }
                        });
                    }
                }
            }.start();
        }else {
            createTextView(bubbleLayout, dataBean.getContent());
        }
    }

    /**
     * Wraps release so that its checked IOException is logged and not propagated.
     */
    private static void release(MediaMetadataRetriever mmr) {
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a 14×18 dp icon whose background is the left_voice frame animation. It also makes the
     * whole bubble start playback of the given URL when tapped.
     */
    private void createVoiceView(BubbleLayout bubbleLayout, final String videourl) {
        final ImageView voiceIcon = new ImageView(SampleApplicationLike.getInstance().getApplication());
        voiceIcon.setBackgroundResource(R.drawable.left_voice);
        final AnimationDrawable frameAnimatio = (AnimationDrawable) voiceIcon.getBackground();
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                18, mContext.getResources().getDisplayMetrics());
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                14, mContext.getResources().getDisplayMetrics());
        FrameLayout.LayoutParams imageLp = new FrameLayout.LayoutParams(width, height);
        voiceIcon.setLayoutParams(imageLp);
        bubbleLayout.addView(voiceIcon);
        bubbleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap replaces the Player's callback, so only the most recently tapped bubble
                // receives start, complete and stop events.
                Player.getInstance().setPlayerCallback(new Player.PlayerCallback() {
                    @Override
                    public void start() {
                        // Stops whichever bubble was animating before this one takes over the
                        // shared field.
                        if(currentFrameAnimatio!=null && currentFrameAnimatio.isRunning()){
                            currentFrameAnimatio.stop();
                        }
                        currentFrameAnimatio=frameAnimatio;
                        currentFrameAnimatio.start();
                    }

                    @Override
                    public void complete() {
                        currentFrameAnimatio.stop();
                        currentFrameAnimatio=null;
                    }

                    @Override
                    public void stop() {
                        if(currentFrameAnimatio!=null && currentFrameAnimatio.isRunning()){
                            currentFrameAnimatio.stop();
                            // Invalidates frame 0 after stopping the animation.
                            currentFrameAnimatio.invalidateDrawable(currentFrameAnimatio.getFrame(0));
                        }
                    }
                });
                Player.getInstance().playUrl(videourl);
            }
        });
    }

    /**
     * Builds a 16sp text view in the app's body color. Empty content is shown as an empty string.
     */
    private void createTextView(BubbleLayout bubbleLayout, String conent) {
        TextView tv = new TextView(SampleApplicationLike.getInstance().getApplication());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(SampleApplicationLike.getInstance().getApplication().getResources().getColor(R.color.color_333333));
        FrameLayout.LayoutParams imageLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(imageLp);
        if(StringUtils.isEmpty(conent)){
            tv.setText("");
        }else {
            tv.setText(conent);
        }
        bubbleLayout.addView(tv);
    }

}
