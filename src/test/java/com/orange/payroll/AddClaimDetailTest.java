/*
 * Drives the Add Claim Line screen against the test server. Each test signs in, opens a new claim
 * and its add-line screen, fills in the date, claim type, amount or kilometres and attachment,
 * then checks the toast, field error or alert that appears and how many lines ClaimDatabase holds.
 * Service calls are awaited through afterCalls, so clicks that the screen refuses without a call
 * are made directly. openAddClaimDetail or addLine must run first, because they set the fields
 * that every helper reads.
 */
package com.orange.payroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.orange.payroll.Activity.AddClaimDetail;
import com.orange.payroll.Activity.ClaimApplicationDetailListActivity;
import com.orange.payroll.Utils.ClaimDatabase;
import com.orange.payroll.Utils.CustomProgressDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import fr.ganfra.materialspinner.MaterialSpinner;

public class AddClaimDetailTest extends AppTestBase {
    /**
     * Kept so the new-claim screen can be paused and resumed; the line list is checked after that
     * resume.
     */
    private ActivityController<ClaimApplicationDetailListActivity> newClaimController;
    private ClaimApplicationDetailListActivity newClaim;
    /**
     * The add-line screen under test; addLine replaces it when a save has closed the previous one.
     */
    private AddClaimDetail screen;

    /** Home > Claims > add icon > Add Claim Line, as the user goes; calls: the claims list's, then the screen's. */
    private void openAddClaimDetail(String loginCode, String password, int calls) {
        // Signing in uses its own service calls, which home waits for.
        MainActivity home = home(loginCode, password);
        // Opening the claims list makes two service calls. The idle lets work posted by the click
        // run before the wait.
        afterCalls(2, () -> {
            home.findViewById(R.id.btnClaims).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        // addTicketImgView is a static field of MainActivity, so it refers to the screen built
        // last.
        MainActivity.addTicketImgView.performClick();
        newClaimController = Robolectric.buildActivity(ClaimApplicationDetailListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        newClaim = newClaimController.get();
        newClaim.findViewById(R.id.btnAddLine).performClick();
        // calls is 2 for an account with a claim scheme and 1 for an account whose scheme lookup
        // ends in a message.
        afterCalls(calls, () -> screen = openStarted(newClaim, AddClaimDetail.class));
    }

    private void pickToday() {
        // The screen is both the host and the date listener; 0 days means today.
        pickDate(screen, screen.findViewById(R.id.et_date), screen, 0);
    }

    private void chooseType(String name) {
        MaterialSpinner spinner = screen.findViewById(R.id.spinnerclaimtype);
        // Selects every matching position without animation, so the last match wins; if the name
        // is missing, the assert below fails.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(name)) {
                spinner.setSelection(i, false);
            }
        }
        // The selection callback is posted, so the looper must run before the screen reacts to the
        // new type.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(name, spinner.getSelectedItem());
    }

    /**
     * Setting text fires the field's watchers, which is how kilometres fill in the amount.
     */
    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int savedLines() {
        // Counts the rows that getAllData returns from the screen's ClaimDatabase.
        return new ClaimDatabase(screen).getAllData().getCount();
    }

    @Test
    public void linesWithinTheLimitAreSavedAndListedWithTheirTypeForTheNewClaim() {
        openAddClaimDetail("manager", "manager@1", 2);
        MaterialSpinner spinner = screen.findViewById(R.id.spinnerclaimtype);
        // Before any choice, the hint shows as the selected item.
        assertEquals("Select Claim Type", spinner.getSelectedItem());
        pickToday();
        chooseType("Food");
        type(R.id.et_ammount, "300");
        type(R.id.et_purpose, "Client lunch");
        // The save makes one service call, then the screen closes and stores the line.
        afterCalls(1, () -> screen.findViewById(R.id.abb_btn).performClick());
        assertTrue(screen.isFinishing());
        assertEquals(1, savedLines());

        // The resume makes the new claim show the stored line, listed with two spaces between type
        // and amount.
        newClaimController.pause().resume();
        ListView lines = newClaim.findViewById(R.id.listClaimLines);
        assertEquals(1, lines.getAdapter().getCount());
        assertTrue(lines.getAdapter().getItem(0).toString().endsWith("Food  300"));
        assertEquals("300", MyApplication.getInstance().getData().get(0).getClaimAmount());

        // Daily Food max 500: 300 + 100 = 400 fits, so the second line saves too.
        addLine(0, "Food", null, "100", 1);
        newClaimController.pause().resume();
        assertTrue(lines.getAdapter().getItem(1).toString().endsWith("Food  100"));
    }

    @Test
    public void withoutAClaimSchemeTheServersMessageClosesTheScreen() {
        // Only one call is answered while the screen opens, and it yields the scheme message.
        openAddClaimDetail("meena", "meena@1", 1);
        assertEquals("Claim scheme is not assigned to you. Please contact HR.", alertMessage());
        pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aKilometreTypeShowsItsRateAndFillsTheAmountWithKmTimesRate() {
        openAddClaimDetail("manager", "manager@1", 2);
        pickToday();
        chooseType("Petrol");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.input_layout_km).getVisibility());
        // Petrol's rate, 8, and its monthly max, 3000, come from the claim-type data.
        assertEquals("Claim Petrol Rate : 8, Claim Max Amt : 3000, Monthly ", text(R.id.tv_lable));
        type(R.id.et_kilometer, ".");
        // A lone "." is no number, so the amount stays empty.
        assertEquals("", text(R.id.et_ammount));
        type(R.id.et_kilometer, "12.5");
        // 12.5 km × rate 8 = 100.0.
        assertEquals("100.0", text(R.id.et_ammount));

        chooseType("Food");
        // Switching to a type without a rate hides the km field again.
        assertEquals(View.GONE, screen.findViewById(R.id.input_layout_km).getVisibility());
        assertEquals("Claim Max Amt : 500,Daily", text(R.id.tv_lable));
    }

    @Test
    public void withoutClaimTypesAddAsksForOneAndSaysWhyNoneLoaded() {
        MainActivity home = home("manager", "manager@1");
        // No idle here, unlike openAddClaimDetail; afterCalls waits for both answers.
        afterCalls(2, () -> home.findViewById(R.id.btnClaims).performClick());
        MainActivity.addTicketImgView.performClick();
        newClaim = Robolectric.buildActivity(ClaimApplicationDetailListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // With the server stopped, the claim-type request fails, and the alert shows that
        // failure's message.
        server.stop();
        newClaim.findViewById(R.id.btnAddLine).performClick();
        screen = openStarted(newClaim, AddClaimDetail.class);
        waitFor(() -> alertMessage() != null);
        assertTrue(alertMessage().startsWith("End of input"));
        pickToday();
        // Once a date is set, the empty type list makes the type check the one that refuses.
        screen.findViewById(R.id.abb_btn).performClick();
        assertEquals("Please Select claim type", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChecksRunInTheCodesOrder() {
        openAddClaimDetail("manager", "manager@1", 2);
        // Each refusal appears at once with no service call, and the checks run in this order:
        // date, type, kilometres for a rate type, amount, limit.
        screen.findViewById(R.id.abb_btn).performClick();
        assertEquals("Please Enter Date.", ShadowToast.getTextOfLatestToast());
        pickToday();
        screen.findViewById(R.id.abb_btn).performClick();
        assertEquals("Please Select claim type", ShadowToast.getTextOfLatestToast());
        chooseType("Petrol");
        screen.findViewById(R.id.abb_btn).performClick();
        assertEquals("Please Enter Kilometer.", ((EditText) screen.findViewById(R.id.et_kilometer)).getError().toString());
        chooseType("Food");
        // An amount of 0 is refused as though it were empty.
        type(R.id.et_ammount, "0");
        screen.findViewById(R.id.abb_btn).performClick();
        assertEquals("Please Enter Amount.", ((EditText) screen.findViewById(R.id.et_ammount)).getError().toString());
        chooseType("Mobile");
        type(R.id.et_ammount, "100");
        screen.findViewById(R.id.abb_btn).performClick();
        // Mobile's limit is 0, so any amount gets this alert before any call is made.
        assertEquals(" You can not applying for this claim , your claim limit is 0.", alertMessage());
        assertEquals(0, savedLines());
    }

    @Test
    public void overTheLimitWithoutBeyondLimitIsRefused() {
        openAddClaimDetail("manager", "manager@1", 2);
        pickToday();
        chooseType("Food");
        type(R.id.et_ammount, "600");
        // 600 is above Food's 500 max, so the screen refuses it without asking the service.
        screen.findViewById(R.id.abb_btn).performClick();
        assertEquals("Amount is more than Claim Max Limit.", alertMessage());
        assertEquals(0, savedLines());
    }

    /** Adds a line dated days from today, going back to the new claim first when the last line was saved. */
    private void addLine(int days, String type, String km, String amount, int calls) {
        // A saved line closes the screen, so the new claim is reloaded and a fresh screen is
        // opened with its two calls.
        if (screen.isFinishing()) {
            newClaimController.pause().resume();
            newClaim.findViewById(R.id.btnAddLine).performClick();
            afterCalls(2, () -> screen = openStarted(newClaim, AddClaimDetail.class));
        }
        pickDate(screen, screen.findViewById(R.id.et_date), screen, days);
        chooseType(type);
        // A km line types only kilometres and lets the amount come from km × rate.
        type(km == null ? R.id.et_ammount : R.id.et_kilometer, km == null ? amount : km);
        afterCalls(calls, () -> screen.findViewById(R.id.abb_btn).performClick());
    }

    @Test
    public void earlierLinesOfTheTypeCountAgainstItsLimitPastALineOfAnotherType() {
        openAddClaimDetail("manager", "manager@1", 2);
        // 45 days back: Petrol 200 km × 8 = 1600; then Food 100; then Petrol 1600 again, and 1600
        // + 1600 = 3200 exceeds the monthly 3000.
        addLine(-45, "Petrol", "200", null, 1);
        addLine(-45, "Food", null, "100", 1);
        // 0 calls: the earlier stored lines alone cause the refusal, even with the Food line
        // between the two.
        addLine(-45, "Petrol", "200", null, 0);
        assertEquals("Amount is more than Claim Max Limit.", alertMessage());
        assertEquals(2, savedLines());
    }

    @Test
    public void overWhatEarlierLinesLeaveTheWarningIsNotHiddenByTheProgressWheel() {
        openAddClaimDetail("manager", "manager@1", 2);
        // Ten days back: 125 km × 8 = 1000 is saved after one call.
        addLine(-10, "Petrol", "125", null, 1);
        // 200 km × 8 = 1600 draws the beyond-limit warning after its call.
        addLine(-10, "Petrol", "200", null, 1);
        assertEquals("You are Applying More Than Your Claim Limit.", alertMessage());
        // No progress wheel may still be showing over the warning.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof CustomProgressDialog && dialog.isShowing());
        }
        assertEquals(1, savedLines());
    }

    @Test
    public void theServiceIsAskedWhatIsClaimedOnTheLinesOwnDate() {
        openAddClaimDetail("manager", "manager@1", 2);
        // Three days back, the service's answer for that date, added to 300, passes Food's 500
        // daily max.
        addLine(-3, "Food", null, "300", 1);
        assertEquals("Amount is more than Claim Max Limit.", alertMessage());
        assertEquals(0, savedLines());
    }

    @Test
    public void whatTheServiceSaysIsAlreadyClaimedCountsAgainstTheLimit() {
        openAddClaimDetail("manager", "manager@1", 2);
        pickToday();
        chooseType("Food");
        type(R.id.et_ammount, "300");
        afterCalls(1, () -> screen.findViewById(R.id.abb_btn).performClick());
        // Submitting makes one call; the new claim stays open for another line.
        afterCalls(1, () -> newClaim.findViewById(R.id.btnSubmit).performClick());

        newClaim.findViewById(R.id.btnAddLine).performClick();
        afterCalls(2, () -> screen = openStarted(newClaim, AddClaimDetail.class));
        pickToday();
        chooseType("Food");
        type(R.id.et_ammount, "300");
        // 300 already submitted today + 300 = 600 exceeds 500; the count of 0 also shows that the
        // submitted line is no longer stored.
        afterCalls(1, () -> screen.findViewById(R.id.abb_btn).performClick());
        assertEquals("Amount is more than Claim Max Limit.", alertMessage());
        assertFalse(screen.isFinishing());
        assertEquals(0, savedLines());
    }

    @Test
    public void aMandatoryAttachmentIsAskedForAndBeyondLimitWarnsThenSaves() {
        openAddClaimDetail("manager", "manager@1", 2);
        pickToday();
        chooseType("Hotel");
        type(R.id.et_ammount, "6000");
        // With no attachment, Hotel refuses to save before any call.
        screen.findViewById(R.id.abb_btn).performClick();
        assertEquals("Attachment is mandatory.", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btn_browes).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first chooser item is the camera.
        chooser.getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertTrue(text(R.id.textViewFileName).matches("claim_\\d+\\.png"));

        afterCalls(1, () -> screen.findViewById(R.id.abb_btn).performClick());
        // 6000 goes beyond Hotel's limit, so the screen warns and stores nothing yet.
        assertEquals("You are Applying More Than Your Claim Limit.", alertMessage());
        assertEquals(0, savedLines());
        // The neutral button accepts the warning, saves the line and closes the screen.
        pressAlertButton(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(screen.isFinishing());
        assertEquals(1, savedLines());
    }

    /** Browse > "Select from Gallery", and the gallery hands back the given picture. */
    private void pickFromGallery(Uri photo) {
        // The second chooser item is the gallery; the result carries only the picture's Uri.
        screen.findViewById(R.id.btn_browes).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
    }

    @Test
    public void aGalleryImageWithoutAPathIsNamedAfterItsUri() {
        openAddClaimDetail("manager", "manager@1", 2);
        Uri photo = Uri.parse("content://com.example.photos/images/42");
        // The cursor claims a row but returns null for the path column, so the screen has no file
        // path.
        shadowOf(screen.getContentResolver()).setCursor(photo, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return null;
            }

            @Override
            public void close() {
            }
        });
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The picture's bytes are served for the Uri.
        shadowOf(screen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        pickFromGallery(photo);
        // Without a path, the name is the Uri's last segment, 42.
        assertEquals("42", text(R.id.textViewFileName));
    }

    /** The media store as a phone's gallery gives it: each image row holds its file's path in DATA. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Must be set before the first query or openFile; the test sets it before registering the
         * provider.
         */
        static File image;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query gets one row holding the image's path in DATA, whatever the Uri or
            // projection.
            MatrixCursor row = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            row.addRow(new Object[]{image.getPath()});
            return row;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every Uri opens the same file, read only.
            return ParcelFileDescriptor.open(image, ParcelFileDescriptor.MODE_READ_ONLY);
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

    @Test
    public void aGalleryImageFromTheMediaStoreIsNamedAndItsLineSaved() throws IOException {
        openAddClaimDetail("manager", "manager@1", 2);
        // The file sits in the app's cache directory, so writing it needs no permission.
        MediaStoreProvider.image = new File(screen.getCacheDir(), "IMG_0007.png");
        try (FileOutputStream file = new FileOutputStream(MediaStoreProvider.image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        // Registers the provider under the media store's authority, so the screen's lookups reach
        // it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        pickDate(screen, screen.findViewById(R.id.et_date), screen, -3);
        chooseType("Hotel");
        type(R.id.et_ammount, "4200");
        // Image id 7 under the external images Uri; the provider ignores the id.
        pickFromGallery(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7));
        // The name comes from the DATA path, not from the Uri.
        assertEquals("IMG_0007.png", text(R.id.textViewFileName));

        // 4200 three days back saves after one call with no warning.
        afterCalls(1, () -> screen.findViewById(R.id.abb_btn).performClick());
        assertTrue(screen.isFinishing());
        assertEquals(1, savedLines());
    }
}
