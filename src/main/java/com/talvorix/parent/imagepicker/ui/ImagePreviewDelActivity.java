/*
 * Pages through a list of images and lets the user remove them, then returns what is left. The
 * ArrayList from the extra is the one object that deleteCurrent edits in place, that
 * PreviewAdapter shows and that onBackPressed sends back. The title follows the pager's position
 * and updates on page change and after each deletion.
 */
package com.talvorix.parent.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvorix.parent.R;
import com.talvorix.parent.imagepicker.ImagePicker;
import com.talvorix.parent.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Shows the images of the extra "extra_image_items" one per page, starting at
 * "selected_image_position". Unless "extra_delete" is false the shown image can be deleted. On
 * leaving, the list that is left goes back with result code 1005 as "extra_image_items".
 */
public class ImagePreviewDelActivity extends AppCompatActivity {

    /**
     * Both the back arrow and the system back button produce this code.
     */
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";

    private ArrayList<ImageItem> images;
    private ViewPager viewPager;
    private TextView tx_title;
    private PreviewAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview_del);
        Intent intent = getIntent();
        // The extra is required, because showTitle and the adapter read images.size() right away.
        images = (ArrayList<ImageItem>) intent.getSerializableExtra(EXTRA_IMAGE_ITEMS);

        tx_title = (TextView) findViewById(R.id.textView_image_preview_title);
        findViewById(R.id.imageView_image_preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        View delete = findViewById(R.id.textView_image_preview_delete);
        delete.setVisibility(intent.getBooleanExtra("extra_delete", true) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.viewPager_image_preview);
        adapter = new PreviewAdapter();
        viewPager.setAdapter(adapter);
        // The jump happens before the listener is added, so it does not trigger onPageSelected.
        // That is why showTitle is called by hand below.
        viewPager.setCurrentItem(intent.getIntExtra("selected_image_position", 0), false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        showTitle();
    }

    private void showTitle() {
        // The count is shown from one, so the third of five images reads 3/5.
        tx_title.setText((viewPager.getCurrentItem() + 1) + "/" + images.size());
    }

    /**
     * 删除当前显示的图片，删完后返回
     */
    private void deleteCurrent() {
        // Removes by the pager's index. Example: deleting page 5 of 5 leaves four images, the
        // pager clamps to index 3 on refresh, and the title reads 4/4.
        images.remove(viewPager.getCurrentItem());
        // Deleting the only image sends back an empty list at once.
        if (images.isEmpty()) {
            onBackPressed();
            return;
        }
        adapter.notifyDataSetChanged();
        showTitle();
    }

    @Override
    public void onBackPressed() {
        // The list is sent whether or not anything was deleted.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IMAGE_ITEMS, images);
        setResult(RESULT_CODE_BACK, intent);
        finish();
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePreviewDelActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Uses the loader's preview call rather than displayImage, with 0 for both sizes.
            ImagePicker.getInstance().getImageLoader().displayImagePreview(ImagePreviewDelActivity.this,
                    images.get(position).path, imageView, 0, 0);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returned the view itself, so the object here is the view to remove.
            // This matches the identity check in isViewFromObject.
            container.removeView((View) object);
        }

        /**
         * Pages are rebuilt after a deletion.
         */
        @Override
        public int getItemPosition(Object object) {
            // The default POSITION_UNCHANGED would leave a deleted image's page on screen after
            // notifyDataSetChanged.
            return POSITION_NONE;
        }
    }
}
