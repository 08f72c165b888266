/*
 * Tests AhPhotoChooseActivity, its AhBigPhotoActivity preview, and DynamicBigPhotoActivity opened
 * from the publish page's thumbnails. MediaStoreImages is registered under the media store
 * authority and answers the chooser's image query with the rows set in mediaStoreHolds. Screens
 * are started by real calls, and each started intent is copied through a Parcel by delivered
 * before the next screen is built from it. The grid, album list and thumbnails are laid out by
 * cell before their rows are tapped, and results are read back from the shadows' result intents.
 */
package com.calbedor.community.activity.dynamic;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.bean.Image;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo chooser the publish page opens (albums from the media store, a capped selection, the
 * preview that checks and unchecks) and the big photo viewer that takes a chosen photo out again.
 */
public class PhotoPickersTest extends DynamicScreenTestCase {
    /**
     * A fresh directory per test holds the PNG files. Its subfolders become the album names.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a 40x30 PNG at dir/name under the temporary root, creating the folder first. A file
     * that is only named, never written, does not exist on disk.
     */
    File photo(String dir, String name) throws Exception {
        File file = new File(folder.getRoot(), dir + "/" + name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The media store's images: the rows its query returns, the files' paths. */
    public static class MediaStoreImages extends ContentProvider {
        /**
         * Static so that mediaStoreHolds can fill the rows before the provider instance runs.
         * Every query returns this same cursor whatever the URI, columns, selection or order, so
         * any filtering or grouping is the chooser's own.
         */
        static MatrixCursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] selectionArgs, String order) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    static void mediaStoreHolds(File... photos) {
        // A single DATA column holds one path per row, in the order the files are passed.
        MediaStoreImages.rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (File photo : photos) {
            MediaStoreImages.rows.addRow(new Object[]{photo.getPath()});
        }
        // Registers the provider under MediaStore.AUTHORITY, so content resolver queries for media
        // store URIs reach it.
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
    }

    /** The intent as the started screen receives it: its extras copied, as the device does. */
    static Intent delivered(Intent intent) {
        // The position is reset to 0 after writing, or the read would start at the end of the
        // data. The copy carries newly deserialized extras, not the sender's objects, and the
        // parcel is recycled once read.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    static View cell(RecyclerView list, int position) {
        // Laying out 3000 pixels tall makes holders exist for every cell this test touches.
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void choosesPhotosFromAnAlbumUpToTheCapAndThroughThePreview() throws Exception {
        // Without this permission the chooser would not read the media store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File road = photo("Camera", "road.png");
        File car = photo("Camera", "car.png");
        File screen = photo("Screenshots", "map.png");
        // Four of these rows lie in Camera, but that album counts 2 below: the missing gone.png
        // and the gif are left out, and only road and car remain.
        mediaStoreHolds(road, new File(folder.getRoot(), "Camera/gone.png"), car, photo("Camera", "moving.gif"), screen);

        // The cap is 2, as the "完成(1/2)" counter shows, and nothing is chosen yet.
        AhPhotoChooseActivity.start(Robolectric.buildActivity(DynamicPublishActivity.class).get(), 2, new ArrayList<Image>(), 200);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final AhPhotoChooseActivity chooser = Robolectric.buildActivity(AhPhotoChooseActivity.class, delivered(opened)).setup().get();
        final RecyclerView grid = (RecyclerView) chooser.findViewById(R.id.photos);
        // Loading the media store is asynchronous, so the test waits for the grid's four cells.
        until(() -> grid.getAdapter().getItemCount() == 4);

        // The albums: all photos with the camera cell, and one per folder.
        chooser.findViewById(R.id.title_text).performClick();
        RecyclerView albums = (RecyclerView) chooser.findViewById(R.id.albums);
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < albums.getAdapter().getItemCount(); i++) {
            names.add(((TextView) cell(albums, i).findViewById(R.id.item_choose_album_name)).getText().toString());
        }
        assertEquals("[全部图片 (4), Camera (2), Screenshots (1)]", names.toString());
        // Album 1 is Camera. Choosing it narrows the grid to its two photos and puts its name in
        // the title.
        cell(albums, 1).performClick();
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Camera", ((TextView) chooser.findViewById(R.id.title_text)).getText().toString());

        TextView complete = (TextView) chooser.findViewById(R.id.complete);
        cell(grid, 0).findViewById(R.id.check).performClick();
        assertEquals("完成(1/2)", complete.getText().toString());

        // The preview checks the second photo; a third is over the cap.
        cell(grid, 1).findViewById(R.id.img).performClick();
        AhBigPhotoActivity preview = Robolectric.buildActivity(AhBigPhotoActivity.class,
                delivered(shadowOf(chooser).getNextStartedActivity())).setup().get();
        preview.findViewById(R.id.ah_big_photo_select).performClick();
        assertEquals("完成(2/2)", complete.getText().toString());
        preview.findViewById(R.id.complete).performClick();
        chooser.findViewById(R.id.title_text).performClick();
        // Album 2 is Screenshots. Checking its photo would be a third one, so a toast shows and
        // the selection stays at two.
        cell(albums, 2).performClick();
        cell(grid, 0).findViewById(R.id.check).performClick();
        assertEquals("你最多只能选择2张照片", toast());

        complete.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // Both "ChooseImages" and "AddedImages" carry the two chosen photos when completing.
        ArrayList<Image> chosen = (ArrayList<Image>) shadowOf(chooser).getResultIntent().getSerializableExtra("ChooseImages");
        assertEquals(2, chosen.size());
        assertEquals(2, ((ArrayList<?>) shadowOf(chooser).getResultIntent().getSerializableExtra("AddedImages")).size());
    }

    @Test
    public void theCameraCellTakesNoPhotoOverTheCap() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File road = photo("Camera", "road.png");
        File car = photo("Camera", "car.png");
        mediaStoreHolds(road, car);
        ArrayList<Image> chosen = new ArrayList<Image>();
        // Both photos are passed in as already chosen, which fills the cap of 2 before the chooser
        // opens.
        chosen.add(new Image(road.getPath(), "file"));
        chosen.add(new Image(car.getPath(), "file"));

        AhPhotoChooseActivity.start(Robolectric.buildActivity(DynamicPublishActivity.class).get(), 2, chosen, 200);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AhPhotoChooseActivity chooser = Robolectric.buildActivity(AhPhotoChooseActivity.class, delivered(opened)).setup().get();
        final RecyclerView grid = (RecyclerView) chooser.findViewById(R.id.photos);
        // Two photos give three cells, and cell 0 is the camera cell. Tapping it at the cap must
        // show the toast and start nothing.
        until(() -> grid.getAdapter().getItemCount() == 3);

        cell(grid, 0).performClick();
        assertEquals("最多可以选择2张照片", toast());
        assertNull(shadowOf(chooser).getNextStartedActivity());
    }

    @Test
    public void theBigPhotoViewerTakesAPhotoOutOfThePublishPage() throws Exception {
        login();
        Intent link = new Intent("com.calbedor.community.action_LAUNCH_INNER", DynamicPublishActivity.buildPublishUri(0, 2, "改装"));
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class, link).setup().get();
        ShadowActivity publishScreen = shadowOf(publish);
        ArrayList<Image> chosen = new ArrayList<Image>();
        chosen.add(new Image(photo("Camera", "a.png").getPath(), "file"));
        chosen.add(new Image(photo("Camera", "b.png").getPath(), "file"));
        // choosePhoto starts the chooser. Its result is answered with two photos, which become the
        // page's thumbnails.
        publish.presenter.choosePhoto();
        publishScreen.receiveResult(publishScreen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("ChooseImages", chosen));

        RecyclerView thumbnails = (RecyclerView) publish.findViewById(R.id.recycler);
        // Thumbnail 1 is the second photo, so the viewer's title reads "2/2".
        cell(thumbnails, 1).findViewById(R.id.dynamic_publish_image_id).performClick();
        Intent opened = publishScreen.getNextStartedActivityForResult().intent;
        DynamicBigPhotoActivity viewer = Robolectric.buildActivity(DynamicBigPhotoActivity.class, delivered(opened)).setup().get();
        TextView title = (TextView) viewer.findViewById(R.id.dynamic_picture_title);
        assertEquals("2/2", title.getText().toString());

        viewer.findViewById(R.id.dynamic_picture_del).performClick();
        // Deletion needs the menu dialog's delete entry, and the title hides afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.dynamic_picture_menu_del).performClick();
        assertEquals(View.INVISIBLE, title.getVisibility());
        viewer.findViewById(R.id.dynamic_picture_back).performClick();
        // The viewer's result is handed back on the intent that opened it. Only the first photo
        // must remain in the carrier's images.
        publishScreen.receiveResult(opened, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertEquals(chosen.subList(0, 1), publish.presenter.getCarrier().getImages());
    }
}
