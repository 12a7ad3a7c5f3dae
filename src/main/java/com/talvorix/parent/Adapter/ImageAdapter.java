/*
 * Shows the content images of a question in a RecyclerView and reports taps on them. setImages()
 * copies the given list and refreshes the view. Each holder loads its item's content through the
 * ImagePicker image loader and remembers which position to report. When isAdded is true, the last
 * position shows an add-image selector instead and reports -1 on tap.
 */
package com.talvorix.parent.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvorix.parent.Entity.SubjectUndoneQuestion;
import com.talvorix.parent.R;
import com.talvorix.parent.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.SelectedPicViewHolder> {

    private Context mContext;
    private List<SubjectUndoneQuestion.ContentInfo> mData;
    private LayoutInflater mInflater;
    private boolean isAdded;//是否额外添加了最后一个图片
    private OnRecyclerViewItemClickListener listener;
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据，主要是图片的数据
     */
    public void setImages(List<SubjectUndoneQuestion.ContentInfo> data) {
        // The list is copied, so later changes to the caller's list do not reach the adapter; data
        // must not be null, or the ArrayList copy throws.
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * 获取当前的图片数据
     */
    public List<SubjectUndoneQuestion.ContentInfo> getImages() {
        // Returns the adapter's own copy, so edits made through it change the adapter's data
        // directly, and the view only updates on the next notify or rebind.
        return mData;
    }

    public ImageAdapter(Context context, List<SubjectUndoneQuestion.ContentInfo> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        setImages(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
    }
    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private int clickPosition;//点击的位置

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            // The item is read before the add-image check, so even the last position needs a real
            // entry in mData.
            SubjectUndoneQuestion.ContentInfo item = mData.get(position);
            if (isAdded && position == getItemCount() - 1) {
                //显示最后一个图片
                iv_img.setImageResource(R.drawable.selector_image_add);
                // -1 tells the listener that the add tile was tapped, not an image.
                clickPosition = -1;
            } else {
                iv_img.setImageDrawable(null);
                // mContext is cast to Activity here, so the adapter must be built with an Activity
                // context; the old drawable is cleared first so a recycled holder does not keep
                // showing its previous image.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.getContent(), iv_img, 0, 0);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped when no listener has been set.
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
