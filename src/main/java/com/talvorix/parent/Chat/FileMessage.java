/*
 * Wraps a TIM message carrying a file element, either received or built from a local path, and
 * renders it as a chat bubble showing the file name and formatted size. Tapping the bubble opens
 * the file from the app's external Downloads directory if one of that name is reported to exist.
 * Otherwise it downloads the bytes through the element, writes them there and opens the result.
 * save performs the same download and write without opening. Both paths read the file element at
 * index 0 of the message.
 */
package com.talvorix.parent.Chat;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.DisplayUtil;
import com.tencent.TIMFileElem;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.io.File;

/**
 * 文件消息
 *
 */
public class FileMessage extends Message {

    /**
     * 构造函数
     *
     * @param message 消息
     */
    public FileMessage(TIMMessage message) {
        // The wrapped message is expected to hold its TIMFileElem as element 0, which showMessage
        // and save cast without checking.
        this.message = message;
    }

    /**
     * 构造函数
     *
     * @param fileName 文件路径
     */
    public FileMessage(String fileName) {
        this.message = new TIMMessage();

        TIMFileElem e = new TIMFileElem();
        e.setPath(fileName);
        // The display name is the part after the last slash, e.g. /sdcard/doc/report.pdf gives
        // report.pdf. With no slash, lastIndexOf returns -1 and the whole path is kept.
        e.setFileName(fileName.substring(fileName.lastIndexOf("/") + 1));
        message.addElement(e);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        final TIMFileElem e = (TIMFileElem) message.getElement(0);
        RelativeLayout rl_root;

        if (message.isSelf()) {
            rl_root = (RelativeLayout) LayoutInflater.from(SampleApplicationLike.getInstance().getApplication()).inflate(R.layout.item_file_message, null);
            rl_root.setBackgroundResource(R.drawable.bg_chat_come);
        } else {
            rl_root = (RelativeLayout) LayoutInflater.from(SampleApplicationLike.getInstance().getApplication()).inflate(R.layout.item_file_message, null);
            rl_root.setBackgroundResource(R.drawable.bg_chat_come);
        }
        TextView tv_filename = (TextView) rl_root.findViewById(R.id.tv_filename);
        TextView tv_filesie = (TextView) rl_root.findViewById(R.id.tv_filesize);
        tv_filename.setText(e.getFileName());
        tv_filesie.setText(FileUtils.convertFileSize(e.getFileSize()));
        Log.e("消息内容", "文件：" + e.getFileName());
        DisplayUtil.dip2px(SampleApplicationLike.getInstance().getApplication(), 5);
        // Padding is zeroed so the inflated file card fills the bubble edge to edge.
        getBubbleView(viewHolder).setPadding(0, 0, 0, 0);
        getBubbleView(viewHolder).addView(rl_root);
        // The right-hand view is hidden with INVISIBLE rather than GONE, so it still keeps its
        // layout space.
        viewHolder.iv_right.setVisibility(View.INVISIBLE);
        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The element is re-read on each tap. The local name is again the last
                // slash-separated segment, e.g. a/b/c.txt gives c.txt.
                final TIMFileElem e = (TIMFileElem) message.getElement(0);
                String[] str = e.getFileName().split("/");
                final String filename = str[str.length - 1];
                // When FileUtil reports the name present under the Downloads type, the file is
                // opened from getExternalFilesDir(DIRECTORY_DOWNLOADS). That call returns null
                // when external storage is unavailable, in which case nothing opens.
                if (FileUtil.isFileExist(filename, Environment.DIRECTORY_DOWNLOADS)) {
                    File dir = SampleApplicationLike.getInstance().getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    if (dir != null) {
                        File f = new File(dir, filename);
                        FileUtils.openFile(f, SampleApplicationLike.getInstance().getApplication());
                    }
                } else {
                    ToastUtil.showShortToast(SampleApplicationLike.getInstance().getApplication(), "正在下载文件...");
                    if (message != null) {
                        // The download is asynchronous: the downloading toast has already shown,
                        // and a failure is only logged.
                        e.getFile(new TIMValueCallBack<byte[]>() {
                            @Override
                            public void onError(int i, String s) {
                                Log.e("Message", "getFile failed. code: " + i + " errmsg: " + s);
                            }

                            @Override
                            public void onSuccess(byte[] bytes) {
                                String[] str = e.getFileName().split("/");
                                String filename = str[str.length - 1];
                                // Existence is checked again after the bytes arrive, because the
                                // same name may have been saved in the meantime. In that case the
                                // bytes are discarded and only the already-exists notice is shown.
                                if (FileUtil.isFileExist(filename, Environment.DIRECTORY_DOWNLOADS)) {
                                    Toast.makeText(SampleApplicationLike.getInstance().getApplication(), SampleApplicationLike.getInstance().getApplication().getString(R.string.save_exist)
                                            , Toast.LENGTH_SHORT).show();
                                } else {
                                    // A null result from createFile is treated as a write failure
                                    // and reported with the save-failure string; on success the
                                    // path is shown and the file opened.
                                    File mFile = FileUtil.createFile(bytes, filename, Environment.DIRECTORY_DOWNLOADS);
                                    if (mFile != null) {
                                        Toast.makeText(SampleApplicationLike.getInstance().getApplication(),
                                                SampleApplicationLike.getInstance().getApplication().getString(R.string.save_succ) + "path : " + mFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                        FileUtils.openFile(mFile,SampleApplicationLike.getInstance().getApplication());
                                    } else {
                                        Toast.makeText(SampleApplicationLike.getInstance().getApplication(), SampleApplicationLike.getInstance().getApplication().getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }
                }
            }

        });
        // Own messages get a different background on the outer bubble, while the inner card keeps
        // the background set when it was inflated.
        if (isSelf()) {
            getBubbleView(viewHolder).setBackgroundResource(R.drawable.bg_chat_in);
        }
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        // Conversation summaries show a fixed localized label, not the file name.
        return SampleApplicationLike.getInstance().getApplication().getString(R.string.summary_file);
    }

    @Override
    public void save() {
        // Downloads and writes like the tap path but never opens the file, and does nothing when
        // no message is wrapped.
        if (message != null) {
            final TIMFileElem e = (TIMFileElem) message.getElement(0);
            e.getFile(new TIMValueCallBack<byte[]>() {
                @Override
                public void onError(int i, String s) {
                    Log.e("Message", "getFile failed. code: " + i + " errmsg: " + s);
                }

                @Override
                public void onSuccess(byte[] bytes) {
                    String[] str = e.getFileName().split("/");
                    String filename = str[str.length - 1];
                    if (FileUtil.isFileExist(filename, Environment.DIRECTORY_DOWNLOADS)) {
                        Toast.makeText(SampleApplicationLike.getInstance().getApplication(), SampleApplicationLike.getInstance().getApplication().getString(R.string.save_exist)
                                , Toast.LENGTH_SHORT).show();
                    } else {
                        File mFile = FileUtil.createFile(bytes, filename, Environment.DIRECTORY_DOWNLOADS);
                        if (mFile != null) {
                            Toast.makeText(SampleApplicationLike.getInstance().getApplication(), SampleApplicationLike.getInstance().getApplication().getString(R.string.save_succ) +
                                    "path : " + mFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SampleApplicationLike.getInstance().getApplication(), SampleApplicationLike.getInstance().getApplication().getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }
}
