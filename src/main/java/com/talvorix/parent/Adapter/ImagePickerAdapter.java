/*
 * Lists the picked photos and adds an add tile at the end while the limit is not reached. The
 * constructor copies the list and, if there is room, appends an empty ImageItem. Each holder's
 * bind uses its position to decide whether it is that tile. A click then hands the listener either
 * the photo's position or -1.
 */
package com.talvorix.parent.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvorix.parent.R;
import com.talvorix.parent.imagepicker.ImagePicker;
import com.talvorix.parent.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the chosen photos and, while fewer than maxImgCount are chosen, an add tile after them.
 * Clicks report the photo's position, or -1 for the add tile.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private Context mContext;
    private List<ImageItem> mData;
    private LayoutInflater mInflater;
    private boolean isAdded; //是否额外添加了最后一个图片
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Copying keeps the placeholder item out of the caller's list.
        mData = new ArrayList<>(data);
        // For example, 3 photos with maxImgCount 9 give 4 rows, the last one the add tile; 9
        // photos give 9 rows and no tile.
        isAdded = mData.size() < maxImgCount;
        if (isAdded) {
            mData.add(new ImageItem());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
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

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private int clickPosition; //点击的位置

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            // clickPosition is stored at each bind because a recycled holder later serves other
            // positions.
            itemView.setOnClickListener(this);
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.drawable.selector_image_add);
                clickPosition = -1;
            } else {
                // The image is cleared first so a recycled view does not show the previous photo
                // while the new one loads.
                iv_img.setImageDrawable(null);
                // The cast requires the adapter to be built with an Activity as its context.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, mData.get(position).path, iv_img, 0, 0);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Clicks made before a listener is set are ignored.
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
