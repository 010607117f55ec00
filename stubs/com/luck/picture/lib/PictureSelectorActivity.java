// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the picking screen. It lists the
// device's images or videos from MediaStore, newest first, with the caller's current selection
// ticked, and returns the ticked files as LocalMedia. Cropping cuts the centre to the asked
// aspect ratio; compression writes a JPEG whose longest side is at most 1280 px.
package com.luck.picture.lib;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    private static final int MAX_SIDE = 1280;

    private final List<String> paths = new ArrayList<>();
    private final List<String> checked = new ArrayList<>();
    private int max;
    private int min;
    private boolean single;
    private Button ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = getIntent().getIntExtra(PictureSelector.EXTRA_MAX, 9);
        min = getIntent().getIntExtra(PictureSelector.EXTRA_MIN, 0);
        single = getIntent().getIntExtra(PictureSelector.EXTRA_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE;
        @SuppressWarnings("unchecked")
        List<LocalMedia> selected = (List<LocalMedia>) getIntent().getSerializableExtra(PictureSelector.EXTRA_SELECTED);
        if (selected != null) {
            for (LocalMedia m : selected) {
                checked.add(m.getPath());
            }
        }
        queryMedia();
        int at = 0;
        for (String p : checked) {
            if (!paths.contains(p)) {
                paths.add(at++, p);
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // A one-column list of thumbnails with file names replaces the real picker's grid of
        // thumbnails. The real grid also lets the user switch between album folders.
        final ListView list = new ListView(this);
        final int thumbW = getIntent().getIntExtra(PictureSelector.EXTRA_THUMB_W, 160);
        final int thumbH = getIntent().getIntExtra(PictureSelector.EXTRA_THUMB_H, 160);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = (LinearLayout) convertView;
                if (row == null) {
                    row = new LinearLayout(PictureSelectorActivity.this);
                    row.setPadding(16, 8, 16, 8);
                    ImageView thumb = new ImageView(PictureSelectorActivity.this);
                    thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    row.addView(thumb, new LinearLayout.LayoutParams(thumbW, thumbH));
                    TextView name = new TextView(PictureSelectorActivity.this);
                    name.setPadding(16, 0, 16, 0);
                    row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    CheckBox box = new CheckBox(PictureSelectorActivity.this);
                    box.setClickable(false);
                    box.setFocusable(false);
                    row.addView(box);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                }
                String path = paths.get(position);
                Glide.with(PictureSelectorActivity.this).load(path)
                        .apply(new RequestOptions().override(thumbW, thumbH).centerCrop())
                        .into((ImageView) row.getChildAt(0));
                ((TextView) row.getChildAt(1)).setText(new File(path).getName());
                ((CheckBox) row.getChildAt(2)).setChecked(checked.contains(path));
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (!checked.remove(path)) {
                    if (single) {
                        checked.clear();
                    }
                    // At the limit, a tap on an unticked row is dropped silently. The real picker
                    // shows a message naming the maximum instead.
                    if (checked.size() < max) {
                        checked.add(path);
                    }
                }
                updateOk();
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateOk();
    }

    private void updateOk() {
        ok.setEnabled(checked.size() >= Math.max(min, 1));
    }

    private void queryMedia() {
        boolean video = getIntent().getIntExtra(PictureSelector.EXTRA_TYPE, PictureMimeType.IMAGE) == PictureMimeType.VIDEO;
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection = null;
        String[] args = null;
        if (video) {
            long from = getIntent().getIntExtra(PictureSelector.EXTRA_VIDEO_MIN, 0) * 1000L;
            long to = getIntent().getIntExtra(PictureSelector.EXTRA_VIDEO_MAX, 0) * 1000L;
            selection = MediaStore.Video.VideoColumns.DURATION + " >= ?" + (to > 0 ? " AND " + MediaStore.Video.VideoColumns.DURATION + " <= ?" : "");
            args = to > 0 ? new String[]{String.valueOf(from), String.valueOf(to)} : new String[]{String.valueOf(from)};
        } else if (!getIntent().getBooleanExtra(PictureSelector.EXTRA_GIF, true)) {
            selection = MediaStore.MediaColumns.MIME_TYPE + " != ?";
            args = new String[]{"image/gif"};
        }
        Cursor c = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (c == null) {
            return;
        }
        try {
            while (c.moveToNext()) {
                String path = c.getString(0);
                if (path != null) {
                    paths.add(path);
                }
            }
        } finally {
            c.close();
        }
    }

    private void finishWithResult() {
        boolean crop = getIntent().getBooleanExtra(PictureSelector.EXTRA_CROP, false);
        boolean compress = getIntent().getBooleanExtra(PictureSelector.EXTRA_COMPRESS, false);
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (String path : checked) {
            String cut = crop ? crop(path) : null;
            String compressed = compress ? compress(cut != null ? cut : path) : null;
            result.add(new LocalMedia(path, cut, compressed));
        }
        setResult(RESULT_OK, getIntent().putExtra(PictureSelector.EXTRA_RESULT, result));
        finish();
    }

    /**
     * Takes the centred largest rectangle of the asked ratio with no screen of its own. The real
     * library opens its UCrop screen, where the user moves and scales the frame.
     */
    private String crop(String path) {
        Bitmap src = decode(path, null);
        if (src == null) {
            return path;
        }
        int rx = getIntent().getIntExtra(PictureSelector.EXTRA_RATIO_X, 0);
        int ry = getIntent().getIntExtra(PictureSelector.EXTRA_RATIO_Y, 0);
        int w = src.getWidth();
        int h = src.getHeight();
        if (rx > 0 && ry > 0) {
            if (w * ry > h * rx) {
                w = h * rx / ry;
            } else {
                h = w * ry / rx;
            }
        }
        Bitmap cut = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        return save(cut, getIntent().getIntExtra(PictureSelector.EXTRA_QUALITY, 90), path);
    }

    private String compress(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        decode(path, opts);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(path, opts);
        return bitmap == null ? path : save(bitmap, 80, path);
    }

    private static Bitmap decode(String path, BitmapFactory.Options opts) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, opts);
        } catch (IOException e) {
            return null;
        }
    }

    private String save(Bitmap bitmap, int quality, String fallback) {
        File out = new File(PictureFileUtils.getCacheDir(this), System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            return out.getPath();
        } catch (IOException e) {
            return fallback;
        }
    }
}
