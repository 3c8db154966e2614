/*
 * Shows a photo from a file path given by the caller, lets the user crop it with the CropImage
 * library and add a description, and returns both. onCreate reads extra_photo_path and
 * extra_put_edit from the intent and then from saved state, which overrides them. A successful
 * crop replaces photoPath with the cropped file's path, and onSaveInstanceState stores it, so a
 * recreated activity shows the cropped image. Back returns RESULT_CANCELED; returnResult returns
 * RESULT_OK with photoDescription and photoPath extras.
 */
package com.belreto.en.QBitsToDo.multimedia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class PhotoViewerActivity extends AppCompatActivity {

    /**
     * When true, the description field is hidden.
     */
    private boolean putEdit;

    private ImageView photoView;

    private EditText descriptionEdit;

    String photoPath = "";
    /**
     * Implements the generic toolbar.
     */
    private void setUpToolbar() {

        Toolbar myToolbar = (Toolbar) findViewById (R.id.toolbar);
        setSupportActionBar (myToolbar);
        // Show back icon in the toolbar
        DialogUtils.showBackButton (getSupportActionBar ());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult (requestCode, resultCode, intent);

        // result is read only inside the branches, and only for the crop request code.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImageView.CropResult result = CropImage.getActivityResult (intent);

            if (resultCode == RESULT_OK) {

                Uri resultUri = result.getUri ();

                // Later crops and returnResult use this path, so a second crop starts from the
                // first crop's output.
                photoPath = resultUri.getPath ();

                Picasso.with(ApplicationSingleton.getInstance())
                .load(resultUri)
                .transform (new ImageResizeTransform (1280, 720))
                .into(photoView);

            }else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError ();
                Log.e ("PhotoViewerActivity", "Crop failed", error);
                Toast.makeText(this, "Error al recortar la imagen, intenta nuevamente", Toast.LENGTH_SHORT).show();
            }
        }
    }// END onActivityResult;

    @Override
    public void onBackPressed() {

        // The keyboard is hidden before finishing only if the description field holds focus.
        if(descriptionEdit.hasFocus()){
            AppUtils.hideKeyboard(this,descriptionEdit);
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    final void returnResult(){

        AppUtils.hideKeyboard (this, descriptionEdit);

        Intent i = new Intent();

        // The field's text is sent whether or not putEdit hid the field.
        String messageField = descriptionEdit.getText().toString();

        i.putExtra("photoDescription",messageField);

        i.putExtra("photoPath",photoPath);

        setResult(RESULT_OK, i);
        finish();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);

        setContentView (R.layout.photoviewer_activity);
        setUpToolbar ();

        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            photoPath = extras.getString ("extra_photo_path");
            putEdit = extras.getBoolean ("extra_put_edit");
        }

        // Saved state is read after the intent extras, so after recreation it wins over the
        // original launch values.
        if(savedInstanceState != null) {
            photoPath = savedInstanceState.getString ("extra_photo_path");
            putEdit = savedInstanceState.getBoolean ("extra_put_edit");
        }

        photoView = (ImageView) findViewById(R.id.imgDisplay);
        descriptionEdit = (EditText) findViewById(R.id.photoDescription);

        if(putEdit) {
            descriptionEdit.setVisibility(View.GONE);
        }

        FloatingActionButton fab = (FloatingActionButton) findViewById (R.id.fab);

        fab.setOnClickListener (new SaveClickListener (this));

        // A null path, from a missing extra or saved value, shows an error toast and closes the
        // activity without setting a result.
        if (photoPath != null) {
            Uri uri = Uri.fromFile(new File(photoPath));

            Picasso.with(ApplicationSingleton.getInstance())
            .load(uri)
            .transform (new ImageResizeTransform (1280, 720))
            .into(photoView);

        } else {
            Toast.makeText(this, "Error en la camara, intenta nuevamente", Toast.LENGTH_SHORT).show();
            finish();
        }
    } // END ON CREATE

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu (menu);

        // Clearing removes any items added by the superclass, leaving the crop action as the only
        // menu item.
        menu.clear ();

        MenuItem crop = menu.add (0 , R.id.crop_image_menu_crop, 0, R.string.crop_image_menu_crop);
        crop.setShowAsAction (MenuItem.SHOW_AS_ACTION_ALWAYS);
        crop.setIcon (R.drawable.crop);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId () == R.id.crop_image_menu_crop) {

            // A failure building or starting the crop, such as a null photoPath, is printed and
            // swallowed, and the item still counts as handled.
            try {

                CropImage.ActivityBuilder crop = CropImage.activity (
                        Uri.fromFile(new File(photoPath)));

                crop.setGuidelines(CropImageView.Guidelines.ON);
                crop.start (this);

            }catch(Exception e){
                e.printStackTrace ();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle State) {

        super.onSaveInstanceState (State);
        // These are the same keys as the intent extras, so onCreate reads both sources with
        // identical code.
        State.putBoolean("extra_put_edit", putEdit);
        State.putString("extra_photo_path", photoPath);

    }// END SAVE
}
