/*
 * Runs the picker in one of two modes, chosen by the boolean extra "TAKE": a grid of MediaStore
 * images that the user toggles, or a single camera capture. onCreate sets up the views and asks
 * for the needed permission. start() then runs the chosen mode once the permission is held. Grid
 * taps go through select(), which keeps the selection, the check boxes and the count label in
 * step. Both the done label and a finished capture end in returnResult.
 */
package com.talvorix.parent.imagepicker.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvorix.parent.R;
import com.talvorix.parent.imagepicker.ImagePicker;
import com.talvorix.parent.imagepicker.bean.ImageItem;
import com.talvorix.parent.imagepicker.util.ProviderUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's images (MediaStore) to choose up to ImagePicker's select limit, or, with the
 * extra "TAKE", takes one photo with the camera. The chosen images go back with result code 1004
 * as the ArrayList extra "extra_result_items".
 */
public class ImageGridActivity extends AppCompatActivity {

    /**
     * This is not RESULT_OK, so callers must compare against this constant.
     */
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final int REQUEST_PERMISSION = 1;
    private static final int REQUEST_TAKE = 2;

    private boolean take;
    /**
     * The file the current camera capture writes into. Its path survives recreation under the
     * "takeFile" key.
     */
    private File takeFile;
    /**
     * Holds every image from MediaStore, newest first. The selected list holds these same objects,
     * and ImageItem does not override equals, so contains and remove compare by reference.
     */
    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private GridAdapter adapter;
    private TextView tx_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        take = getIntent().getBooleanExtra("TAKE", false);
        // A saved path means a capture was already in progress when the activity was recreated.
        if (savedInstanceState != null && savedInstanceState.getString("takeFile") != null) {
            takeFile = new File(savedInstanceState.getString("takeFile"));
        }
        findViewById(R.id.imageView_image_grid_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tx_ok = (TextView) findViewById(R.id.textView_image_grid_ok);
        tx_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(selected);
            }
        });
        adapter = new GridAdapter();
        GridView gridView = (GridView) findViewById(R.id.gridView_image_grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(images.get(position));
            }
        });
        showCount();
        // Skips the permission check and start() so the camera is not launched again. The pending
        // result arrives in onActivityResult.
        if (takeFile != null) {
            return;
        }

        // Camera mode asks only for CAMERA; grid mode asks for read access to shared images.
        String permission = take ? Manifest.permission.CAMERA : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            start();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked because exactly one permission is requested. An empty
        // array, as from a cancelled request, counts as a denial and closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            start();
        } else {
            Toast.makeText(this, take ? "没有相机权限" : "没有读取图片的权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void start() {
        if (take) {
            takePicture();
        } else {
            loadImages();
        }
    }

    /**
     * 读取手机里的图片，最新的在前
     */
    private void loadImages() {
        // The column order fixes the indexes below: 0 is the file path (DATA) and 1 is the display
        // name.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                images.add(item);
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera app, starting the intent would throw, so the screen closes with a toast
        // instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The timestamp gives each capture its own file, named IMG_, then the current
        // milliseconds, then .jpg.
        takeFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        // The camera app gets a FileProvider content URI rather than a file path. The write-grant
        // flag lets it write into that file.
        Uri uri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), takeFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TAKE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (takeFile != null) {
            outState.putString("takeFile", takeFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE) {
            // On success, the file the camera wrote becomes a one-item result. On cancel, the
            // screen finishes without setResult, so the caller sees RESULT_CANCELED.
            if (resultCode == RESULT_OK) {
                ImageItem item = new ImageItem();
                item.path = takeFile.getAbsolutePath();
                item.name = takeFile.getName();
                ArrayList<ImageItem> list = new ArrayList<>();
                list.add(item);
                returnResult(list);
            } else {
                finish();
            }
        }
    }

    /**
     * Tapping a selected image removes it, and a new image is added while the selection is under
     * the limit. With the default limit of 9, a tenth tap only shows a toast and returns before
     * the refresh, because nothing changed.
     */
    private void select(ImageItem item) {
        int limit = ImagePicker.getInstance().getSelectLimit();
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() < limit) {
            selected.add(item);
        } else {
            Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.notifyDataSetChanged();
        showCount();
    }

    /**
     * The label reads 完成(3/9) when three of nine are chosen. It stays disabled while nothing is
     * chosen, so the grid can never return an empty list.
     */
    private void showCount() {
        tx_ok.setText("完成(" + selected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
        tx_ok.setEnabled(selected.size() > 0);
    }

    private void returnResult(ArrayList<ImageItem> items) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_ITEMS, items);
        setResult(RESULT_CODE_ITEMS, intent);
        finish();
    }

    /**
     * The adapter reads images and selected directly from the activity, so any change to either
     * list needs notifyDataSetChanged.
     */
    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_image_grid, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView_item_image_grid);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox_item_image_grid);
            ImageItem item = getItem(position);
            // Clears the old picture from a recycled view so it does not show while the loader
            // fetches the new one.
            imageView.setImageDrawable(null);
            ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, item.path, imageView, 0, 0);
            // Checked state is set on every bind, including false, because a recycled view may
            // still carry another item's state.
            checkBox.setChecked(selected.contains(item));
            return convertView;
        }
    }
}
