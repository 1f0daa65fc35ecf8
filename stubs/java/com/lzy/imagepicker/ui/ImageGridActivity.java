// Stand-in for com.lzy.imagepicker.ui.ImageGridActivity (not served by the registry): the image
// picker's album screen, built in code. It lists the device's images from MediaStore, newest
// first, in a grid; a tap selects or unselects an image (in single mode it picks it at once) and
// "完成" hands back the selection. The images under EXTRAS_IMAGES start selected. With
// EXTRAS_TAKE_PICKERS it opens the camera at once and hands back the new photo. The result is an
// ArrayList<ImageItem> under ImagePicker.EXTRA_RESULT_ITEMS, with ImagePicker.RESULT_CODE_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    public static final String EXTRAS_IMAGES = "IMAGES";
    private static final int REQUEST_CAMERA = 1001;

    private final ImagePicker picker = ImagePicker.getInstance();
    private final List<String> album = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private boolean takeOnly;
    private Uri photoUri;
    private BaseAdapter adapter;
    private Button done;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ImageItem> before = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRAS_IMAGES);
        if (before != null) selected.addAll(before);
        takeOnly = getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false);
        if (savedInstanceState != null) photoUri = savedInstanceState.getParcelable("photoUri");
        if (takeOnly) {
            if (savedInstanceState == null) takePhoto();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0xFF303135);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(ImagePreviewActivity.barText(this, "返回", 0, v -> finish()));
        bar.addView(ImagePreviewActivity.barText(this, "图片", 1, null));
        done = new Button(this);
        done.setOnClickListener(v -> finishWith(selected));
        done.setVisibility(picker.getSelectLimit() > 1 ? View.VISIBLE : View.GONE);
        bar.addView(done);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(4);
        grid.setVerticalSpacing(4);
        adapter = new AlbumAdapter();
        grid.setAdapter(adapter);
        // A tap on an image here selects or unselects it in multi mode, or picks it in single
        // mode. The library's grid instead opens ImagePreviewActivity on a tap in multi mode and
        // leaves selecting to the check box.
        grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(position));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
        // Reads every image into one flat list on a plain thread. The library groups images by
        // folder, offers a folder picker and asks for storage permission before it reads.
        loadAlbum();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    private void loadAlbum() {
        new Thread(() -> {
            List<String> found = new ArrayList<>();
            try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).exists()) found.add(path);
                }
            } catch (RuntimeException e) {
                Log.w("ImageGridActivity", "cannot read the album", e);
            }
            runOnUiThread(() -> {
                album.addAll(found);
                adapter.notifyDataSetChanged();
            });
        }).start();
    }

    private int cameraCells() {
        return picker.isShowCamera() ? 1 : 0;
    }

    private int selectedIndex(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (path.equals(selected.get(i).path)) return i;
        }
        return -1;
    }

    private void onCellClick(int position) {
        if (position < cameraCells()) {
            takePhoto();
            return;
        }
        String path = album.get(position - cameraCells());
        if (picker.getSelectLimit() == 1) {
            pick(path);
            return;
        }
        int index = selectedIndex(path);
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() >= picker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item(path));
        }
        showCount();
        adapter.notifyDataSetChanged();
    }

    private void showCount() {
        done.setText("完成(" + selected.size() + "/" + picker.getSelectLimit() + ")");
    }

    private static ImageItem item(String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        return item;
    }

    /** Hands back one image alone, cropped when the picker asks for it. */
    private void pick(String path) {
        try {
            ArrayList<ImageItem> items = new ArrayList<>();
            // In single mode with cropping on, the library opens ImageCropActivity so the user can
            // frame the crop. Here picker.cropped cuts the centred focus box at once, with no
            // screen.
            items.add(item(picker.cropped(this, path)));
            finishWith(items);
        } catch (IOException e) {
            Toast.makeText(this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
            if (takeOnly) finish();
        }
    }

    private void finishWith(ArrayList<ImageItem> items) {
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    private void takePhoto() {
        try {
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } catch (RuntimeException e) {
            photoUri = null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (photoUri != null) intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            if (takeOnly) finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        String path = resultCode == RESULT_OK ? writtenPhoto() : null;
        if (path == null && photoUri != null) getContentResolver().delete(photoUri, null, null);
        if (path == null && resultCode == RESULT_OK) path = savedThumbnail(data);
        if (path == null) {
            if (takeOnly) finish();
        } else if (takeOnly || picker.getSelectLimit() == 1) {
            pick(path);
        } else {
            selected.add(item(path));
            finishWith(selected);
        }
    }

    /** The file the camera wrote the photo to, at photoUri; null when it wrote none. */
    private String writtenPhoto() {
        if (photoUri == null) return null;
        try (Cursor cursor = getContentResolver().query(photoUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            String path = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
            return path != null && new File(path).length() > 0 ? path : null;
        }
    }

    /** The camera's thumbnail of the photo, which it returns when it writes no file, saved here. */
    private String savedThumbnail(Intent data) {
        Bitmap thumbnail = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (thumbnail == null) return null;
        try {
            File file = File.createTempFile("photo_", ".jpg", getCacheDir());
            try (OutputStream stream = new FileOutputStream(file)) {
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 95, stream);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cameraCells() + album.size();
        }

        @Override
        public Object getItem(int position) {
            return position < cameraCells() ? null : album.get(position - cameraCells());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = (parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels) / 3;
            if (position < cameraCells()) {
                TextView camera = new TextView(ImageGridActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                camera.setLayoutParams(new AbsListView.LayoutParams(size, size));
                return camera;
            }
            FrameLayout cell = convertView instanceof FrameLayout ? (FrameLayout) convertView : newCell(size);
            String path = album.get(position - cameraCells());
            ImageView image = (ImageView) cell.getChildAt(0);
            picker.getImageLoader().displayImage(ImageGridActivity.this, path, image, size, size);
            CheckBox check = (CheckBox) cell.getChildAt(1);
            check.setVisibility(picker.getSelectLimit() > 1 ? View.VISIBLE : View.GONE);
            check.setChecked(selectedIndex(path) >= 0);
            return cell;
        }

        private FrameLayout newCell(int size) {
            FrameLayout cell = new FrameLayout(ImageGridActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            ImageView image = new ImageView(ImageGridActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            cell.addView(image, new FrameLayout.LayoutParams(size, size));
            CheckBox check = new CheckBox(ImageGridActivity.this);
            check.setClickable(false);
            check.setFocusable(false);
            cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return cell;
        }
    }
}
